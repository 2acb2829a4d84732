/*
 * Shows the result screen for a scanned document passed in through the intent, and lets the user
 * rename it, retake photos and export it as a PDF, images, Word or text files, photos in the
 * album, or one merged long image. initView reads the GeneralTableModel and fills imgPathList and
 * txtList; type 3 pages are rendered and saved on a background executor first. setBottomView
 * relabels the shared export buttons for each fileType, and every click listener reads those
 * lists. Non-VIP exports use watermarked copies gathered in addWaterMarkImgPathList. Exports made
 * through ShareFileUtils come back through one shared listener that can zip the file before
 * sharing, and onDestroy replaces that listener with an empty one.
 */
package com.bralero.mobile.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bralero.camera.MyExecutor
import com.bralero.common.scan.bean.BaseConstant
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.glide.ImageLoaderUtils
import com.bralero.common.scan.utils.AppManager
import com.bralero.mobile.dialog.CommonDialogUtil
import com.bralero.common.scan.utils.LoadingDialogUtil
import com.bralero.common.scan.utils.ShareFileUtils
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.utils.TextToTxtUtil
import com.bralero.common.scan.utils.ToastUtil
import com.bralero.common.scan.utils.Utils
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.MainActivity
import com.bralero.mobile.databinding.ActivityResultFileBinding
import com.bralero.mobile.utils.DealImgManagerUtils
import com.bralero.mobile.utils.UserConfigUtils
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.utils.ShareUtils
import com.common.scanner.utils.StatusUtils
import com.common.scanner.utils.UiUtils
import java.io.File

class ImgFileResultActivity : BaseActivity<ActivityResultFileBinding>(ActivityResultFileBinding::inflate) {

    /**
     * Source image path for each page, in page order. initView fills it, and every export reads
     * it; for type 3 it is filled from the executor thread after initView returns.
     */
    private val imgPathList = arrayListOf<String>()
    /**
     * Scratch list reused by each non-VIP export: it is cleared, then refilled only with
     * watermarked copies whose files exist, so it can be shorter than imgPathList.
     */
    private val addWaterMarkImgPathList = arrayListOf<String>()
    /**
     * Type code from the model: 1 and 5 get image and PDF exports, 2 gets Word and text exports,
     * and 3 takes the certificate path in initView; setBottomView and every listener branch on it.
     */
    private var fileType: Int = 0
    /**
     * Text of each page, parallel to imgPathList when fileType is not 3; a page with no text file
     * path contributes an empty string, so indices still line up.
     */
    private val txtList = arrayListOf<String>()
    /**
     * Decoded pages for the long-image export; it is cleared on each tap so earlier bitmaps are
     * not merged again.
     */
    private val bitmapList = arrayListOf<Bitmap>()
    /**
     * Stays null when the intent has no bundle, because initView returns before setting it; every
     * later use dereferences it with !!.
     */
    private var generalTableModel: GeneralTableModel? = null
    /**
     * Copy of the model's file name, kept in step by the rename dialog; used for zip names, PDF
     * export and dealFileZip.
     */
    private var fileName: String = ""
    /**
     * Zip toggle flipped by ivZip; read by the image export and by the shared share-file listener.
     */
    private var isOpenZip = false

