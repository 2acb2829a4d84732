/*
 * A bottom-anchored dialog that lists a saved document's pages and offers export, share and save
 * actions for them. When it is built, it starts a background task on MyExecutor that works out one
 * image path per page. For types other than 3 it also reads each page's text, and free users get
 * watermarked copies. For type 3 it renders and saves the model's certificate bitmaps instead.
 * Each task fills local lists, then swaps them into imgPathList and txtList on the UI thread and
 * feeds the adapter. The click handlers read those two fields and pass them to ShareFileUtils,
 * whose listener closes the loading dialog, dismisses this dialog and shares the file it produced.
 */
package com.bralero.mobile.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.bralero.camera.MyExecutor
import com.bralero.common.scan.bean.BaseConstant
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.mobile.dialog.CommonDialogUtil
import com.bralero.common.scan.utils.LoadingDialogUtil
import com.bralero.common.scan.utils.ShareFileUtils
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.utils.TextToTxtUtil
import com.bralero.common.scan.utils.ToastUtil
import com.bralero.common.scan.utils.UIUtils
import com.bralero.common.scan.utils.Utils
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.activity.UserVipActivity
import com.bralero.mobile.adapter.DialogFileResultAdapter
import com.bralero.mobile.databinding.DialogFileResultBinding
import com.bralero.mobile.utils.FileDataUtils
import com.bralero.mobile.utils.UserConfigUtils
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.utils.BitmapUtil
import com.common.scanner.utils.ShareUtils
import com.common.scanner.utils.UiUtils
import com.common.scanner.view.imageSlected.ItemDecoration
import java.io.File

/**
 * mContext is cast to AppCompatActivity or Activity to post back to the UI thread, so it must be
 * an activity and not an application context.
 */
