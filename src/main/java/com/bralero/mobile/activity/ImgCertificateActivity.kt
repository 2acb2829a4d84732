/*
 * Shows one or two processed certificate images on a page scaled from A4, and lets the user change
 * the filter, crop, toggle a text watermark and save. initView reads the GeneralTableModel and its
 * item list from the intent bundle. initData then builds the bottom bar and the filter strip,
 * sizes the page and the image views, and loads the saved filtered files into them. Filter picks,
 * crop events from EventBus and ViewModel results all end in setImgDataView, which reloads the
 * images and closes the loading dialog. imgFilterPosition is shared state: it is copied into every
 * item's filterSelectedPos, and the image paths are built from it. Leaving goes through the
 * overridden finish, which asks for confirmation unless a save has succeeded.
 */
package com.bralero.mobile.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import com.bralero.common.scan.dialog.CommonDialog
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.event.EventMessage
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.utils.BitmapUtil
import com.bralero.common.scan.utils.LoadingDialogUtil
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.utils.UIUtils
import com.bralero.common.scan.view.WaterMarkManager
import com.bralero.common.scan.weight.FileScanTypeManager
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.databinding.ActivityCertificateBinding
import com.bralero.mobile.utils.FileDataUtils
import com.bralero.mobile.utils.FileSaveManagerUtils
import com.bralero.mobile.utils.UserConfigUtils
import com.bralero.mobile.viewmodel.ImgShadowViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.activity.BaseViewModel
import com.common.scanner.bean.EventEditBean
import com.common.scanner.utils.StatisticsUtils
import com.common.scanner.utils.UiUtils
import com.common.scanner.view.AddWaterMarkBottomPopup
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.Serializable

class ImgCertificateActivity : BaseActivity<ActivityCertificateBinding>(ActivityCertificateBinding::inflate) {

    private var screenWidth: Int = 0
    /**
     * Ratio of the on-screen page width to the A4 pixel width; every view size below is a pixel
     * size multiplied by it.
     */
    private var scale: Float = 0f
    private var a4Width: Int = 0
    private var a4Height: Int = 0
    private var isEditFlay = false
    private var isChangeView = false
    private var requestSuccessNum = 0
    private var requestNum = 0
    private var imgFilterPosition = 0
    private var isSaveSuc = false
    /**
     * When true, finish skips the confirm dialog and really closes. It is set after a successful
     * save or when the user confirms.
     */
    private var isFinish = false
    /**
     * Set when Save is tapped; while it is true, onResume repeats the save for a VIP user.
     * fileListSave clears it right after calling saveFileData.
     */
    private var isClickSave = false
    private var defaultImgPosition = 0

    private var fileType = 0

    private var fileChildType = 0
    private var waterTextColor = 0

    /**
     * Index 0 is the first image and index 1 is the second side where the type has one. onEventMsg
     * replaces the whole list.
     */
    private var fileItemTableModelList: MutableList<FileItemTableModel> = ArrayList()

    private lateinit var generalTableModel: GeneralTableModel

    private var fromActivity = 0

    private lateinit var shadowViewModel: ImgShadowViewModel

    /**
     * 一些关于水印的变量
     */
    private lateinit var waterMarkManager: WaterMarkManager
    private val waterTextFontSize = 25 // 水印文字大小
    private val waterTextAlpha = 100 // 透明度
    /**
     * Watermark on/off state. It is null until first set, and addWatermark treats null like false.
     */
    private var addWatermarkData = MutableLiveData<Boolean>() // 是否加水印
    private var waterText: String = "" // 输入的水印文字
    private var fatherNode: String = ""

    /**
     * If the intent has no "bundle" extra, the block is skipped and generalTableModel stays
     * uninitialised, so any later read of it throws.
     */
    override fun initView() {
        StatisticsUtils.getInstance(this).onClickStatistics("id_detail")

        intent.getBundleExtra("bundle")?.run {
            // The cast throws ClassCastException if the extra is not a GeneralTableModel.
            generalTableModel = getSerializable("filePictureList") as GeneralTableModel
            fromActivity = getInt(Constant.FROM_ACTIVITY)
            fatherNode = getString(Constant.FILE_FATHER_NODE, "")
            fileItemTableModelList = generalTableModel.fileItemTableModelList
            fileType = generalTableModel.fileType
            fileChildType = generalTableModel.fileChildType
            binding.topLayout.tvTitle.text = generalTableModel.fileName
            waterTextColor = getColor(R.color.color_333)
        }
    }