    override fun initView() {
        binding.topLayout.tvTitle.text = getString(R.string.str_file_result_title)
        // Without a "bundle" extra, the screen keeps empty lists and default labels.
        val bundle = intent.getBundleExtra("bundle") ?: return
        // The cast targets a non-null type, so a bundle without this key throws here instead of
        // yielding a null model.
        generalTableModel = bundle.getSerializable("filePictureList") as GeneralTableModel
        fileType = generalTableModel!!.fileType
        fileName = generalTableModel!!.fileName

        // The cover is loaded only for a non-empty path; otherwise ivCover keeps its layout image.
        if (!TextUtils.isEmpty(generalTableModel!!.coverPic)) {
            ImageLoaderUtils.displaNoCahceDefalutResouce(this, binding.ivCover, generalTableModel!!.coverPic)
        }

        binding.tvFileName.text = generalTableModel!!.fileName
        if (fileType != 3) {
            // Text and image path are added together for each item, so index i in txtList and
            // imgPathList refers to the same page.
            for (item in generalTableModel!!.fileItemTableModelList) {
                var content = ""
                if (!TextUtils.isEmpty(item.extensionFieldBean.txtString)) {
                    content = TextToTxtUtil.getFileContent(File(item.extensionFieldBean.txtString))
                }
                txtList.add(content)
                // The page's folder plus a file name chosen from its filterSelectedPos; the
                // exported image depends on that stored position.
                imgPathList.add(
                    FileScanCommonUtils.getAbsolutePath(item) +
                            FileScanCommonUtils.getFileName(item.extensionFieldBean.filterSelectedPos)
                )
            }
            // Shows the page count; for type 3 the same text is set later, once rendering ends.
            binding.tvPages.text = String.format(getString(R.string.str_file_num), imgPathList.size)
        } else {
            // Certificate pages are rendered to bitmaps and saved as images first
            LoadingDialogUtil.showLoadingDialog(mContext, getString(R.string.str_loading))
            // Rendering and saving run off the main thread; the loading dialog stays up until the
            // posted block below closes it.
            MyExecutor.execute(0) {
                val certificateList = FileScanCommonUtils.getCertificateImage(generalTableModel!!)
                for ((index, bitmap) in certificateList.withIndex()) {
                    // Root path, folder, separator, then millis and index joined as text; if
                    // currentTimeMillis returns 5000 for pages 0 and 1, the names are 50000.jpg
                    // and 50001.jpg, so the index keeps same-millisecond pages apart.
                    val imgPath = FileScanCommonUtils.getRootImagePath(true) +
                            FileScanCommonUtils.createImagePathGetFileName(true) +
                            File.separator + System.currentTimeMillis() + index + ".jpg"
                    FileScanCommonUtils.saveBitmapToGallery(imgPath, bitmap)
                    imgPathList.add(imgPath)
                }

                (mContext as AppCompatActivity).runOnUiThread {
                    LoadingDialogUtil.closeLoadingDialog()
                    binding.tvPages.text = String.format(getString(R.string.str_file_num), imgPathList.size)
                }
            }
        }
    }

    override fun initData() {
        StatusUtils.setSystemStatus(this, true, false)
        setBottomView()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the watermark banner updates when the VIP state changes
        // while the user is on another screen.
        setVipView()
    }

    private fun setVipView() {
        if (UserConfigUtils.isVip(this)) {
            binding.rlAddWatermarkLayout.visibility = View.GONE
        } else {
            binding.rlAddWatermarkLayout.visibility = View.VISIBLE
        }
    }

    /**
     * The same four views carry different actions per type: for type 2, tvExportPdf is labelled
     * Word, tvExportImage Word with images, and tvExportWord text. Types outside 1, 2, 3 and 5
     * keep the layout labels.
     */
    private fun setBottomView() {
        when (fileType) {
            1, 5 -> {
                binding.tvExportPdf.text = getString(R.string.str_export_pdf_format)
                UiUtils.setLeftImg(this, binding.tvExportPdf, com.bralero.common.scan.R.mipmap.ic_result_export_pdf)
                binding.tvExportImage.text = getString(R.string.str_export_image_format)
                UiUtils.setLeftImg(this, binding.tvExportImage, com.bralero.common.scan.R.mipmap.ic_result_export_image)
                binding.tvExportWord.text = getString(R.string.str_export_word_format)
                UiUtils.setLeftImg(this, binding.tvExportWord, com.bralero.common.scan.R.mipmap.ic_export_word)
                binding.tvSaveImage.text = getString(R.string.str_save_to_photo_album)
                UiUtils.setLeftImg(
                    this,
                    binding.tvSaveImage,
                    com.bralero.common.scan.R.mipmap.ic_result_export_save_to_photo
                )
                // Labelled above but then hidden, so image documents show only the PDF, image and
                // album exports.
                binding.tvExportWord.visibility = View.GONE
            }
            2 -> {
                binding.tvExportPdf.text = getString(R.string.str_export_word_format)
                UiUtils.setLeftImg(this, binding.tvExportPdf, com.bralero.common.scan.R.mipmap.ic_export_word_no_image)
                binding.tvExportImage.text = getString(R.string.str_export_word_format_with_image)
                UiUtils.setLeftImg(this, binding.tvExportImage, com.bralero.common.scan.R.mipmap.ic_export_word)
                binding.tvExportWord.text = getString(R.string.str_export_txt_format)
                UiUtils.setLeftImg(this, binding.tvExportWord, com.bralero.common.scan.R.mipmap.ic_share_txt)
                binding.tvSaveImage.visibility = View.GONE
            }
            3 -> {
                // Type 3 keeps the layout's labels for the other buttons and hides only the Word
                // export.
                binding.tvExportWord.visibility = View.GONE
            }
        }
    }

