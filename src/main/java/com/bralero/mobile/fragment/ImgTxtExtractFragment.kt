/*
 * Shows a scanned page image beside its recognised text in an editable field, and links the two by
 * index: line i of the text, split on "\r\n", belongs to word point i on the image. initData loads
 * the points from a JSON file, the image from disk and the text from a txt file, all found through
 * the model passed in the arguments. A layout listener on the window detects the soft keyboard
 * from changes in the visible height. While the keyboard is up, moving the cursor pans the image
 * to the matching point, and tapping a point moves the cursor to its line. When the keyboard
 * closes after an edit, a dialog either saves the text and points or rebuilds the text from the
 * points.
 */
package com.bralero.mobile.fragment

import android.app.Service
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import com.bralero.common.scan.dialog.CommonDialog
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.http.bean.ReadReportBean
import com.bralero.common.scan.utils.JsonUtil
import com.bralero.common.scan.utils.MD5ToolsUtil
import com.bralero.common.scan.utils.TextToTxtUtil
import com.bralero.common.scan.utils.ToastUtil
import com.bralero.common.scan.weight.model.ExtensionFieldBean
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.mobile.databinding.FragmentTextExtractBinding
import com.alibaba.fastjson.JSON
import com.common.scanner.R
import com.common.scanner.activity.BaseFragment
import com.google.gson.Gson

import java.io.File