    /**
     * Order matters: setImgFilterView takes imgFilterPosition from item 0, and
     * initViewWithOrHeight sizes the views before it ends by loading images into them.
     */
    override fun initData() {
        setBottomView()

        setImgFilterView()

        initViewWithOrHeight()
    }

    /**
     * Repeats the save only for a VIP user whose Save tap is still pending.
     */
    override fun onResume() {
        super.onResume()
        if (UserConfigUtils.isVip(this)) {
            if (isClickSave) {
                fileListSave()
            }
        }
    }

    private fun initViewWithOrHeight() {
        /*
         * A4宽:210mm 高:297mm 1:1.4142
         * 3508 × 2480 像素
         */
        a4Width = 2479
        a4Height = 3508
        screenWidth = UIUtils.getScreenWidth(this) - UIUtils.dip2px(this, 40f)
        // Example: a 1080 px screen at density 2.75 gives 1080 − 110 = 970, so scale = 970 / 2479
        // ≈ 0.3913 and the page is 970 × 1372 px.
        scale = ((screenWidth / (a4Width * 1.0)).toFloat())
        val contaierPv = binding.llContainer.layoutParams
        contaierPv.width = (a4Width * scale).toInt()
        contaierPv.height = (a4Height * scale).toInt()
        binding.llContainer.layoutParams = contaierPv

        // The watermark overlay gets exactly the page size, so its background covers the whole
        // page.
        val waterPv = binding.tvAddWaterMark.layoutParams
        waterPv.width = (a4Width * scale).toInt()
        waterPv.height = (a4Height * scale).toInt()
        binding.tvAddWaterMark.layoutParams = waterPv

        // Certificate dimensions depend on fileChildType and use the same scale, so the
        // certificate keeps its size relative to the page.
        val certificateWidth = BitmapUtil.getCertificateWidth(fileChildType)
        val certificateHeight = BitmapUtil.getCertificateHeight(fileChildType)
        val view1Pv = binding.image1.layoutParams
        view1Pv.width = (certificateWidth * scale).toInt()
        view1Pv.height = (certificateHeight * scale).toInt()
        binding.image1.layoutParams = view1Pv

        // The cast requires image2's parent to be a LinearLayout. The 40dp top margin puts space
        // between image2 and image1.
        val view2Pv = binding.image2.layoutParams as LinearLayout.LayoutParams
        view2Pv.width = (certificateWidth * scale).toInt()
        view2Pv.height = (certificateHeight * scale).toInt()
        view2Pv.setMargins(0, UIUtils.dp2px(this, 40), 0, 0)
        binding.image2.layoutParams = view2Pv

        setImgDataView()
    }

    private fun setImgDataView() {
        /**
         * 根据传递过来的集合去获取本地已经处理过的照片
         */
        fileItemTableModelList[0].run {
            // The path is the item's directory plus the file name for its own filterSelectedPos.
            // If that file is missing, the view is left unchanged.
            val imgPath = FileScanCommonUtils.getAbsolutePath(this) +
                    FileScanCommonUtils.getFileName(
                        extensionFieldBean.filterSelectedPos
                    )
            if (File(imgPath).exists()) {
                setImage1View(imgPath)
            }
        }

        // Without a second side the loading dialog is closed here. For 308 and 303 with two
        // items it is closed when the second image loads in setImage2View.
        if ((fileChildType != FileScanTypeManager.FILE_PASSPORT && fileChildType != FileScanTypeManager.FILE_BANK_CARD) || fileItemTableModelList.size < 2) {
            LoadingDialogUtil.closeLoadingDialog()
        }

        // 这两种证件有第二张图片
        if (fileChildType == FileScanTypeManager.FILE_PASSPORT || fileChildType == FileScanTypeManager.FILE_BANK_CARD) {
            // A passport or bank card with a single item gets no second image; only setImage2View
            // makes image2 visible.
            if (fileItemTableModelList.size > 1) {
                fileItemTableModelList[1].run {
                    val imgPath = FileScanCommonUtils.getAbsolutePath(this) +
                            FileScanCommonUtils.getFileName(
                                extensionFieldBean.filterSelectedPos
                            )
                    if (File(imgPath).exists()) {
                        setImage2View(imgPath)
                    }
                }
            }
        }
    }