    override fun initListener() {
        binding.ivZip.setOnClickListener {
            // Only the flag and icon change here; the choice takes effect on the next image export
            // or shared file.
            isOpenZip = !isOpenZip

            if (isOpenZip) {
                binding.ivZip.setImageResource(R.mipmap.ic_result_zip_select)
            } else {
                binding.ivZip.setImageResource(R.mipmap.ic_result_zip_unselect)
            }

        }
        binding.topLayout.ivBack.setOnClickListener {
            finish()
        }

        binding.llRename.setOnClickListener {
            // The callback updates the label, the model and the fileName field, then saves the
            // model through updateGeneralTable so the new name persists.
            CommonDialogUtil.getInstance().editFileName(mContext, generalTableModel!!.fileName) { result ->
                binding.tvFileName.text = result
                generalTableModel!!.fileName = result
                fileName = result
                FileOperationController.getInstance().updateGeneralTable(generalTableModel!!)
            }
        }

        binding.llPhotoAgain.setOnClickListener {
            val bundle = Bundle()
            // Sends the current type to the camera screen under the key "file_Type".
            bundle.putInt("file_Type", fileType)
            StartActivityUtil.startActivity(this, ImgCameraActivity::class.java, bundle)
        }

        // For image types this builds a PDF, from originals for VIP users and from watermarked
        // copies otherwise; for other types it exports txtList as a Word file. The shared listener
        // closes the loading dialog once the file arrives.
        binding.tvExportPdf.setOnClickListener {
            if (imgPathList.isNotEmpty()) {
                LoadingDialogUtil.showLoadingDialog(this, getString(R.string.str_loading))
                val fileName = generalTableModel!!.fileName
                if (fileType == 1 || fileType == 3 || fileType == 5) {

                    if (UserConfigUtils.isVip(this)) {
                        createPdfFile(imgPathList)
                    } else {
                        // Non-VIP users export watermarked copies
                        addWaterMarkImgPathList.clear()
                        for (index in 0 until imgPathList.size) {
                            // Each page gets a watermarked copy by index; a page whose path is
                            // empty or whose file is missing is skipped, so the PDF has fewer
                            // pages.
                            val waterMarkPath = UiUtils.getAddWaterMarkPath(this, imgPathList[index], index)

                            if (!TextUtils.isEmpty(waterMarkPath) && File(waterMarkPath).exists()) {
                                addWaterMarkImgPathList.add(waterMarkPath)
                            }
                        }
                        if (addWaterMarkImgPathList.isNotEmpty()) {
                            createPdfFile(addWaterMarkImgPathList)
                        } else {
                            // When no watermarked copy exists, the dialog is closed and nothing is
                            // exported.
                            LoadingDialogUtil.closeLoadingDialog()
                        }
                    }
                } else {
                    if (txtList.isNotEmpty()) {
                        ShareFileUtils.getInstance().setShareType(
                            mContext,
                            BaseConstant.SHARE_TXT,
                            BaseConstant.SHARE_WORD_FILE,
                            arrayListOf(),
                            txtList,
                            fileName,
                            generalTableModel!!.fileType
                        )
                    }
                }
            }
        }

        // Images are zipped when the toggle is on or when there are more than 9; for example 10
        // pages give one zip named after the file, and 9 pages are shared as separate files.
        binding.tvExportImage.setOnClickListener {
            if (fileType == 1 || fileType == 3 || fileType == 5) {
                if (imgPathList.isNotEmpty()) {
                    LoadingDialogUtil.showLoadingDialog(this, getString(R.string.str_loading))

                    if (UserConfigUtils.isVip(this)) {

                        if(isOpenZip){
                            FileScanCommonUtils.dealImageToZip(mContext,fileName,imgPathList){filePath ->
                                LoadingDialogUtil.closeLoadingDialog()
                                ShareUtils.shareFile(this, filePath)
                            }
                        }else{
                            if (imgPathList.size > 9) {
                                FileScanCommonUtils.dealImageToZip(mContext, generalTableModel!!.fileName, imgPathList) { filePath ->
                                    LoadingDialogUtil.closeLoadingDialog()
                                    ShareUtils.shareFile(this, filePath)
                                }
                            } else {
                                LoadingDialogUtil.closeLoadingDialog()
                                ShareUtils.shareMultipleFile(this, imgPathList)
                            }
                        }
                    } else {
                        addWaterMarkImgPathList.clear()
                        for (index in 0 until imgPathList.size) {
                            val waterMarkPath = UiUtils.getAddWaterMarkPath(this, imgPathList[index], index)
                            if (!TextUtils.isEmpty(waterMarkPath) && File(waterMarkPath).exists()) {
                                addWaterMarkImgPathList.add(waterMarkPath)
                            }
                        }

                        if(isOpenZip){
                            FileScanCommonUtils.dealImageToZip(mContext,fileName,addWaterMarkImgPathList){filePath ->
                                LoadingDialogUtil.closeLoadingDialog()
                                ShareUtils.shareFile(this, filePath)
                            }
                        }else{
                            if (addWaterMarkImgPathList.size > 9) {
                                FileScanCommonUtils.dealImageToZip(mContext, generalTableModel!!.fileName, addWaterMarkImgPathList) { filePath ->
                                    LoadingDialogUtil.closeLoadingDialog()
                                    ShareUtils.shareFile(this, filePath)
                                }
                            } else {

                                LoadingDialogUtil.closeLoadingDialog()
                                ShareUtils.shareMultipleFile(this, addWaterMarkImgPathList)
                            }
                        }
                    }
                }
            } else {
                // For text types both lists must be non-empty; images and text go out together as
                // a Word file with images.
                if (txtList.isNotEmpty() && imgPathList.isNotEmpty()) {
                    ShareFileUtils.getInstance().setShareType(
                        mContext,
                        BaseConstant.SHARE_IMG_OR_TEXT_FILE,
                        BaseConstant.SHARE_WORD_FILE,
                        imgPathList,
                        txtList,
                        generalTableModel!!.fileName,
                        generalTableModel!!.fileType
                    )
                }
            }
        }

        // Image types share the pages as a Word file, and other types share the text as a .txt
        // file; the dialog is closed by the shared listener.
        binding.tvExportWord.setOnClickListener {
            LoadingDialogUtil.showLoadingDialog(this, getString(R.string.str_loading))

            val fileName = generalTableModel!!.fileName
            if (fileType == 1 || fileType == 3 || fileType == 5) {
                if (imgPathList.isNotEmpty()) {
                    ShareFileUtils.getInstance().setShareType(
                        mContext, BaseConstant.SHARE_IMG,
                        BaseConstant.SHARE_WORD_FILE, imgPathList,
                        arrayListOf(), fileName, fileType
                    )
                }
            } else {
                if (txtList.isNotEmpty()) {
                    ShareFileUtils.getInstance().setShareType(
                        mContext,
                        BaseConstant.SHARE_TXT,
                        BaseConstant.SHARE_TXT_FILE,
                        arrayListOf(),
                        txtList,
                        fileName,
                        fileType
                    )
                }
            }
        }

        binding.tvSaveImage.setOnClickListener {
            if (imgPathList.isNotEmpty() && imgPathList.size > 0) {
                LoadingDialogUtil.showLoadingDialog(this, getString(R.string.str_loading))
                // Saving runs on the executor: VIP users save the original pages, and other users
                // save only the watermarked copies that exist.
                MyExecutor.execute(0) {
                    if (UserConfigUtils.isVip(this)) {
                        DealImgManagerUtils.dealSaveToImage(this, imgPathList)
                    } else {
                        addWaterMarkImgPathList.clear()
                        for (index in 0 until imgPathList.size) {
                            val waterMarkPath = UiUtils.getAddWaterMarkPath(this, imgPathList[index], index)
                            if (!TextUtils.isEmpty(waterMarkPath) && File(waterMarkPath).exists()) {
                                addWaterMarkImgPathList.add(waterMarkPath)
                            }
                        }

                        if (addWaterMarkImgPathList.isNotEmpty() && addWaterMarkImgPathList.size > 0) {
                            DealImgManagerUtils.dealSaveToImage(this, addWaterMarkImgPathList)
                        }
                    }

                    // The toast and the dialog close are posted to the UI thread after the save
                    // calls return.
                    runOnUiThread {
                        ToastUtil.toast(getString(R.string.str_save_picture_success))
                        LoadingDialogUtil.closeLoadingDialog()
                    }
                }
            }
        }

        binding.tvSaveLongImage.setOnClickListener {
            if (imgPathList.isNotEmpty()) {
                LoadingDialogUtil.showLoadingDialog(this, getString(R.string.str_loading))
                MyExecutor.execute(0) {
                    // Undecodable paths are skipped; the remaining bitmaps are merged into one
                    // image, written as a timestamped .png, and then added to the photo album.
                    bitmapList.clear()
                    for (item in imgPathList) {
                        val bitmap = BitmapFactory.decodeFile(item)
                        if (bitmap != null) bitmapList.add(bitmap)
                    }
                    if (bitmapList.size > 0) {
                        val bitmap = Utils.mergeImages(bitmapList)
                        val filePath = FileScanCommonUtils.createImagePathGetFileNameToPath(true) +
                                System.currentTimeMillis() + ".png"
                        FileScanCommonUtils.saveBitmapToGallery(filePath, bitmap)
                        if (!TextUtils.isEmpty(filePath)) {
                            ShareUtils.saveImageToPhoto(this, filePath, 0)
                        }

                        runOnUiThread {
                            ToastUtil.toast(getString(R.string.str_save_picture_success))
                            LoadingDialogUtil.closeLoadingDialog()
                        }
                    } else {
                        // When no page decodes, only the dialog is closed, with no toast and no
                        // file.
                        runOnUiThread { LoadingDialogUtil.closeLoadingDialog() }
                    }
                }
            }
        }

        // One listener serves every setShareType call in this screen. When the zip toggle is on,
        // the produced file is compressed before sharing, and the loading dialog is closed once
        // compression returns; an empty path shares nothing.
        ShareFileUtils.getInstance().setShareFileListener {
            if (!TextUtils.isEmpty(it)) {
                if(isOpenZip){
                    dealFileZip(it)
                }else{
                    LoadingDialogUtil.closeLoadingDialog()
                    ShareUtils.shareFile(this, it)
                }
            }
        }

        binding.tvResultBack.setOnClickListener {
            finish()
        }

        binding.tvResultFinish.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        // The share utility is a singleton, so an empty listener stops later exports from calling
        // back into this destroyed screen.
        ShareFileUtils.getInstance().setShareFileListener { }
        super.onDestroy()
    }

