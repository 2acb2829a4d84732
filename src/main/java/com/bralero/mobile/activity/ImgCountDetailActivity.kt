/*
 * Shows one scanned item's counting image, lets the user tap-edit or reset its points, and saves
 * the result behind a membership check. initView reads the bundle, and initData then loads the
 * saved point lists, image, rectangle and caption into coverImage. Point taps and resets refresh
 * the count and detail text from coverImage.pointsSize. Saving writes the canvas and point JSON
 * first, then either saves the model or opens the membership page, with isClickType letting
 * onResume finish the pending action. finish guards every exit with a confirmation dialog unless
 * nothing was edited or a save has completed.
 */
package com.bralero.mobile.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bralero.common.scan.bean.SteelTubeBean
import com.bralero.common.scan.dialog.CommonDialog
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.event.EventMessage
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.utils.JsonUtil
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.weight.FileScanTypeManager
import com.bralero.common.scan.weight.model.ExtensionFieldBean
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.MainActivity
import com.bralero.mobile.databinding.ActivityCountDetailBinding
import com.bralero.mobile.utils.FileDataUtils
import com.bralero.mobile.utils.FileSaveManagerUtils
import com.bralero.mobile.utils.UserConfigUtils
import com.alibaba.fastjson.JSON
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.utils.ShareUtils
import com.common.scanner.utils.StatisticsUtils
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImgCountDetailActivity :
    BaseActivity<ActivityCountDetailBinding>(ActivityCountDetailBinding::inflate) {

    /**
     * Never changed here, so only the first entry of fileItemTableModelList is shown and edited.
     */
    private var defaultPosition = 0
    private var generalTableModel: GeneralTableModel? = null

    private var fileItemTableModel: FileItemTableModel? = null
    private var extensionFieldBean: ExtensionFieldBean? = null

    private var companyName: String? = null
    private var countRemake: String? = null
    private var point: List<String>? = null

    private var countNum = 0
    private var countLength = 0.0
    private var countDetail: String? = null

    /**
     * Pending action: 0 is none, 1 is save and 2 is share. onFileSave and onFileShare set it to -1
     * so that onResume does not run them again.
     */
    private var isClickType = 0
    /**
     * isSaveSuccess and isFinish are read only by finish: isFinish skips the exit dialog, and
     * isSaveSuccess also sends the user back to MainActivity.
     */
    private var isSaveSuccess = false
    private var isFinish = false
    private var isEditFlay = false //是否编辑过
    private var isChangeView = false //是否改变过视图
    private var fatherNode: String? = ""
    private var fromActivity = 0

    /**
     * The two lists loaded by initData are kept unchanged so that a reset can hand both back to
     * coverImage.
     */
    private var steelTubeBeansList: MutableList<SteelTubeBean?> = ArrayList()
    private var editSteelTubeBeansList: MutableList<SteelTubeBean?> = ArrayList()
    override fun initView() {
        StatisticsUtils.getInstance(this).onClickStatistics("count_detail")

        // Without the bundle the method returns before the model, source screen and title are set.
        val bundle = intent.getBundleExtra("bundle") ?: return
        generalTableModel =
            (bundle.getSerializable("filePictureList") as GeneralTableModel)
        fromActivity = bundle.getInt(Constant.FROM_ACTIVITY)
        // Kept only to be forwarded to the membership page by goToVipPage.
        fatherNode = bundle.getString(Constant.FILE_FATHER_NODE, "")

        binding.tvTitle.text =
            FileScanTypeManager.getFileNameType(generalTableModel!!.fileChildType)
    }

    override fun onResume() {
        super.onResume()
        if(UserConfigUtils.isVip(this)){
            when (isClickType) {
                1 -> { //保存
                    onFileSave()
                }
                2 -> { //分享
                    onFileShare()
                }
            }
        }
    }

    override fun initData() {
        if (generalTableModel!!.fileItemTableModelList != null) {
            if (generalTableModel!!.fileItemTableModelList!![defaultPosition] != null) {
                fileItemTableModel =
                    generalTableModel!!.fileItemTableModelList!![defaultPosition]
                extensionFieldBean = fileItemTableModel!!.extensionFieldBean
                if (!TextUtils.isEmpty(extensionFieldBean!!.originalStr)) {
                    // originalStr and targetStr hold file paths, the ones updateData assigns. An
                    // empty or unreadable file leaves the matching list empty.
                    val json: String = FileScanCommonUtils.reader(extensionFieldBean!!.originalStr)
                    if (!TextUtils.isEmpty(json)) {
                        steelTubeBeansList = JSON.parseArray(json, SteelTubeBean::class.java)
                    }
                }
                if (!TextUtils.isEmpty(extensionFieldBean!!.targetStr)) {
                    val json: String = FileScanCommonUtils.reader(extensionFieldBean!!.targetStr)
                    if (!TextUtils.isEmpty(json)) {
                        editSteelTubeBeansList = JSON.parseArray(json, SteelTubeBean::class.java)
                    }
                }
                // pointStr must hold at least four comma-separated integers, used below as the
                // rectangle. An empty pointStr leaves point null and no rectangle is set.
                if (!TextUtils.isEmpty(extensionFieldBean!!.pointStr)) {
                    point = extensionFieldBean!!.pointStr.split(",")
                }
                // Loads the file named by getFileName(-1), not the getFileName(0) file that
                // updateData writes and onFileShare sends.
                val absolutePath: String =
                    FileScanCommonUtils
                        .getAbsolutePath(fileItemTableModel) + FileScanCommonUtils.getFileName(-1)
                if (!TextUtils.isEmpty(absolutePath) && File(absolutePath).exists()) {
                    val bitmap = BitmapFactory.decodeFile(absolutePath)
                    if (bitmap != null) {

                        // Posted so the views have been laid out, because before layout their
                        // heights read as 0. For example, a root of 2000 px, a top bar of 150 and
                        // a bottom bar of 200 give the image 1650 px.
                        binding.rlTopLayout.post {
                            val imageHeight = (binding.rlRootLayout.height -
                                    binding.rlTopLayout.height -
                                    binding.bottomLayout.height)
                            binding.coverImage.setImageBitmap(bitmap, imageHeight)
                        }
                    }
                }
                companyName =
                    extensionFieldBean!!.company
                countRemake =
                    extensionFieldBean!!.details
                countLength =
                    extensionFieldBean!!.length
                binding.coverImage.setAppName(getString(R.string.app_name))
                binding.coverImage.setTime(FileDataUtils.parseLongTime(System.currentTimeMillis()))
                if (point != null) {
                    binding.coverImage.setRect(point!![0].toInt(),
                        point!![1].toInt(),
                        point!![2].toInt(),
                        point!![3].toInt())
                }
                binding.coverImage.setPoints(steelTubeBeansList, editSteelTubeBeansList)

                // The count shown is whatever coverImage holds after setPoints, not the size of
                // either loaded list.
                binding.tvCountNum.text = binding.coverImage.pointsSize.toString()
                // A zero length skips the caption. For example, 12 points with a length of 6.5
                // give 12, 6 and 72, because the length is truncated to an int before multiplying.
                if (countLength != 0.0) {
                    countDetail =
                        String.format(getString(R.string.str_ocr_detail),
                            binding.coverImage.pointsSize,
                            countLength.toInt(),
                            binding.coverImage.pointsSize * countLength.toInt())
                    binding.coverImage.setOtherText(countDetail, companyName, countRemake)
                }
            }
        }
    }

    override fun initListener() {
        binding.back.setOnClickListener(View.OnClickListener { v: View? -> finish() })
        // Marks the page as edited even when the dialog is cancelled or never shown, so a later
        // exit still asks for confirmation.
        binding.ivCountReset.setOnClickListener(View.OnClickListener { v: View? ->
            isEditFlay = true
            if (!isFinishing) {
                // The prompt appears only after a point has been tapped. isChangeView is never
                // cleared, so every later reset prompts again.
                if (isChangeView) {
                    val clearConfirmDialog = CommonDialog(mContext,
                        resources.getString(R.string.str_count_clear)
                    ) { dialog, isConfirmed ->
                        if (isConfirmed) {
                            runOnUiThread {
                                // Restores both lists captured in initData, dropping every tap
                                // made since.
                                binding.coverImage.setPoints(steelTubeBeansList,
                                    editSteelTubeBeansList)
                                binding.tvCountNum.text = binding.coverImage.pointsSize.toString()
                                if (countLength != 0.0) {
                                    countDetail =
                                        String.format(getString(R.string.str_ocr_detail),
                                            binding.coverImage.pointsSize,
                                            countLength.toInt(),
                                            binding.coverImage.pointsSize * countLength.toInt())
                                    binding.coverImage.setOtherText(countDetail,
                                        companyName,
                                        countRemake)
                                }
                            }
                        }

                    }
                    clearConfirmDialog.setTitle(getString(R.string.str_common_dialog_tips))
                    clearConfirmDialog.show()
                }
            }
        })
        binding.coverImage.setOnPointClickListener {
            // Any tap sets both flags, which enables the reset prompt and the exit confirmation.
            isEditFlay = true
            isChangeView = true
            binding.tvCountNum.text = binding.coverImage.pointsSize.toString()
            // As in load and reset, the detail text is redrawn whenever a length was recorded.
            if (countLength != 0.0) {
                countDetail =
                    String.format(getString(R.string.str_ocr_detail),
                        binding.coverImage.pointsSize,
                        countLength.toInt(),
                        binding.coverImage.pointsSize * countLength.toInt())
                binding.coverImage.setOtherText(countDetail, companyName, countRemake)
            }
        }
        binding.llSave.setOnClickListener { v: View? ->
            isEditFlay = true
            isClickType = 1
            // The image and JSON are written before the membership check, so they are saved even
            // when the user is sent to the membership page.
            updateData()
            // A non-member keeps isClickType at 1, so if they return as a member, onResume runs
            // onFileSave.
            if(UserConfigUtils.isVip(this)){
                onFileSave()
            }else{
                goToVipPage()
            }
        }
    }

    private fun onFileShare() {
        isClickType = -1
        val absolutePath: String =
            (FileScanCommonUtils.getAbsolutePath(fileItemTableModel)
                    + FileScanCommonUtils.getFileName(0))
        // Shares the annotated image that updateData last wrote to the getFileName(0) path.
        ShareUtils.shareFile(this, absolutePath)
    }

    private fun onFileSave() {
        isClickType = -1
        FileSaveManagerUtils.saveFileData(this,
            generalTableModel!!,
            object : FileSaveManagerUtils.OnSaveFileListen {
                override fun onSaveFileSuccess(isSaveSuc: Boolean) {
                    // A failed save leaves the page open with isClickType already at -1, so the
                    // user must tap save again.
                    if (isSaveSuc) {
                        isSaveSuccess = isSaveSuc
                        isFinish = true
                        // Reaches finish with isFinish set, which skips the dialog and goes to
                        // MainActivity.
                        finish()
                    }
                }
            })
    }

    //跳转到会员页面
    private fun goToVipPage(){
        val bundle = Bundle()
        bundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
        StartActivityUtil.startActivity(this, UserVipActivity::class.java, bundle)
    }

    /**
     * 更新图纸标记点
     */
    private fun updateData() {
        val dataPath: String =
            (FileScanCommonUtils.getAbsolutePath(fileItemTableModel)
                    + FileScanCommonUtils.getFileName(0))
        // Overwrites the getFileName(0) image with the current canvas, which is the file shared
        // later.
        FileScanCommonUtils.saveBitmapToGallery(dataPath,
            binding.coverImage.curCancas)

        // Both JSON files share this base name with the suffix 1 or 2, under getRootFilePath().
        val fileName: String = FileScanCommonUtils.createImagePathGetFileName(true)
        val mPath1: String = FileScanCommonUtils.getRootFilePath() + fileName + "1.json"
        if (binding.coverImage.points != null && binding.coverImage.points.size > 0) {
            FileScanCommonUtils.saveDataToFile(mPath1,
                JsonUtil.toJson(binding.coverImage.points))
        }
        val mPath2: String = FileScanCommonUtils.getRootFilePath() + fileName + "2.json"
        if (binding.coverImage.points2 != null && binding.coverImage.points2.size > 0) {
            FileScanCommonUtils.saveDataToFile(mPath2,
                JsonUtil.toJson(binding.coverImage.points2))
        }
        // points is stored in originalStr and points2 in targetStr, the same pairing initData uses
        // when it reads them into steelTubeBeansList and editSteelTubeBeansList.
        extensionFieldBean!!.originalStr = mPath1
        extensionFieldBean!!.targetStr = mPath2
    }

    override fun finish() {
        // From source screen 1 with no edits, the page closes at once without any dialog.
        if (fromActivity == 1 && !isEditFlay) {
            super.finish()
            return
        }
        if (isFinish) {
            if (isSaveSuccess) {
                // Only after a successful save: posts EVENT_GO_BACK_MAIN and opens MainActivity
                // before closing.
                EvenBusUtil.instance().postEventMesage(Constant.EVENT_GO_BACK_MAIN)
                StartActivityUtil.startActivity(this, MainActivity::class.java)
            }
            super.finish()
        } else {
            // The back button and EVENT_FINISH_ACTIVITY both come here too, so an unsaved edited
            // page always asks first.
            val exitConfirmDialog = CommonDialog(this,
                resources.getString(R.string.str_finish_page_title)
            ) { dialog, isConfirmed ->
                if (isConfirmed) {
                    // Sets isFinish before calling finish again, so the second call closes the
                    // page. It closes without going to main, because isSaveSuccess is still false.
                    isFinish = true
                    finish()
                }
            }
            exitConfirmDialog.setTitle(
                resources.getString(R.string.str_finish_page_tips))
            exitConfirmDialog.show()
        }
    }

    /**
     * Because it is sticky, an EVENT_FINISH_ACTIVITY posted before subscription is still
     * delivered, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMsg(msg: EventMessage<*>) {
        if (Constant.EVENT_FINISH_ACTIVITY.equals(msg.action)) {
            finish()
        }
    }
}