    override fun initListener() {
        binding.topLayout.ivBack.setOnClickListener {
            finish()
        }

        // The strip reports two positions. The filter position is written to every item, so all
        // sides share one filter, and then the page is rebuilt.
        binding.mFileRecyclerView.setItemClickListener { defaultPosition, filterPosition ->
            defaultImgPosition = defaultPosition
            imgFilterPosition = filterPosition
            for (i in 0 until fileItemTableModelList.size) {
                fileItemTableModelList[i].extensionFieldBean.setFilterSelectedPos(imgFilterPosition)
            }
            setImageShadowData()
        }

        /**
         * 是否添加水印之后的变化
         */
        addWatermarkData.observe(this) {
            isChangeView = it
            if (isChangeView) {
                binding.tvTextThree.text = getString(R.string.str_cancel_water)
            } else {
                binding.tvTextThree.text = getString(R.string.str_add_water)
                waterText = ""
            }
            setWaterMark()
        }

        // Opens ImgCropActivity with the current items. Messages with
        // EVENT_CROP_OR_REPLACE_PICTURE are handled in onEventMsg.
        binding.tvTextOne.setOnClickListener {
            isEditFlay = true
            Bundle().apply {
                putInt("file_Type", fileType)
                putBoolean(Constant.SELECTED_PICTURE_CROP_STATE, true)
                putBoolean(Constant.IS_HIDE_DELETE, true)
                putSerializable("filePictureList", fileItemTableModelList as Serializable)
                putString(Constant.FILE_FATHER_NODE, fatherNode)
                StartActivityUtil.startActivity(this@ImgCertificateActivity, ImgCropActivity::class.java, this)
            }
        }

        binding.tvTextThree.setOnClickListener {
            isEditFlay = true
            addWatermark()
        }

        binding.slFinish.setOnClickListener {
            isEditFlay = true
            isClickSave = true
            fileListSave()
        }
    }

    /**
     * 保存文件数据操作
     */
    private fun fileListSave() {
        // Writes the current list back to the model first, because onEventMsg may have replaced
        // the list object.
        generalTableModel.fileItemTableModelList = fileItemTableModelList
        FileSaveManagerUtils.saveFileData(this, generalTableModel,
            object : FileSaveManagerUtils.OnSaveFileListen {
                // On success, ImgDealActivity is started with the saved model, and UserVipActivity
                // follows it for a non-VIP user. isFinish is set so that finish posts
                // EVENT_FINISH_CAMERA without asking. A false result does nothing.
                override fun onSaveFileSuccess(isSaveSuccess: Boolean) {
                    if (isSaveSuccess) {
                        isSaveSuc = isSaveSuccess
                        Bundle().apply {
                            putSerializable("filePictureList", generalTableModel)
                            putString(Constant.FILE_FATHER_NODE, fatherNode)
                            StartActivityUtil.startActivity(this@ImgCertificateActivity, ImgDealActivity::class.java, this)
                        }
                        if (!UserConfigUtils.isVip(this@ImgCertificateActivity)){
                            goToVipPage()
                        }

                        isFinish = true
                        finish()
                    }
                }
            })
        // This line runs right after saveFileData is called, not inside the callback.
        isClickSave = false
    }

    private fun goToVipPage(){
        var bundle = Bundle().apply {
            putString(Constant.FILE_FATHER_NODE, fatherNode)
        }
        StartActivityUtil.startActivity(
            this,
            UserVipActivity::class.java,
            bundle
        )
    }