class FileResultDialog(
    var mContext: Context, var generalTableModel: GeneralTableModel
) : Dialog(mContext) {
    /**
     * Inflated on first access, which is the setContentView call in init, so every later
     * viewBinding use sees the same views.
     */
    private val viewBinding: DialogFileResultBinding by lazy {
        DialogFileResultBinding.inflate(layoutInflater)
    }
    /**
     * Copied from the model once at construction; the when in setBottomView and every click
     * handler branch on this copy.
     */
    private var fileType: Int = 0
    private var fileName: String = ""
    /**
     * Empty until the background load posts its result; the handlers replace the list rather than
     * mutate it, and each one returns early while it is still empty.
     */
    private var imgPathList = mutableListOf<String>()
    private var addWaterMarkImgPathList = mutableListOf<String>()
    /**
     * One entry per page for types other than 3, with an empty string for pages without a text
     * file, so positions match fileItemTableModelList; for type 3 it stays empty.
     */
    private var txtList = mutableListOf<String>()
    /**
     * Assigned by initAdapter, which init calls before either background task starts, so the
     * UI-thread callbacks always find it set.
     */
    private lateinit var adapter: DialogFileResultAdapter

    init {
        setContentView(viewBinding!!.root)
        setCancelable(true)
        // Back closes the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false)
        //去除背景灰色
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Full screen width, height fitted to content, pinned to the bottom edge.
        window!!.apply {
            val params = attributes
            params.width = UIUtils.getScreenWidth(context)
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            attributes = params
        }

        fileType = generalTableModel.fileType
        fileName = generalTableModel.fileName
        viewBinding.tvFileName.text = fileName
        initAdapter()
        if (fileType != 3) {
            MyExecutor.execute(0) {
                // Results build up in locals and are swapped into the fields in one UI-thread
                // step, so no handler sees a half-filled list.
                val loadedTxtList = mutableListOf<String>()
                val loadedImgPathList = mutableListOf<String>()
                for (generalItem in generalTableModel.fileItemTableModelList) {
                    generalItem?.apply {
                        var txtString = ""
                        // When a page has no text path, the file read is skipped and "" is stored
                        // in its place.
                        if (!TextUtils.isEmpty(extensionFieldBean.txtString)) {
                            txtString = TextToTxtUtil.getFileContent(
                                File(
                                    extensionFieldBean.txtString
                                )
                            )
                        }
                        loadedTxtList.add(txtString)
                        // Paid users get the page file chosen by filterSelectedPos directly, with
                        // no copy made.
                        if (UserConfigUtils.isVip(mContext)) {
                            loadedImgPathList.add(
                                FileScanCommonUtils.getAbsolutePath(generalItem)
                                    + FileScanCommonUtils.getFileName(
                                    extensionFieldBean.filterSelectedPos
                                )
                            )
                        } else {
                            //添加水印
                            val pdfName =
                                FileScanCommonUtils.getAbsolutePath(generalItem) + FileScanCommonUtils.getFileName(
                                    6
                                )
                            if (!File(pdfName).exists()) {//不存在才加水印并保存，也就是加水印仅仅只执行一次
                                val path =
                                    FileScanCommonUtils.getAbsolutePath(generalItem) + FileScanCommonUtils.getFileName(
                                        extensionFieldBean.filterSelectedPos
                                    )
                                if (!TextUtils.isEmpty(path)) {
                                    val waterDrawable = UiUtils.residToBitmap(
                                        mContext, R.mipmap.ic_water_mark
                                    )
                                    // decodeFile returns null for a missing or unreadable file,
                                    // and then no watermarked copy is written.
                                    val bitmap = BitmapFactory.decodeFile(path)
                                    if (waterDrawable != null && bitmap != null) {
                                        val drawWaterMarkBitmap =
                                            BitmapUtil.createWaterMaskRightBottom(
                                                bitmap, waterDrawable, 10, 10
                                            )
                                        if (drawWaterMarkBitmap != null) {
                                            //存储水印图片
                                            FileScanCommonUtils.saveBitmapToGallery(
                                                pdfName, drawWaterMarkBitmap
                                            )
                                        }
                                    }
                                }
                            }
                            loadedImgPathList.add(pdfName)
                        }
                    }
                }
                (mContext as AppCompatActivity).runOnUiThread {
                    txtList = loadedTxtList
                    imgPathList = loadedImgPathList
                    LoadingDialogUtil.closeLoadingDialog()
                    adapter.setNewData(imgPathList)
                }
            }

        } else {
            // Only this branch shows a loading dialog, because rendering certificate bitmaps
            // happens before any page path is known.
            LoadingDialogUtil.showLoadingDialog(
                mContext, mContext.getString(R.string.str_loading)
            )
            MyExecutor.execute(0) {
                val bitmapList: List<Bitmap> =
                    FileScanCommonUtils.getCertificateImage(generalTableModel)
                val loadedImgPathList = mutableListOf<String>()
                // The counter after the timestamp keeps names distinct within one millisecond:
                // with timestamp T, three bitmaps become T0, T1 and T2.
                var index = 0
                for (bitmap in bitmapList) {
                    val prefix =
                        FileScanCommonUtils.createImagePathGetFileName(true) + File.separator + System.currentTimeMillis() + (index++)
                    // The final path is the root image path, then the prefix, then ".jpg"; each
                    // file is saved before its path is added.
                    val filePath = FileScanCommonUtils.getRootImagePath(true) + prefix + ".jpg"
                    FileScanCommonUtils.saveBitmapToGallery(filePath, bitmap)
                    loadedImgPathList.add(filePath)
                }
                (mContext as AppCompatActivity).runOnUiThread {
                    imgPathList = loadedImgPathList
                    LoadingDialogUtil.closeLoadingDialog()
                    adapter.setNewData(imgPathList)
                }
            }
        }

        // The add-watermark row is shown only to non-VIP users.
        if (UserConfigUtils.isVip(mContext)) viewBinding.rlAddWatermarkLayout.visibility =
            View.GONE
        else viewBinding.rlAddWatermarkLayout.visibility = View.VISIBLE

        setBottomView()

        viewBinding.ivClose.setOnClickListener {
            dismiss()
        }

        // The rename is written to generalTableModel and saved through FileOperationController.
        // Exports read generalTableModel.fileName, not the fileName field, so they use the new
        // name.
        viewBinding.tvFileName.setOnClickListener {
            CommonDialogUtil.getInstance().editFileName(
                mContext, generalTableModel.fileName
            ) { content ->
                viewBinding.tvFileName.text = content
                generalTableModel.fileName = content
                FileOperationController.getInstance().updateGeneralTable(generalTableModel)
            }
        }

        // Opens UserVipActivity with RESULT_PAGE as the FILE_FATHER_NODE extra, then dismisses
        // this dialog.
        viewBinding.ctMove.setOnClickListener {
            val bundle = Bundle()
            bundle.putString(
                Constant.FILE_FATHER_NODE, Constant.RESULT_PAGE
            )
            StartActivityUtil.startActivity(
                mContext, UserVipActivity::class.java, bundle
            )
            dismiss()
        }

        viewBinding.tvExportPdf.setOnClickListener {
            // Returns before the loading dialog is shown, so a tap before the pages load has no
            // visible effect.
            if (imgPathList.isNullOrEmpty()) return@setOnClickListener
            LoadingDialogUtil.showLoadingDialog(
                mContext, mContext.getString(R.string.str_loading)
            )
            val docName = generalTableModel.fileName
            // Types 1, 3 and 5 export their images as a PDF; every other type sends only the text
            // list, as SHARE_TXT into SHARE_WORD_FILE.
            if (fileType == 1 || fileType == 3 || fileType == 5) {
                if (!UserConfigUtils.isVip(mContext)) {
                    // Type 3 images were saved without a watermark at load time, so free users get
                    // it added here. imgPathList is replaced with the result, and later actions
                    // use that list.
                    if (fileType == 3) {
                        imgPathList = FileDataUtils
                            .setCertificateAddWater(mContext, imgPathList)
                    }
                }
                //导出为PDF
                createPdfFile(imgPathList)
            } else {
                if (txtList.isNullOrEmpty()) return@setOnClickListener
                ShareFileUtils.getInstance().setShareType(
                    mContext, BaseConstant.SHARE_TXT,
                    BaseConstant.SHARE_WORD_FILE, mutableListOf<String>() as ArrayList<String>,
                    txtList as ArrayList<String>, docName, generalTableModel.fileType
                )
            }
        }

        viewBinding.tvExportImage.setOnClickListener {
            if (fileType == 1 || fileType == 3 || fileType == 5) {
                if (imgPathList.isNullOrEmpty()) return@setOnClickListener
                LoadingDialogUtil.showLoadingDialog(
                    mContext, mContext.getString(R.string.str_loading)
                )

                if (!UserConfigUtils.isVip(mContext)) {
                    if (fileType == 3) {
                        imgPathList = FileDataUtils
                            .setCertificateAddWater(mContext, imgPathList)
                    }
                }
                // More than nine images are packed into one zip and shared as a single file. For
                // example, 10 pages produce one zip share, while 9 pages are shared as 9 separate
                // files.
                if (imgPathList.size > 9) {
                    //存入压缩包中导出
                    FileScanCommonUtils.dealImageToZip(
                        mContext, generalTableModel.fileName, imgPathList
                    ) {
                        // The zip is produced through a callback, so the loading dialog is closed
                        // only once the zip file is passed back.
                        LoadingDialogUtil.closeLoadingDialog()
                        ShareUtils.shareFile(
                            mContext,
                            it
                        )
                    }
                } else {
                    // Closed right away, since sharing several files directly has no step to wait
                    // for.
                    LoadingDialogUtil.closeLoadingDialog()
                    ShareUtils.shareMultipleFile(
                        mContext, imgPathList
                    )
                }
            } else {
                //保存为图片和文字
                if (txtList.isNullOrEmpty() || imgPathList.isNullOrEmpty()) return@setOnClickListener
                // Both lists are sent, with SHARE_IMG_OR_TEXT_FILE, so the Word file is built from
                // each page's image and text.
                ShareFileUtils.getInstance().setShareType(
                    mContext,
                    BaseConstant.SHARE_IMG_OR_TEXT_FILE,
                    BaseConstant.SHARE_WORD_FILE,
                    imgPathList as ArrayList<String>,
                    txtList as ArrayList<String>,
                    generalTableModel.fileName,
                    generalTableModel.fileType
                )
            }
        }

        viewBinding.tvExportWord.setOnClickListener {
            // The empty check follows the list that the branch below will use: images for types 1,
            // 3 and 5, text for the rest.
            if (if (fileType == 1 || fileType == 3 || fileType == 5) imgPathList.isNullOrEmpty()
                else txtList.isNullOrEmpty()) return@setOnClickListener
            // The loading dialog stays open until the share listener gets a file path.
            LoadingDialogUtil.showLoadingDialog(
                mContext, mContext.getString(R.string.str_loading)
            )
            val docName = generalTableModel.fileName
            if (fileType == 1 || fileType == 3 || fileType == 5) {
                //图片导出为Word
                ShareFileUtils.getInstance().setShareType(
                    mContext,
                    BaseConstant.SHARE_IMG,
                    BaseConstant.SHARE_WORD_FILE,
                    imgPathList as ArrayList<String>,
                    mutableListOf<String>() as ArrayList<String>,
                    docName,
                    fileType
                )
            } else {
                //存储为文字
                ShareFileUtils.getInstance().setShareType(
                    mContext,
                    BaseConstant.SHARE_TXT,
                    BaseConstant.SHARE_TXT_FILE,
                    mutableListOf<String>() as ArrayList<String>,
                    txtList as ArrayList<String>,
                    docName,
                    fileType
                )
            }
        }

        viewBinding.tvSaveImage.setOnClickListener {
            if (imgPathList.isNullOrEmpty()) return@setOnClickListener
            LoadingDialogUtil.showLoadingDialog(
                mContext, mContext.getString(R.string.str_loading)
            )
            // Watermarking and writing to the album run off the UI thread; the toast and closing
            // the loading dialog are posted back afterwards.
            MyExecutor.execute(0) {
                if (!UserConfigUtils.isVip(mContext)) {
                    if (fileType == 3) {
                        imgPathList = FileDataUtils
                            .setCertificateAddWater(mContext, imgPathList)
                    }
                }

                // Each page's index goes to saveImageToPhoto along with its path.
                for (index in 0 until imgPathList.size) {
                    ShareUtils.saveImageToPhoto(mContext, imgPathList[index], index)
                }
                (mContext as Activity).runOnUiThread {
                    ToastUtil.toast(mContext.getString(R.string.str_save_picture_success))
                    LoadingDialogUtil.closeLoadingDialog()
                }

            }
        }

        // The pages joined top to bottom into one PNG, which then goes to the photo album.
        viewBinding.tvSaveLongImage.setOnClickListener {
            if (imgPathList.isNullOrEmpty()) return@setOnClickListener
            LoadingDialogUtil.showLoadingDialog(
                mContext, mContext.getString(R.string.str_loading)
            )
            MyExecutor.execute(0) {
                // The same free-user watermark step as the other handlers, done before the pages
                // are decoded.
                if (!UserConfigUtils.isVip(mContext) && fileType == 3) {
                    imgPathList = FileDataUtils.setCertificateAddWater(mContext, imgPathList)
                }
                // mapNotNull drops any path that fails to decode, so only readable pages are
                // merged.
                val bitmap = Utils.mergeImages(imgPathList.mapNotNull { BitmapFactory.decodeFile(it) })
                // If merging gives null, nothing is saved and no toast is shown; only the loading
                // dialog is closed.
                if (bitmap != null) {
                    val filePath = FileScanCommonUtils.createImagePathGetFileNameToPath(true) +
                            System.currentTimeMillis() + ".png"
                    FileScanCommonUtils.saveBitmapToGallery(filePath, bitmap)
                    // The merged image is a single file, so index 0 is passed.
                    ShareUtils.saveImageToPhoto(mContext, filePath, 0)
                }
                (mContext as Activity).runOnUiThread {
                    if (bitmap != null) ToastUtil.toast(mContext.getString(R.string.str_save_picture_success))
                    LoadingDialogUtil.closeLoadingDialog()
                }
            }
        }

        // ShareFileUtils calls this with the path of the file it produced; only a non-empty path
        // closes the loading dialog, dismisses this dialog and opens the share sheet.
        ShareFileUtils.getInstance().setShareFileListener {
            if (!TextUtils.isEmpty(it)) {
                (mContext as Activity).runOnUiThread {
                    LoadingDialogUtil.closeLoadingDialog()
                    dismiss()
                    ShareUtils.shareFile(mContext, it)
                }
            }
        }
    }

    /**
     * Starts the adapter with an empty list; the background load later fills it through
     * setNewData.
     */
    private fun initAdapter() {
        adapter = DialogFileResultAdapter(mutableListOf())
        viewBinding.mRecyclerView.addItemDecoration(
            ItemDecoration(
                mContext,
                0,
                10f, 0f,
            ).apply {
                // The decoration draws its spacing on all four edges of the items.
                setDrawBorderLeftAndRight(true)
                setDrawBorderTopAndBottom(true)
            })
        viewBinding.mRecyclerView.adapter = adapter
    }

    /**
     * Images are sent with an empty text list. The name is the current generalTableModel.fileName,
     * so a rename inside the dialog is used too.
     */
    private fun createPdfFile(imgPathList: MutableList<String>) {
        ShareFileUtils.getInstance().setShareType(
            mContext,
            BaseConstant.SHARE_IMG,
            BaseConstant.SHARE_PDF_FILE,
            imgPathList as ArrayList<String>,
            mutableListOf<String>() as ArrayList<String>,
            generalTableModel.fileName,
            fileType
        )
    }

    private fun setBottomView() {
        // Relabels the export buttons for each file type; type 3 keeps the layout's labels and
        // only hides the Word button, and types the when does not cover keep all layout defaults.
        when (fileType) {
            1, 5 -> {
                viewBinding.tvExportPdf.text = mContext.getString(R.string.str_export_pdf_format)
                UiUtils.setLeftImg(
                    mContext,
                    viewBinding.tvExportPdf,
                    com.bralero.common.scan.R.mipmap.ic_result_export_pdf
                )

                viewBinding.tvExportImage.text =
                    mContext.getString(R.string.str_export_image_format)
                UiUtils.setLeftImg(
                    mContext,
                    viewBinding.tvExportImage,
                    com.bralero.common.scan.R.mipmap.ic_result_export_image
                )

                viewBinding.tvExportWord.text =
                    mContext.getString(R.string.str_export_word_format)
                UiUtils.setLeftImg(
                    mContext,
                    viewBinding.tvExportWord,
                    com.bralero.common.scan.R.mipmap.ic_export_word
                )

                viewBinding.tvSaveImage.text =
                    mContext.getString(R.string.str_save_to_photo_album)
                UiUtils.setLeftImg(
                    mContext,
                    viewBinding.tvSaveImage,
                    com.bralero.common.scan.R.mipmap.ic_result_export_save_to_photo
                )

                // Types 1 and 5 set this button's text and icon but then hide it, so its handler
                // can't be reached for them.
                viewBinding.tvExportWord.visibility = View.GONE
            }

            // For type 2, tvExportPdf is labelled as a Word export without images; its handler
            // takes the text branch, which builds a Word file from txtList alone.
            2 -> {
                viewBinding.tvExportPdf.text =
                    mContext.getString(R.string.str_export_word_format)
                UiUtils.setLeftImg(
                    mContext,
                    viewBinding.tvExportPdf,
                    com.bralero.common.scan.R.mipmap.ic_export_word_no_image
                )

                viewBinding.tvExportImage.text =
                    mContext.getString(R.string.str_export_word_format_with_image)
                UiUtils.setLeftImg(
                    mContext,
                    viewBinding.tvExportImage,
                    com.bralero.common.scan.R.mipmap.ic_export_word
                )

                // Here tvExportWord is labelled as a TXT export, which matches its handler's text
                // branch that writes SHARE_TXT_FILE.
                viewBinding.tvExportWord.text =
                    mContext.getString(R.string.str_export_txt_format)
                UiUtils.setLeftImg(
                    mContext,
                    viewBinding.tvExportWord,
                    com.bralero.common.scan.R.mipmap.ic_share_txt
                )
                // Type 2 hides the save-to-album button, while the long-image button stays
                // visible.
                viewBinding.tvSaveImage.visibility = View.GONE
            }

            3 -> {
                viewBinding.tvExportWord.visibility = View.GONE
            }
        }
    }
}