    /**
     * Every exit goes through here: back, finish and the system. It closes the certificate or edit
     * screen by type, posts the go-back-main event and opens MainActivity before the activity
     * itself finishes.
     */
    override fun finish() {
        if (fileType == 3) {
            AppManager.getAppManager().finishActivity(ImgCertificateActivity::class.java)
        } else {
            AppManager.getAppManager().finishActivity(ImgEditActivity::class.java)
        }
        EvenBusUtil.instance().postEventMesage(Constant.EVENT_GO_BACK_MAIN)
        StartActivityUtil.startActivity(this, MainActivity::class.java)

        super.finish()
    }

    /**
     * Both callers pass lists made with arrayListOf, so the cast to ArrayList holds; the PDF takes
     * its name from the fileName field.
     */
    private fun createPdfFile(imgPathList: List<String>) {
        ShareFileUtils.getInstance().setShareType(
            mContext,
            BaseConstant.SHARE_IMG,
            BaseConstant.SHARE_PDF_FILE,
            imgPathList as ArrayList<String>,
            arrayListOf(),
            fileName,
            fileType
        )
    }

    private fun dealFileZip(it: String){
        // Takes the text after the last dot: "scan.pdf" gives "pdf", and the archive is named
        // "<fileName>_pdf". With no dot, lastIndexOf returns -1, so the whole path is used.
        val result = it.substring(it.lastIndexOf(".") + 1)
        val shareFilePath =
            ShareUtils.compressFile(it, FileScanCommonUtils.createShareFilePath(), "${fileName}_$result")
        // The dialog closes whether or not compression produced a path, and an empty result shares
        // nothing.
        LoadingDialogUtil.closeLoadingDialog()
        if (!TextUtils.isEmpty(shareFilePath)) {
            ShareUtils.shareFile(this, shareFilePath)
        }
    }
}