    /**
     * 添加水印
     */
    private fun setWaterMark() {
        if (TextUtils.isEmpty(waterText)) {
            binding.tvAddWaterMark.visibility = View.GONE
        } else {
            binding.tvAddWaterMark.visibility = View.VISIBLE
            waterMarkManager =
                WaterMarkManager(this, a4Width + 1000, a4Height + 1000, waterText).apply {
                    setFontSize(waterTextFontSize)
                    setFontAlpha(waterTextAlpha)
                    setPaintColor(waterTextColor)
                }
            val bitmapDrawable = waterMarkManager.initMarkTextBitmapDrawable()
            binding.tvAddWaterMark.setBackgroundDrawable(bitmapDrawable)
        }
    }

    private fun addWatermark() {
        // When the watermark is on, a tap only turns it off. When it is off or never set, a popup
        // opens and asks for the text.
        if (addWatermarkData.getValue() != null && addWatermarkData.getValue()!!) {
            addWatermarkData.postValue(!addWatermarkData.getValue()!!)
            return
        }
        var editWaterMarkBottomPopup = AddWaterMarkBottomPopup(
            this, fileChildType
        )
        editWaterMarkBottomPopup.setOnDialogClickListener {
            var mCommentContent = editWaterMarkBottomPopup.comment
            editWaterMarkBottomPopup.dismiss()
            // This runs 200 ms after the dismiss. Empty input changes nothing, so the watermark
            // stays off.
            Handler().postDelayed({
                if (mCommentContent.isNotEmpty()) {
                    waterText = mCommentContent
                    addWatermarkData.postValue(true)
                }
            }, 200)
        }

        // The popup opens with the soft keyboard up and is destroyed on dismiss; each tap builds a
        // new one above.
        XPopup.Builder(mContext)
            .autoOpenSoftInput(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .asCustom(editWaterMarkBottomPopup)
            .show()
    }

    /**
     * 设置图像不同的滤镜
     */
    private fun setImageShadowData() {
        if (fileItemTableModelList.isEmpty()) {
            return
        }
        // Becomes true when any item lacks the file for the chosen filter; only then is the
        // loading dialog shown.
        var isHttpResult = false
        for (i in fileItemTableModelList.indices) {
            fileItemTableModelList[i].run {
                val absolutePath = FileScanCommonUtils.getAbsolutePath(this)
                val imgPath = FileScanCommonUtils.getAbsolutePath(this) +
                        FileScanCommonUtils.getFileName(
                            imgFilterPosition
                        )
                // For positions other than 5, the missing file is rendered from absolutePath by
                // getFilterBitmap and written to imgPath. Position 5 only marks the file as
                // missing.
                if (!File(imgPath).exists()) {
                    if (imgFilterPosition != 5) {
                        FileScanCommonUtils.saveBitmapToGallery(
                            imgPath,
                            FileScanCommonUtils.getFilterBitmap(imgFilterPosition, absolutePath)
                        )
                    }
                    isHttpResult = true
                }
            }
        }
        if (isHttpResult) {
            LoadingDialogUtil.showLoadingDialog(
                this,
                getString(R.string.str_loading)
            )
        }
        // Filter position 5 is never rendered locally. It goes through shadowViewModel, and its
        // files are written when resultLiveData reports true.
        if (imgFilterPosition == 5) {
            shadowViewModel.setImageShadowHttp(this, fileItemTableModelList, false)
        } else {
            // setImgDataView loads the new files and closes the dialog opened above.
            setImgDataView()
        }
    }

    private fun setImage1View(imgPath: String) {
        // Memory and disk caching are both off, so each load reads the file as it is on disk at
        // that moment.
        val requestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_all_document_empty)
            .error(R.mipmap.ic_all_document_empty)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        Glide.with(this)
            .asBitmap()
            .load(imgPath)
            .apply(requestOptions)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.image1.setImageBitmap(resource)
                    binding.image1.scaleType = ImageView.ScaleType.FIT_XY
                }
            })
    }

    private fun setImage2View(imgPath: String) {
        binding.image2.visibility = View.VISIBLE
        val requestOptions = RequestOptions()
            .placeholder(R.mipmap.ic_all_document_empty)
            .error(R.mipmap.ic_all_document_empty)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        Glide.with(mContext!!)
            .asBitmap()
            .load(imgPath)
            .apply(requestOptions)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.image2.setImageBitmap(resource)
                    binding.image2.scaleType = ImageView.ScaleType.FIT_XY
                    // The dialog closes here for the two-sided case that setImgDataView leaves
                    // open.
                    LoadingDialogUtil.closeLoadingDialog()
                }
            })
    }

    private fun setImgFilterView() {
        // Only the first original path feeds the filter strip.
        val generalListPath =
            FileScanCommonUtils.getCertificateImageToOriginal(generalTableModel)
        // Item 0's saved filter becomes the current filter. FileDataUtils maps it to the strip's
        // own position.
        imgFilterPosition = fileItemTableModelList[0].extensionFieldBean.filterSelectedPos
        defaultImgPosition = FileDataUtils.getFilterPosition(imgFilterPosition)
        if (generalListPath != null) {
            binding.mFileRecyclerView.setListData(generalListPath[0], imgFilterPosition)
        }
    }

    private fun setBottomView() {
        binding.apply {
            tvTextOne.text = getString(R.string.str_auto_crop)
            UiUtils.setTopImg(this@ImgCertificateActivity, tvTextOne, R.mipmap.ic_crop)

            tvTextTwo.text = getString(R.string.str_filter)
            UiUtils.setTopImg(this@ImgCertificateActivity, tvTextTwo, R.mipmap.ic_filter)

            tvTextThree.text = getString(R.string.str_add_water)
            UiUtils.setTopImg(this@ImgCertificateActivity, tvTextThree, R.mipmap.ic_cancel_water_mark)
        }
    }

    /**
     * 数据监听
     */
    override fun initViewModel(): BaseViewModel {
        shadowViewModel = getViewModel(ImgShadowViewModel::class.java)
        // Only a true result writes files. Each item missing the position-5 file gets
        // getFilterBitmap(2, absolutePath) saved under the position-5 name, and then the page is
        // reloaded.
        shadowViewModel.resultLiveData.observe(this) {
            if (it) {
                for (i in fileItemTableModelList.indices) {
                    val absolutePath =
                        FileScanCommonUtils.getAbsolutePath(fileItemTableModelList[i])
                    val imgPath =
                        absolutePath + FileScanCommonUtils.getFileName(5)
                    if (!File(imgPath).exists()) {
                        FileScanCommonUtils.saveBitmapToGallery(
                            imgPath,
                            FileScanCommonUtils.getFilterBitmap(2, absolutePath)
                        )
                    }
                }
                setImgDataView()
            }
        }
        return shadowViewModel
    }

    /**
     * 拿到自动裁切的照片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMsg(msg: EventMessage<*>) {
        // Only crop or replace messages whose list is not empty are handled; all other messages
        // are ignored.
        if (msg.action == Constant.EVENT_CROP_OR_REPLACE_PICTURE) {
            msg.data?.let {
                // The cast throws if the payload is not an EventEditBean.
                val fileBean = it as EventEditBean
                if (fileBean.fileItemTableModelList.isNotEmpty()) {
                    // The new list replaces the old one in both the field and the model. The
                    // current filter is applied to every new item before the strip and the images
                    // are rebuilt.
                    fileItemTableModelList = fileBean.fileItemTableModelList
                    generalTableModel.fileItemTableModelList = fileItemTableModelList
                    for (i in fileItemTableModelList.indices) {
                        fileItemTableModelList[i].extensionFieldBean.setFilterSelectedPos(
                            imgFilterPosition
                        )
                    }
                    setImgFilterView()
                    setImageShadowData()
                }
            }
        }
    }

    override fun finish() {
        // Only a saved or confirmed exit posts EVENT_FINISH_CAMERA and closes the page.
        if (isFinish) {
            EvenBusUtil.instance().postEventMesage(Constant.EVENT_FINISH_CAMERA)
            super.finish()
        } else {
            val dialog = CommonDialog(
                this,
                resources.getString(R.string.str_finish_page_title)
            ) { _, checkBox ->
                if (checkBox) {
                    // This runs only when the dialog reports the check box as true. It sets
                    // isFinish and calls finish again, which then takes the first branch.
                    isFinish = true
                    finish()
                }
            }
            dialog.setTitle(resources.getString(R.string.str_finish_page_tips))
            dialog.show()
        }
    }
}