class ImgTxtExtractFragment :
    BaseFragment<FragmentTextExtractBinding>({ layoutInflater ->
        FragmentTextExtractBinding.inflate(
            layoutInflater
        )
    }) {
    // Index of the text line, and so of the image point, that holds the cursor. The selection
    // listener sets it, and the keyboard and dialog code read it.
    private var defaultPosition: Int = 0

    private fun onSoftInput() {
        binding.mEditText.setOnSelectionChangeListener { selEnd ->
            if (originalStrTextList.isEmpty()) {
                return@setOnSelectionChangeListener
            }
            // A selection change caused by code sets isImageClickText first. That change is
            // skipped, and the else branch clears the flag for the next change.
            if (selEnd != etSelectionPos && !isImageClickText) {
                isImageClickText = false
                var count = 0
                // A cursor at 0 is not stored, so etSelectionPos keeps the last non-zero position
                // for dealTextAndSetText.
                if (selEnd != 0) {
                    etSelectionPos = selEnd
                }
                val selectionStart: Int = binding.mEditText.selectionStart
                val split = getSplit()
                if (split.isNotEmpty()) {
                    for (i in split.indices) {
                        if (count <= selectionStart && count + split[i].length >= selectionStart) {
                            defaultPosition = i
                            if (isShowSoftInput) {
                                val list = binding.image.points;
                                // An index past the last point is clamped to the last point.
                                binding.image.translateImage(list[if (defaultPosition >= list.size) list.size - 1 else defaultPosition])
                            }
                            return@setOnSelectionChangeListener
                        }
                        // Adds 2 for the "\r\n" that getSplit removed after each line.
                        count += split[i].length + 2
                    }
                }
            } else {
                isImageClickText = false
            }
        }
        // The listener sits on the activity's window, so it is removed when this view goes.
        keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            binding.root.getWindowVisibleDisplayFrame(r)
            val visibleHeight = r.height()
            // The first layout pass only records the visible height as the baseline that later
            // passes compare against.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight
                return@OnGlobalLayoutListener
            }
            if (rootViewVisibleHeight == visibleHeight) {
                return@OnGlobalLayoutListener
            }
            val params = binding.nestedScrollView.layoutParams as LinearLayout.LayoutParams
            // A drop of more than 200 pixels counts as the keyboard opening. For example, with a
            // baseline of 2000 and a visible height of 1200, the margin becomes 800 - 190 = 610
            // and the new baseline is 1200.
            if (rootViewVisibleHeight - visibleHeight > 200) {
                // The hash of the text when the keyboard opens is compared when it closes, to
                // decide whether to ask about saving.
                originalMd5 = MD5ToolsUtil.getStrMD5(binding.mEditText.text.toString())
                //show input mKeyboard
                binding.image.isSoftInputShow(true)
                isShowSoftInput = true
                params.bottomMargin =
                    rootViewVisibleHeight - visibleHeight -
                            190
                rootViewVisibleHeight = visibleHeight
                binding.nestedScrollView.layoutParams = params
                val handler = Handler()
                // Posted so the pan runs after this layout callback returns, with the new margin
                // in effect. The index is checked against the point count first.
                handler.post {
                    if (binding.image.getPoints() != null)
                        if (defaultPosition < binding.image.getPoints().size)
                            binding.image.translateImage(binding.image.getPoints()[defaultPosition])
                }
                return@OnGlobalLayoutListener
            }

            // A rise of more than 200 pixels counts as the keyboard closing. The dialog appears
            // only if the text's hash differs from the one taken when it opened.
            if (visibleHeight - rootViewVisibleHeight > 200) {
                val updateMd5 = MD5ToolsUtil.getStrMD5(binding.mEditText.text.toString())
                if (!TextUtils.isEmpty(updateMd5) && originalMd5 != updateMd5) {
                    val dialog = CommonDialog(mActivity,
                        getString(R.string.str_update_txt_title)
                    ) { dialog, isConfirm ->
                        if (isConfirm) {
                            // change point position
                            val split = getSplit()
                            if (split.isNotEmpty()) {
                                // An index outside either the points or the lines closes the
                                // dialog without saving anything.
                                if (defaultPosition >= binding.image.points.size || defaultPosition >= split.size) {
                                    return@CommonDialog
                                }
                                // Only the line at the cursor is copied into its point's words.
                                // Other edited lines reach only the saved text file.
                                binding.image.points[defaultPosition].words =
                                    split[defaultPosition]
                                // A line count that differs from the point count drops the point
                                // at the current position. The text ends with "\r\n", so the
                                // empty entry after the last line is not a line.
                                if (split.size - (if (split.last().isEmpty()) 1 else 0) != binding.image.points.size) {
                                    // update point size
                                    binding.image.removeIndex(binding.image.points[defaultPosition])
                                }
                                //save text
                                saveText(false)
                                //save point
                                savePoint()
                            }
                        } else {
                            // Declining throws away the edits by rebuilding the text from the
                            // current points.
                            dealTextAndSetText()
                        }
                    }
                    dialog.setTitle(getString(R.string.str_common_dialog_tips))
                    dialog.show()
                }
                //hide input mKeyboard
                isShowSoftInput = false
                binding.image.isSoftInputShow(false)
                params.bottomMargin = 10
                rootViewVisibleHeight = visibleHeight;
                binding.nestedScrollView.layoutParams = params
            }
        }
        // Registered on the activity's decor view, because its visible frame shrinks when the
        // keyboard opens.
        requireActivity().window.decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
    }

    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onDestroyView() {
        // The same listener instance must be passed here, or it stays registered.
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        super.onDestroyView()
    }

    private lateinit var mVibrator: Vibrator

    override fun initView() {
        // The key must match the one newInstance writes. A missing argument throws here.
        fileItemTableModel = requireArguments().getSerializable("filePictureList") as FileItemTableModel
        mVibrator = mActivity!!.getSystemService(Service.VIBRATOR_SERVICE) as Vibrator
        // Registers the selection and keyboard listeners once the binding exists.
        onSoftInput()

    }

    override fun initData() {
        // An empty ext means nothing is loaded and no message is shown. Unparseable ext gives a
        // null bean and a toast.
        if (!TextUtils.isEmpty(fileItemTableModel.ext)) {
            val bean: ExtensionFieldBean? = JsonUtil.parseJsonToBean(
                fileItemTableModel.ext,
                ExtensionFieldBean::class.java
            )
            if (bean != null) {
                // originalStr is the path of the JSON file that holds the word points, which
                // savePoint writes back.
                val fileName: String? = bean.getOriginalStr()
                if (!TextUtils.isEmpty(fileName)) {
                    val dataJson = FileScanCommonUtils
                        .reader(fileName)
                    if (!TextUtils.isEmpty(dataJson)) {
                        originalStrTextList = JSON.parseArray(
                            dataJson, ReadReportBean.WordsResultDTO::class.java
                        )
                        binding.image.setPoints(originalStrTextList)
                    }
                }
                //set image
                val imagePath =
                    FileScanCommonUtils.getAbsolutePath(fileItemTableModel) +
                            FileScanCommonUtils.getFileName(
                                fileItemTableModel.extensionFieldBean.filterSelectedPos
                            )
                if (!TextUtils.isEmpty(imagePath) && File(imagePath).exists()) {
                    val bitmap: Bitmap? = BitmapFactory.decodeFile(imagePath)
                    if (bitmap != null && !bitmap.isRecycled) {
                        binding.image.setImageBitmap(bitmap)
                        binding.image.isZoomEnabled = true
                        // Read mode, then a zoom to the fill scale anchored at 0,0, so the page
                        // fills the view from its top-left.
                        binding.image.getZoomer()?.setReadMode(true)
                        binding.image.getZoomer()
                            ?.zoom(binding.image.getZoomer()!!.getFillZoomScale(), 0f, 0f, true)
                    }
                }
                //set text
                val txtPath = bean.getTxtString()
                if (!TextUtils.isEmpty(txtPath)) {
                    val content = TextToTxtUtil.getFileContent(File(txtPath))
                    if (!TextUtils.isEmpty(content)) {
                        binding.mEditText.setText(content)
                    }
                }
            } else {
                ToastUtil.toast(getString(R.string.str_loading_fail))
            }
        }
    }

    override fun initListener() {
        //if the view should be show
        binding.ivCloseImg.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.ivCloseImg.checkbox.text = getString(R.string.str_open_image)
                setImageIsShow(false)
            } else {
                binding.ivCloseImg.checkbox.text = getString(R.string.str_close_image)
                setImageIsShow(true)
            }
        }
        //the image of click position,select position text
        binding.image.setOnPointClickListener {
            if (isShowSoftInput) {
                if (originalStrTextList.size > 0) {
                    val split = getSplit()
                    if (split.isNotEmpty()) {
                        // The cursor goes to the start of the tapped point's line; each line is
                        // followed by "\r\n", as in the selection listener.
                        var lineStart = 0
                        for (i in split.indices) {
                            if (i == binding.image.selectPos) {
                                mVibrator.vibrate(50)
                                // Makes the selection listener ignore the cursor move this tap
                                // causes, so defaultPosition is not recomputed from it.
                                isImageClickText = true
                                binding.mEditText.setSelection(lineStart)
                                break
                            }
                            if (binding.image.selectPos != 0) {
                                lineStart += split[i].length + 2
                            }
                        }
                    }
                }
            } else {
                mVibrator.vibrate(50)
                dealTextAndSetText()
            }
        }
    }

    // Does nothing when there are no points. Otherwise it replaces the cached list with the
    // image's points and joins their non-null words into lines.
    private fun dealTextAndSetText() {
        if (binding.image.getPoints() != null && binding.image.getPoints()
                .size > 0
        ) {
            originalStrTextList = binding.image.getPoints()
            val buffer = StringBuffer()
            for (i in originalStrTextList.indices) {
                if (originalStrTextList[i].words != null) {
                    buffer.append(originalStrTextList[i].words + "\r\n")
                }
            }
            setText(buffer.toString())
            // Restores the cursor to the last position tracked by the selection listener, or the
            // end of the rebuilt text when that is shorter.
            binding.mEditText.setSelection(minOf(etSelectionPos, binding.mEditText.length()))
        }
    }

    private fun setImageIsShow(isShow: Boolean) {
        if (isShow) {
            binding.image.visibility = View.VISIBLE
        } else {
            binding.image.visibility = View.GONE
        }
    }

    // Returns the untrimmed text when it contains anything besides whitespace. Otherwise it
    // returns an empty string.
    fun getTextCopyValue(): String {
        if (!TextUtils.isEmpty(binding.mEditText.text.toString().trim().toString())) {
            return binding.mEditText.text.toString()
        }
        return ""
    }

    // Set by code that moves the cursor or replaces the text, so the next selection change is
    // treated as programmatic.
    private var isImageClickText = false

    // Removes full-width (ideographic) spaces
    private fun setText(trim: String) {
        var trimText = trim

        if (!TextUtils.isEmpty(trimText) && trimText.contains("\u3000")) {
            val regex = "\\u3000".toRegex()
            trimText = regex.replace(trimText, "")
        }
        // setText moves the cursor, so the flag stops that move from changing defaultPosition.
        isImageClickText = true
        binding.mEditText.setText(trimText)
    }

    // Because each line ends with "\r\n", the result has a trailing empty entry. "ab\r\ncde\r\n"
    // gives ["ab", "cde", ""].
    private fun getSplit(): List<String> {
        return binding.mEditText.getText().toString().split("\r\n")
    }

    // Writes nothing for empty text or when the model has no txt path. The returned path is stored
    // back so the next initData reads this file.
    private fun saveText(userNewFile: Boolean) {
        val txt = binding.mEditText.getText().toString()
        if (!TextUtils.isEmpty(txt)) {
            val filePath =
                fileItemTableModel.extensionFieldBean.txtString
            if (!TextUtils.isEmpty(filePath)) {
                val path = TextToTxtUtil.writeTextFile(
                    txt,
                    if (userNewFile) getString(R.string.str_photo_literacy) + System.currentTimeMillis() else File(
                        filePath
                    ).name
                )
                fileItemTableModel.extensionFieldBean.txtString = path
            }
        }
    }

    // Builds a fresh fragment, which reads the model from the "filePictureList" argument in
    // initView.
    fun newInstance(fileItemTableModel: FileItemTableModel): ImgTxtExtractFragment {
        val args = Bundle()
        val fragment =
            ImgTxtExtractFragment()
        args.putSerializable("filePictureList", fileItemTableModel)
        fragment.arguments = args
        return fragment
    }

    private var isShowSoftInput = false
    // Last measured visible window height. Zero means no layout pass has been seen yet.
    private var rootViewVisibleHeight = 0

    private var originalStrTextList: List<ReadReportBean.WordsResultDTO> = emptyList()
    private var etSelectionPos: Int = 0
    private lateinit var fileItemTableModel: FileItemTableModel

    // Hash of the text taken when the keyboard opened.
    private var originalMd5: String = ""

    // Saves oriPoints, not points, as JSON. When the model has no JSON path yet, it creates one
    // from the root path and the current time, then stores that path in the model for the next
    // load.
    private fun savePoint(): FileItemTableModel {
        var originalStrPath =
            fileItemTableModel.extensionFieldBean.originalStr
        if (TextUtils.isEmpty(originalStrPath)) {
            originalStrPath =
                FileScanCommonUtils.getRootFilePath() + System.currentTimeMillis() + ".json"
        }
        FileScanCommonUtils.saveDataToFile(
            originalStrPath,
            Gson().toJson(binding.image.oriPoints)
        )
        fileItemTableModel.extensionFieldBean.originalStr = originalStrPath
        return fileItemTableModel
    }

}
