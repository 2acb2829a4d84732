/*
 * Shows the pages of one scanned document, passed in as a GeneralTableModel, and exports the
 * checked pages as a PDF, shared images, gallery images, one merged long image, a Word file or a
 * TXT file. Every export handler first calls getSelectImgDate, which rebuilds imgPathList and
 * txtList from the checked pages; for fileType 3 it renders certificate bitmaps to new files
 * instead. When UserConfigUtils.isVip is false, the paths first pass through setImgAddWaterMater
 * or setCertificateAddWater, and the export uses the watermarked copies. The heavy work runs on
 * Dispatchers.Default in lifecycleScope. The loading dialog is closed on the UI thread, either by
 * the export method or by the ShareFileUtils share listener registered in initListener.
 */
package com.bralero.mobile.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bralero.common.scan.bean.BaseConstant
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.utils.AppManager
import com.bralero.common.scan.utils.BitmapUtil
import com.bralero.mobile.dialog.CommonDialogUtil
import com.bralero.common.scan.utils.LoadingDialogUtil
import com.bralero.common.scan.utils.ShareFileUtils
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.utils.TextToTxtUtil
import com.bralero.common.scan.utils.ToastUtil
import com.bralero.common.scan.utils.Utils
import com.bralero.common.scan.view.WaterMarkManager
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.MainActivity
import com.bralero.mobile.adapter.FileResultAdapter
import com.bralero.mobile.databinding.ActivityFileResultBinding
import com.bralero.mobile.utils.UserConfigUtils
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.utils.ShareUtils
import com.common.scanner.utils.UiUtils
import com.common.scanner.view.imageSlected.ItemDecoration
import com.gg.statistics.AppStatistics
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImgNewFileResultActivity : BaseActivity<ActivityFileResultBinding>(
    ActivityFileResultBinding::inflate
) {

    /**
     * The source of every export. The isChecked flags on fileItemTableModelList pick the pages,
     * and fileName is overwritten and saved through updateGeneralTable whenever the rename dialog
     * is confirmed.
     */
    lateinit var generalTableModel: GeneralTableModel
    /**
     * Copied from the model. A value of 3 switches selection, watermarking and go-home handling to
     * the certificate path. Values 1, 5 and 3 show the image share bar, and all other values show
     * the OCR bar.
     */
    var fileType = 0
    /**
     * Set only by the to-home button, so finish can tell that exit apart from the back button.
     */
    private var isGoHome = false
    private lateinit var adapter: FileResultAdapter
    /**
     * Cleared and refilled by getSelectImgDate on each export click, so it always reflects the
     * current selection.
     */
    val imgPathList= mutableListOf<String>()
    /**
     * Holds the text content of each checked page, in the same order as imgPathList. For pages
     * without a text file it holds an empty string, so the two lists stay aligned.
     */
    private val txtList = mutableListOf<String>()
    /**
     * The output list for both watermark methods. Each call clears it and returns this same
     * instance, so a second call would empty a list a caller still holds.
     */
    private val addWaterMarkImgPathList = mutableListOf<String>()
    private var fileName = ""
    /**
     * Reused by setSaveLongPhotoDate to collect the decoded pages before they are merged.
     */
    private val bitmapList = mutableListOf<Bitmap>()
    /**
     * The certificate watermark canvas is built from these values plus 1000 each, giving 3479 by
     * 4508.
     */
    private var a4Height = 3508
    private var a4Width = 2479
    /**
     * Passed unchanged to setPaintColor in setCertificateAddWater; nothing in this class reassigns
     * it.
     */
    private var waterTextColor = 0
    private val waterTextFontSize = 25
    private val waterTextAlpha = 100
    private lateinit var waterMarkManager : WaterMarkManager
    /**
     * The entry point this page was opened from, read from the bundle and reported with
     * RESULT_PAGE to AppStatistics.
     */
    private var fatherNode: String = ""

    override fun initView() {
        // Without a "bundle" extra, the method returns before generalTableModel is assigned, and
        // nothing on the page is set up.
        val fileResultBundle = intent.getBundleExtra("bundle") ?: return
        // The "filePictureList" entry must hold a GeneralTableModel, or this cast throws.
        generalTableModel = fileResultBundle.getSerializable("filePictureList") as GeneralTableModel
        fatherNode = fileResultBundle.getString(Constant.FILE_FATHER_NODE, "")
        AppStatistics.statistics(this, fatherNode, Constant.RESULT_PAGE)
        generalTableModel.let {
            fileType = it.fileType
            fileName = it.fileName
        }
        initAdapter()
        initBottomView()
        // The page count starts at the full list size, so the select-all control starts out
        // INVISIBLE.
        setSelectPageNum(generalTableModel.fileItemTableModelList.size)
    }

    /**
     * VIP state is checked on every resume, so the watermark hint updates after returning from
     * UserVipActivity, which the ctMove button opens.
     */
    override fun onResume() {
        super.onResume()
        if (UserConfigUtils.isVip(this)){
            binding.slWatermarkLayout.visibility = View.GONE
        }else{
            binding.slWatermarkLayout.visibility = View.VISIBLE
        }
    }

    private fun initBottomView() {
        // fileType 3 appears in this image-bar group as well as having its own certificate
        // handling elsewhere.
        if (fileType == 1 || fileType == 5 || fileType == 3) {
            binding.llShareImgLayout.visibility = View.VISIBLE
            binding.llShareOrcLayout.visibility = View.GONE
        } else {
            binding.llShareImgLayout.visibility = View.GONE
            binding.llShareOrcLayout.visibility = View.VISIBLE
        }
    }

    //选取页码后的页数
    private fun setSelectPageNum(selectPageNum: Int) {
        binding.ctPageNum.text = String.format(
            getString(R.string.str_total_page),
            selectPageNum
        )
        // Select-all is offered only when some pages are unchecked. For example, with 3 of 5 pages
        // checked it becomes VISIBLE; with 5 of 5 it becomes INVISIBLE.
        if (selectPageNum != generalTableModel.fileItemTableModelList.size) {
            binding.ctSelectAll.visibility = View.VISIBLE
        } else {
            binding.ctSelectAll.visibility = View.INVISIBLE
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener{
            finish()
        }
        binding.tvToHome.setOnClickListener {
            isGoHome = true
            finish()
        }
        binding.ctMove.setOnClickListener {
            val userVipBundle = Bundle()
            userVipBundle.putString(Constant.FILE_FATHER_NODE, Constant.RESULT_PAGE)
            StartActivityUtil.startActivity(
                this,
                UserVipActivity::class.java,
                userVipBundle
            )
        }
        // The listener is set on a singleton, so it outlives any single export. It closes the
        // loading dialog and opens the share sheet for the PDF, Word and TXT exports. Empty paths
        // are ignored, which leaves the dialog open.
        ShareFileUtils.getInstance().setShareFileListener { filePath ->
            if (!TextUtils.isEmpty(filePath)) {
                runOnUiThread {
                    LoadingDialogUtil.closeLoadingDialog()
                    ShareUtils.shareFile(this,filePath)
                }
            }
        }
        // PDF export flow: select the pages, ask for a file name, save the renamed model, then
        // build the PDF off the main thread.
        binding.llExportPdf.setOnClickListener { //获取选中的图片导图片即可
            getSelectImgDate()
            if (imgPathList.isEmpty()) {
                ToastUtil.toast(getString(R.string.str_select_img))
                return@setOnClickListener
            }
            CommonDialogUtil.getInstance().editFileName(
                this, fileName
            ) { msg: String ->
                generalTableModel.fileName = msg
                FileOperationController.getInstance().updateGeneralTable(generalTableModel)
                LoadingDialogUtil.showLoadingDialog(
                    this, getString(R.string.str_loading)
                )
                // The PDF is built off the main thread. Non-VIP users export watermarked copies
                // instead of the originals. The loading dialog is closed by the share listener, or
                // here when no watermarked file was produced.
                lifecycleScope.launch(Dispatchers.Default) {
                    // The name is read after the rename callback has updated the model, so the PDF
                    // uses the name the user just entered.
                    val endFileName = generalTableModel.fileName
                    if (UserConfigUtils.isVip(this@ImgNewFileResultActivity)) {
                        createPdfFile(imgPathList, endFileName)
                    }else{
                        var waterMarkFileImgPathList = emptyList<String>()
                        waterMarkFileImgPathList = if (fileType == 3) {
                            setCertificateAddWater(imgPathList)
                        } else {
                            setImgAddWaterMater(imgPathList)
                        }
                        // Every watermark attempt failed, so nothing reaches ShareFileUtils and
                        // its listener will never close the dialog; it is closed here instead.
                        if (waterMarkFileImgPathList.isNotEmpty()){
                            createPdfFile(waterMarkFileImgPathList, endFileName)
                        } else {
                            runOnUiThread { LoadingDialogUtil.closeLoadingDialog() }
                        }
                    }
                }
            }
        }
        // Image share flow. It follows the same VIP and watermark branching as the PDF export but
        // skips the rename dialog; setShareImgData closes the dialog itself.
        binding.llExportImage.setOnClickListener {
            getSelectImgDate()
            if (imgPathList.isEmpty()) {
                ToastUtil.toast(getString(R.string.str_select_img))
                return@setOnClickListener
            }
            LoadingDialogUtil.showLoadingDialog(
                this, getString(R.string.str_loading)
            )
            lifecycleScope.launch(Dispatchers.Default) {
                val endFileName = generalTableModel.fileName
                if (UserConfigUtils.isVip(this@ImgNewFileResultActivity)) {
                    setShareImgData(imgPathList, endFileName)
                }else{
                    var waterMarkFileImgPathList = emptyList<String>()
                    waterMarkFileImgPathList = if (fileType == 3) {
                        setCertificateAddWater(imgPathList)
                    } else {
                        setImgAddWaterMater(imgPathList)
                    }
                    if (waterMarkFileImgPathList.isNotEmpty()){
                        setShareImgData(waterMarkFileImgPathList,endFileName)
                    } else {
                        runOnUiThread { LoadingDialogUtil.closeLoadingDialog() }
                    }
                }
            }
        }
        // Saves each selected page (watermarked when not VIP) to the gallery. setSavePhotoDate
        // shows the success toast.
        binding.llSaveImage.setOnClickListener {
            getSelectImgDate()
            if (imgPathList.isEmpty()) {
                ToastUtil.toast(getString(R.string.str_select_img))
                return@setOnClickListener
            }
            LoadingDialogUtil.showLoadingDialog(
                this, getString(R.string.str_loading)
            )
            lifecycleScope.launch(Dispatchers.Default) {
                if (UserConfigUtils.isVip(this@ImgNewFileResultActivity)) {
                    setSavePhotoDate(imgPathList)
                }else{
                    var waterMarkFileImgPathList = emptyList<String>()
                    waterMarkFileImgPathList = if (fileType == 3) {
                        setCertificateAddWater(imgPathList)
                    } else {
                        setImgAddWaterMater(imgPathList)
                    }
                    if (waterMarkFileImgPathList.isNotEmpty()){
                        setSavePhotoDate(waterMarkFileImgPathList)
                    } else {
                        runOnUiThread { LoadingDialogUtil.closeLoadingDialog() }
                    }
                }
            }
        }
        // Stacks the selected pages into one image through setSaveLongPhotoDate. Non-VIP users get
        // the watermarked pages merged.
        binding.llSaveLongImage.setOnClickListener {
            getSelectImgDate()
            if (imgPathList.isEmpty()) {
                ToastUtil.toast(getString(R.string.str_select_img))
                return@setOnClickListener
            }
            LoadingDialogUtil.showLoadingDialog(
                this, getString(R.string.str_loading)
            )
            lifecycleScope.launch(Dispatchers.Default) {
                if (UserConfigUtils.isVip(this@ImgNewFileResultActivity)) {
                    setSaveLongPhotoDate(imgPathList)
                }else{
                    var waterMarkFileImgPathList = emptyList<String>()
                    waterMarkFileImgPathList = if (fileType == 3) {
                        setCertificateAddWater(imgPathList)
                    } else {
                        setImgAddWaterMater(imgPathList)
                    }
                    if (waterMarkFileImgPathList.isNotEmpty()){
                        setSaveLongPhotoDate(waterMarkFileImgPathList)
                    } else {
                        runOnUiThread { LoadingDialogUtil.closeLoadingDialog() }
                    }
                }
            }
        }
        // Word text-only export. The loading dialog is shown before the rename dialog opens, and
        // only the texts go to ShareFileUtils; the image list passed is empty.
        binding.llExportWord.setOnClickListener {
            getSelectImgDate()
            if (imgPathList.isEmpty()) {
                ToastUtil.toast(getString(R.string.str_select_img))
                return@setOnClickListener
            }
            LoadingDialogUtil.showLoadingDialog(
                this, getString(R.string.str_loading)
            )
            CommonDialogUtil.getInstance().editFileName(
                this, fileName
            ) { msg: String ->
                generalTableModel.fileName = msg
                FileOperationController.getInstance().updateGeneralTable(generalTableModel)
                if (txtList.isNotEmpty()) {
                    // txtList was created with mutableListOf, which yields a java.util.ArrayList
                    // on the JVM, so this cast holds.
                    ShareFileUtils.getInstance().setShareType(
                        mContext,
                        BaseConstant.SHARE_TXT,
                        BaseConstant.SHARE_WORD_FILE,
                        ArrayList(),
                        txtList as java.util.ArrayList<String>,
                        generalTableModel.fileName,
                        generalTableModel.fileType
                    )
                }
            }
        }
        // Word export with images and text. It passes imgPathList directly, so this path uses the
        // unwatermarked pages even for non-VIP users.
        binding.llExportWordImage.setOnClickListener {
            getSelectImgDate()
            if (imgPathList.isEmpty()) {
                ToastUtil.toast(getString(R.string.str_select_img))
                return@setOnClickListener
            }
            LoadingDialogUtil.showLoadingDialog(
                this, getString(R.string.str_loading)
            )
            CommonDialogUtil.getInstance().editFileName(
                this, fileName
            ) { msg: String ->
                generalTableModel.fileName = msg
                FileOperationController.getInstance().updateGeneralTable(generalTableModel)
                if (txtList.isNotEmpty() && imgPathList.isNotEmpty()) {
                    ShareFileUtils.getInstance().setShareType(
                        mContext,
                        BaseConstant.SHARE_IMG_OR_TEXT_FILE,
                        BaseConstant.SHARE_WORD_FILE,
                        imgPathList as java.util.ArrayList<String>,
                        txtList as java.util.ArrayList<String>,
                        generalTableModel.fileName,
                        generalTableModel.fileType
                    )
                }
            }
        }
        // TXT export. It has no empty-selection check; when no text was collected, it closes the
        // loading dialog after the rename.
        binding.llExportTxt.setOnClickListener {
            getSelectImgDate()
            LoadingDialogUtil.showLoadingDialog(
                this, getString(R.string.str_loading)
            )
            CommonDialogUtil.getInstance().editFileName(
                this, fileName
            ) { msg: String ->
                generalTableModel.fileName = msg
                FileOperationController.getInstance().updateGeneralTable(generalTableModel)
                if (txtList.isNotEmpty()) {
                    ShareFileUtils.getInstance().setShareType(
                        mContext,
                        BaseConstant.SHARE_TXT,
                        BaseConstant.SHARE_TXT_FILE,
                        ArrayList(),
                        txtList as java.util.ArrayList<String>,
                        generalTableModel.fileName,
                        fileType
                    )
                } else {
                    LoadingDialogUtil.closeLoadingDialog()
                }
            }
        }
        // Marks every page as checked on the shared model list, then resets the count and
        // refreshes the adapter so the checkboxes redraw.
        binding.ctSelectAll.setOnClickListener {
            for (i in generalTableModel.fileItemTableModelList.indices) {
                generalTableModel.fileItemTableModelList[i].isChecked = true
            }
            setSelectPageNum(generalTableModel.fileItemTableModelList.size)
            adapter.setNewData(generalTableModel.fileItemTableModelList)
            adapter.notifyDataSetChanged()
        }
    }
    private fun initAdapter() {
        // With no pages, the adapter and RecyclerView are left unset.
        if (generalTableModel.fileItemTableModelList.isEmpty()) return
        // The adapter receives the model's own list, so the isChecked changes it makes are the
        // ones getSelectImgDate and the count below read.
        adapter = FileResultAdapter(generalTableModel.fileItemTableModelList)
        adapter.setOnItemClickListener(object : FileResultAdapter.OnItemClickListener {
            override fun itemClickListener() {
                // Recounts all checked pages after each item click rather than tracking deltas, so
                // the count cannot drift from the model.
                var selectNum = 0
                for (i in generalTableModel.fileItemTableModelList.indices) {
                    if (generalTableModel.fileItemTableModelList[i].isChecked) {
                        selectNum++
                    }
                }
                setSelectPageNum(selectNum)
            }
        })
        val decoration = ItemDecoration(this, 0, 10f, 0f)
        decoration.setDrawBorderLeftAndRight(true)
        decoration.setDrawBorderTopAndBottom(true)
        binding.mRecyclerView.addItemDecoration(decoration)
        binding.mRecyclerView.adapter = adapter
    }

    /**
     * Runs on the main thread, inside the click handlers before any coroutine starts. For fileType
     * 3 this includes rendering and writing every certificate image.
     */
    private fun getSelectImgDate() {
        txtList.clear()
        imgPathList.clear()
        if (fileType != 3) {
            for (fileBeanModel in generalTableModel.fileItemTableModelList) {
                var txtFilePathContent = ""
                // The text file is read for every page, checked or not, but only checked pages add
                // their content.
                if (!TextUtils.isEmpty(fileBeanModel.extensionFieldBean.txtString)) {
                    val txtFile =
                        File(fileBeanModel.extensionFieldBean.txtString)
                    txtFilePathContent = TextToTxtUtil.getFileContent(txtFile)
                }
                if (fileBeanModel.isChecked) {
                    txtList.add(txtFilePathContent)
                    // A page's image path is its absolute directory plus the file name chosen by
                    // filterSelectedPos, so the exported image matches the filter picked for that
                    // page.
                    val saveImgPathName = FileScanCommonUtils.getAbsolutePath(fileBeanModel) +
                            FileScanCommonUtils.getFileName(
                                fileBeanModel.extensionFieldBean.filterSelectedPos
                            )
                    imgPathList.add(saveImgPathName)
                }
            }
        } else {
            // Certificates ignore isChecked. Every image returned by getCertificateImage is
            // written to a new jpg.
            val bitmapList = FileScanCommonUtils.getCertificateImage(generalTableModel)
            for ((index,bitmap) in bitmapList.withIndex()){
                // The file name is the current millisecond count with the loop index appended,
                // which keeps names distinct within one pass.
                val cropIdImagePath = FileScanCommonUtils.getRootImagePath(true) +
                        FileScanCommonUtils.createImagePathGetFileName(true) + File.separator +
                        System.currentTimeMillis() + index +".jpg"
                FileScanCommonUtils.saveBitmapToGallery(cropIdImagePath, bitmap)
                imgPathList.add(cropIdImagePath)
            }
        }
    }

    /**
     * Hands the image list to ShareFileUtils for PDF output. The cast requires a
     * java.util.ArrayList, which both imgPathList and the watermark output list are. The dialog is
     * closed later by the share listener.
     */
    fun createPdfFile(list: List<String>, fileName: String) {
        ShareFileUtils.getInstance().setShareType(
            mContext,
            BaseConstant.SHARE_IMG,
            BaseConstant.SHARE_PDF_FILE,
            list as java.util.ArrayList<String>,
            ArrayList(),
            fileName,
            fileType
        )
    }

    //保存图片到相册
    fun setSavePhotoDate(list: List<String>) {
        // The list index is passed along with each path to saveImageToPhoto.
        for ((index, s) in list.withIndex()) {
            ShareUtils.saveImageToPhoto(this, s,index)
        }
        runOnUiThread {
            LoadingDialogUtil.closeLoadingDialog()
            ToastUtil.toast(getString(R.string.str_save_picture_success))
        }
    }

    // 处理多张图时的分享，含单个文件分享
    fun setShareImgData(listData: List<String>, endFileName: String) {
        // More than 9 images are zipped into one file named endFileName and shared as that file.
        // For example, 10 pages produce one zip, while 9 pages are shared as 9 separate files.
        if (listData.size > 9) { //保存至本地进行zip进行分享
            FileScanCommonUtils.dealImageToZip(
                mContext, endFileName, listData
            ) { zipFilePath: String ->
                runOnUiThread {
                    LoadingDialogUtil.closeLoadingDialog()
                    ShareUtils.shareFile(this, zipFilePath)
                }
            }
        } else {
            runOnUiThread {
                LoadingDialogUtil.closeLoadingDialog()
                ShareUtils.shareMultipleFile(this, listData)
            }
        }
    }

    //长截图保存
    fun setSaveLongPhotoDate(listData: List<String>) { // 长截图保存
        // bitmapList is a field and is reset here, so earlier bitmaps are not merged in. A path
        // that does not decode is left out.
        bitmapList.clear()
        for (processImagePath in listData) {
            val bitmap = BitmapFactory.decodeFile(processImagePath)
            if (bitmap != null) bitmapList.add(bitmap)
        }
        if (bitmapList.size > 0) {
            // Merges the decoded pages in list order. The result is saved as a timestamped png and
            // then copied into the photo gallery.
            val newBitmap = Utils.mergeImages(bitmapList)
            val cropIdImagePath =
                FileScanCommonUtils.createImagePathGetFileNameToPath(true) +
                        System.currentTimeMillis() + ".png"
            FileScanCommonUtils.saveBitmapToGallery(cropIdImagePath, newBitmap)
            if (!TextUtils.isEmpty(cropIdImagePath)) {
                ShareUtils.saveImageToPhoto(this, cropIdImagePath, 0)
            }
            runOnUiThread {
                LoadingDialogUtil.closeLoadingDialog()
                ToastUtil.toast(getString(R.string.str_save_picture_success))
            }
        } else {
            // Nothing decoded, so no image is written and only the dialog is closed.
            runOnUiThread { LoadingDialogUtil.closeLoadingDialog() }
        }
    }

    /**
     * Watermarks each image through UiUtils.getAddWaterMarkPath. Results with an empty path or a
     * missing file are dropped, so the output can be shorter than the input, and callers treat an
     * empty result as a failure.
     */
    fun setImgAddWaterMater(list: List<String>): List<String> {
        addWaterMarkImgPathList.clear()
        for ((index,waterMarkImgPath) in list.withIndex()){
            val settingPageImgPath = UiUtils.getAddWaterMarkPath(this,waterMarkImgPath,index)
            if (!TextUtils.isEmpty(settingPageImgPath) && File(settingPageImgPath).exists()){
                addWaterMarkImgPathList.add(settingPageImgPath!!)
            }
        }
        return addWaterMarkImgPathList
    }

    fun setCertificateAddWater(list: List<String>): List<String> {
        addWaterMarkImgPathList.clear()
        // A new WaterMarkManager is built on every call with the enlarged A4 canvas and the
        // certificate tip text, then configured with fixed size, alpha and color before rendering.
        waterMarkManager = WaterMarkManager(
            this,
            a4Width + 1000,
            a4Height+ 1000,
            getString(R.string.str_certificate_tips)
        )
        waterMarkManager.fontSize = waterTextFontSize
        waterMarkManager.fontAlpha = waterTextAlpha
        waterMarkManager.setPaintColor(waterTextColor)
        // The watermark is rendered once and converted to a bitmap, and that single bitmap is
        // combined with every page in the loop.
        val markTextBitmap = waterMarkManager.initMarkTextBitmapDrawable()
        val markTextDrawableBitmap = UiUtils.drawableToBitmap(markTextBitmap)
        addWaterMarkImgPathList.clear()
        for (bitmapPath in list){
            val inputBitmap =
                BitmapFactory.decodeFile(bitmapPath)
            val combineBitmap =
                BitmapUtil.combineBitmap(inputBitmap, markTextDrawableBitmap)
            val ensureCertificateImagePath =
                FileScanCommonUtils.createImagePathGetFileNameToPath(true) + System.currentTimeMillis() + ".png"
            // Each combined page is written to a new timestamped png, and that new path replaces
            // the input path in the returned list.
            FileScanCommonUtils.saveBitmapToGallery(ensureCertificateImagePath, combineBitmap)
            addWaterMarkImgPathList.add(ensureCertificateImagePath)
        }
        return addWaterMarkImgPathList
    }

    override fun onDestroy() {
        // Swaps in an empty listener so the singleton no longer holds or calls back into this
        // activity once it is destroyed.
        ShareFileUtils.getInstance().setShareFileListener { }
        super.onDestroy()
    }

    override fun finish() {
        // On the to-home path, the editing screen behind this page is closed:
        // ImgCertificateActivity for certificates, ImgEditActivity otherwise. Then
        // EVENT_GO_BACK_MAIN is posted and MainActivity is started before this activity finishes.
        if (isGoHome) {
            if (fileType == 3) {
                AppManager.getAppManager().finishActivity(ImgCertificateActivity::class.java)
            } else {
                AppManager.getAppManager().finishActivity(ImgEditActivity::class.java)
            }
            EvenBusUtil.instance().postEventMesage(Constant.EVENT_GO_BACK_MAIN)
            StartActivityUtil.startActivity(this, MainActivity::class.java)
        }
        super.finish()
    }
}
