/*
 * Shows the captured or picked images one per page in a pager of crop fragments, prepares their
 * bitmaps in the background, and on finish writes the edited crops to disk before sending the list
 * on. initView reads the launch bundle. initData then either builds the pages at once or runs
 * background jobs that replace fileItemTableModelList and build the pages afterwards. The finish
 * button waits for initCropSaveSuccess, runs DealCropImgTask for edited items, then
 * startOtherActivity decides the next step from the state flags and fileType: event bus posts, OCR
 * or Excel requests gated on VIP, or an edit page. isClickType links startOtherActivity, onResume
 * and the error observers so a pending request runs once the user is VIP.
 */
package com.bralero.mobile.activity

import android.app.ProgressDialog
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.bralero.camera.ImageNativeUtils
import com.bralero.camera.MyExecutor
import com.bralero.common.scan.dialog.CommonDialog
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.event.EventMessage
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.common.scan.http.bean.FileOCRExcelResultBean
import com.bralero.common.scan.utils.LoadingDialogUtil
import com.bralero.common.scan.utils.SpUtil
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.utils.TimeUtil
import com.bralero.common.scan.utils.ToastUtil
import com.bralero.common.scan.weight.FileScanTypeManager
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.common.scan.utils.AppManager
import com.bralero.mobile.adapter.ViewPageAdapter
import com.bralero.mobile.databinding.ActivityCropBinding
import com.bralero.mobile.fragment.ImgCropFragment
import com.bralero.mobile.utils.DealImgManagerUtils
import com.bralero.mobile.utils.FileDataUtils
import com.bralero.mobile.utils.FileSaveManagerUtils
import com.bralero.mobile.utils.UserConfigUtils
import com.bralero.mobile.viewmodel.ImgExcelViewModel
import com.bralero.mobile.viewmodel.ImgOcrViewModel
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.activity.BaseViewModel
import com.common.scanner.bean.EventEditBean
import com.common.scanner.utils.StatisticsUtils
import com.common.scanner.utils.UiUtils
import com.common.scanner.view.PageNumView

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImgCropActivity : BaseActivity<ActivityCropBinding>(ActivityCropBinding::inflate) {
    /**
     * Ordered images being cropped; background jobs replace the whole list, and defaultPosition
     * indexes into it.
     */
    private var fileItemTableModelList: MutableList<FileItemTableModel> = ArrayList()
    private val fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Never changed here; it is the offset from pager index to the shown page number, so index 2
     * shows page 3.
     */
    private var currentPosition = 1
    /**
     * Pager index of the image being worked on; delete, replace, PDF_SIGN routing and the Excel
     * request all use this index.
     */
    private var defaultPosition = 0 //默认选中的图片
    private var fileType = 0
    private var fileChildType = 0
    private var isSingle = false
    private var addImgState = false //新增加图片判断
    private var cropImgState = false
    private var isHideDeleteView = false
    /**
     * False while initData's background processing runs, set true by dealOriginalImage; until then
     * the finish button only shows a loading dialog.
     */
    var initCropSaveSuccess = true
    private lateinit var progressDialog: ProgressDialog
    private lateinit var currentFragment: ImgCropFragment
    private var isSelectWheelViewPosition = 0
    private lateinit var ocrViewModel: ImgOcrViewModel
    private lateinit var excelViewModel: ImgExcelViewModel

    /**
     * Number of items flagged as edited when finish was pressed; used as the progress dialog
     * maximum for DealCropImgTask.
     */
    var getCropCountNum = 0
    /**
     * Set while a request waits for the VIP page or after it fails, so onResume runs the request
     * once the user is VIP.
     */
    private var isClickType = 0 // 待执行的请求：1 提取文字，2 提取Excel
    private var isCropALL = true
    /**
     * True from the replace tap until the replacement event is handled, so initData reprocesses
     * images instead of only rebuilding pages.
     */
    private var isReplace = false
    var fatherNode = ""

    /**
     * A value of 1 means a GeneralTableModel arrived under "fileResultList" and must be forwarded
     * to the edit page.
     */
    private var fromActivity = 0
    private lateinit var resultFileModel: GeneralTableModel

    /**
     * Without a "bundle" extra it returns early, leaving the list empty so initData also returns
     * without building pages.
     */
    override fun initView() {
        StatisticsUtils.getInstance(this).onClickStatistics("crop_show")
        isImmersionBarEnabled = false
        val bundle = intent.getBundleExtra("bundle") ?: return
        fileType = bundle.getInt("file_Type")
        fileChildType = bundle.getInt("fileType_child")
        fileItemTableModelList =
            bundle.getSerializable("filePictureList") as MutableList<FileItemTableModel>
        addImgState = bundle.getBoolean(Constant.ADD_PICTURE_STATE, false)
        cropImgState = bundle.getBoolean(Constant.SELECTED_PICTURE_CROP_STATE, false)
        isSingle = bundle.getBoolean("isSinge", false)
        isHideDeleteView = bundle.getBoolean(Constant.IS_HIDE_DELETE, false)
        isSelectWheelViewPosition = bundle.getInt("wheelViewPosition", 0)
        defaultPosition = bundle.getInt(Constant.SELECTED_PICTURE_POSITION, 0)
        fatherNode = bundle.getString(Constant.FILE_FATHER_NODE, "")
        fromActivity = bundle.getInt(Constant.FROM_ACTIVITY)
        // resultFileModel is lateinit and only assigned here, so every read of it is guarded by
        // the same fromActivity == 1 check.
        if (fromActivity == 1) {
            resultFileModel = bundle.getSerializable("fileResultList") as GeneralTableModel
        }
        progressDialog = ProgressDialog(this, 5)
        // Horizontal style so initData and DealCropImgTask can drive it as a count, with max set
        // to the number of items being processed.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog.setProgressDrawable(
            getDrawable(R.drawable.circular_progress_dialog))
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setTitle(resources.getString(R.string.str_loading))
        //设置页码 总页码
        if (cropImgState) {
            // Coming from a crop entry opens on the chosen image, so page defaultPosition + 1 of
            // the total, e.g. index 2 of 4 shows 3/4; otherwise page 1.
            binding.pageNumView.setPageNumValue(defaultPosition + 1, fileItemTableModelList.size)
        } else {
            binding.pageNumView.setPageNumValue(currentPosition, fileItemTableModelList.size)
        }
        setTopView()
        setBottomView()
    }

    /**
     * With an empty list nothing is shown. A crop entry with no pending replacement only builds
     * pages from the existing items. Every other case processes the images in the background
     * first.
     */
    override fun initData() {
        if (fileItemTableModelList.isEmpty()) {
            return
        }
        if (cropImgState && !isReplace) {
            //如果从裁剪页面跳转    判断是否有预览图生成---只有一个文件文档能够返回裁剪页面
            initFragmentDate()
        } else {
            progressDialog.max = fileItemTableModelList.size
            progressDialog.show()
            initCropSaveSuccess = false
            //如果摄像机页面有坐标点，需要生成裁剪后的图片数据
            if (SpUtil.getBoolean(this, "camera_crop_view_flag")) {
                //裁剪有坐标点裁剪图片数据
                dealImageCropView()
            }
            //获取原图
            dealOriginalImage()
        }
    }

    private fun setTopView() {
        binding.topLayout.tvTitle.text = getString(R.string.str_crop_title)
        //根据类型区分，删除按钮的显示和隐藏
        if (fileType != 3) {
            binding.topLayout.tvRight.visibility = View.VISIBLE
            UiUtils.setRightImg(this, binding.topLayout.tvRight, R.mipmap.ic_delete)
        } else {
            binding.topLayout.tvRight.visibility = View.INVISIBLE
        }
    }

    private fun setBottomView() {
        binding.bottomLayout.tvTextOne.text = resources.getString(R.string.str_crop_rotate)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextOne, R.mipmap.ic_rotate)
        binding.bottomLayout.tvTextTwo.text = resources.getString(R.string.str_crop_replace)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextTwo, R.mipmap.ic_replace)
        binding.bottomLayout.tvTextThree.text = resources.getString(R.string.str_crop_all)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextThree, R.mipmap.ic_crop_all)
        binding.bottomLayout.tvTextFour.visibility = View.VISIBLE
        binding.bottomLayout.tvTextFour.text = resources.getString(R.string.str_auto_crop)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextFour, R.mipmap.ic_crop_auto)
    }

    override fun onResume() {
        super.onResume()
        // Runs the request stored in isClickType after returning from the VIP page; each request
        // method resets isClickType to 0, so it fires once per pending request.
        if (UserConfigUtils.isVip(this)) {
            when (isClickType) {
                1 -> {
                    //当前请求提取图片文字
                    imageToTxtRequest()
                }

                2 -> {
                    //当前请求提取图片Excel
                    imageToExcelRequest()
                }
            }
        }
    }

    override fun initListener() {
        binding.mViewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Pages are created ahead because offscreenPageLimit equals the page count, so
            // currentFragment is only switched when the selected page is already visible.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                defaultPosition = position
                if (fragmentList[position].isVisible) {
                    currentFragment = fragmentList[position] as ImgCropFragment
                }
                binding.pageNumView.setPageNumValue(
                    currentPosition + position, fileItemTableModelList.size
                )
            }
        })
        binding.topLayout.ivBack.setOnClickListener { finish() }
        // Deletion happens only after the user confirms in the dialog; the callback's Boolean is
        // the confirmation.
        binding.topLayout.tvRight.setOnClickListener {
            val commonDialog = CommonDialog(
                this, resources.getString(
                    R.string.str_delete_tips
                ), { _, bean: Boolean ->
                    if (bean) {
                        setDeleteCurrentData()
                    }
                })
            commonDialog.setTitle(resources.getString(R.string.str_delete_title))
            commonDialog.show()
        }
        binding.bottomLayout.tvTextOne.setOnClickListener {
            currentFragment.setPhotoRotate()
        }
        // isFastClick drops rapid repeat taps; isReplace is set before opening the camera so the
        // returning event reprocesses images in initData.
        binding.bottomLayout.tvTextTwo.setOnClickListener {
            if (!UiUtils.isFastClick()) {
                isReplace = true
                setReplaceCurrentImg()
            }
        }
        binding.bottomLayout.tvTextThree.setOnClickListener { currentFragment.setPhotoAllCrop() }
        binding.bottomLayout.tvTextFour.setOnClickListener {
            if (!UiUtils.isFastClick()) {
                currentFragment.setAutoCrop()
            }
        }
        binding.pageNumView.setListener(object : PageNumView.ClickListener {
            override fun clickPreviousPage() {
                // The index is clamped at 0. Setting the pager fires onPageSelected, which updates
                // the page number.
                if (defaultPosition > 0) {
                    --defaultPosition
                }
                binding.mViewPage.setCurrentItem(defaultPosition, false)
            }

            override fun clickNextPage() {
                // Clamped at the last index, so with 3 images a next tap on index 2 stays on 2.
                if (defaultPosition < fileItemTableModelList.size - 1) {
                    defaultPosition++
                }
                binding.mViewPage.setCurrentItem(defaultPosition, false)
            }
        })
        // Counts edited items, waits for background preparation, then saves crops through
        // DealCropImgTask or routes directly when nothing was edited.
        binding.bottomLayout.slFinish.setOnClickListener {
            StatisticsUtils.getInstance(this).onClickStatistics("crop_next")

            //先判断是否处理完图片
            if (fileItemTableModelList.isEmpty()) {
                return@setOnClickListener
            }
            getCropCountNum = 0
            val sMax = fileItemTableModelList.size
            for (i in 0 until sMax) {
                if (fileItemTableModelList[i].isEdit()) {
                    getCropCountNum++
                }
            }

            // Preparation still running: the loading dialog is left open and the tap does nothing
            // else; dealOriginalImage closes the dialog, and the user must tap again.
            if (!initCropSaveSuccess) {
                LoadingDialogUtil.showLoadingDialog(mContext, "")
                return@setOnClickListener
            }

            LoadingDialogUtil.closeLoadingDialog()
            //如果有需要裁剪 开启任务
            if (getCropCountNum > 0) {
                // The dialog may still be showing from initData; only a closed dialog is reset to
                // 0 with the edited count as maximum.
                if (!progressDialog.isShowing) {
                    progressDialog.setTitle(resources.getString(R.string.str_loading))
                    progressDialog.progress = 0
                    progressDialog.max = getCropCountNum
                    progressDialog.show()
                }
                DealCropImgTask().execute()
            } else {
                //直接跳转
                startOtherActivity()
            }
        }
    }

    /**
     * With more than one image the current one is removed and every page rebuilt; the last
     * remaining image cannot be deleted, the screen closes instead. Example: deleting index 1 of 3
     * leaves 2 pages with the pager on index 1, which now shows the former third image as page
     * 2/2.
     */
    private fun setDeleteCurrentData() {
        if (fileItemTableModelList.size > 1) {
            fileItemTableModelList.removeAt(defaultPosition)
            initFragmentDate()
            binding.pageNumView.setPageNumValue(
                currentPosition + binding.mViewPage.currentItem, fileItemTableModelList.size
            )
        } else {
            // 只有一张图片,直接返回列表页面
            finish()
        }
    }

    /**
     * Opens the camera in replace mode; the new image comes back as EVENT_REPLACE_PICTURE in
     * onEventMsg.
     */
    private fun setReplaceCurrentImg() {
        val bundle = Bundle()
        bundle.putInt("file_Type", fileType)
        bundle.putInt("fileType_child", fileChildType)
        bundle.putBoolean("fileReplaceState", true)
        bundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
        StartActivityUtil.startActivity(this, ImgCameraActivity::class.java, bundle)
    }

    /**
     * The order of checks sets priority: adding images (only when fromActivity is 0), then a crop
     * entry, then PDF signing. After those come text extraction for type 2, Excel for type 4, and
     * finally the certificate or edit page.
     */
    private fun startOtherActivity() {
        val bean = EventEditBean()
        if (addImgState && fromActivity == 0) { //重新增加文档拍摄
            bean.fileItemTableModelList = fileItemTableModelList
            EvenBusUtil.instance().postEventMesage(Constant.EVENT_ADD_PICTURE, bean)
            finish()
        } else if (cropImgState) { //如果从裁剪页面跳转
            bean.fileItemTableModelList = fileItemTableModelList
            EvenBusUtil.instance()
                .postEventMesage(Constant.EVENT_CROP_OR_REPLACE_PICTURE, bean)
            finish()
        } else if (fileType == FileScanTypeManager.PDF_SIGN) {
            bean.fileItemTableModel = fileItemTableModelList[defaultPosition]
            EvenBusUtil.instance()
                .postEventMesage(Constant.EVENT_ADD_SIGN, bean)
            finish()
        } else { //其他页面跳转
            if (fileType == 2) {
                // Stored before the VIP check so that returning from the VIP page lets onResume
                // run the same request.
                isClickType = 1
                if (UserConfigUtils.isVip(this)) {
                    //当前请求提取图片文字
                    imageToTxtRequest()
                } else {
                    //跳转vip页
                    goToVipPage()
                }
                return
            }
            if (fileType == 4) { //当前请求提取图片Excel
                isClickType = 2
                if (UserConfigUtils.isVip(this)) {
                    //当前请求提取图片Excel
                    imageToExcelRequest()
                } else {
                    //跳转vip页
                    goToVipPage()
                }
                return
            }
            //跳转编辑页面
            val model = GeneralTableModel()
            model.setFileType(fileType)
            model.setFileChildType(fileChildType)
            model.setFileItemTableModelList(fileItemTableModelList)
            // Types 9 and 3 take the name prefix from the child type, others from fileType; the
            // current date string is appended.
            if (fileType == 9 || fileType == 3) {
                model.setFileName(
                    FileScanTypeManager.getFileNameType(fileChildType) + TimeUtil.getCurrentDateFile()
                )
            } else {
                model.setFileName(
                    FileScanTypeManager.getFileNameType(fileType) + TimeUtil.getCurrentDateFile()
                )
            }
            // Certificate documents go to their own page with only the model and father node;
            // other types get the full set of extras for the edit page.
            if (fileType == 3) { //跳转证件编辑页面
                val bundle = Bundle()
                bundle.putSerializable("filePictureList", model)
                bundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
                StartActivityUtil.startActivity(this, ImgCertificateActivity::class.java, bundle)
                finish()
            } else { //跳转编辑页面
                val bundle = Bundle()
                bundle.putSerializable("filePictureList", model)
                bundle.putInt("file_Type", fileType)
                bundle.putBoolean("isSinge", isSingle)
                bundle.putBoolean(Constant.ADD_PICTURE_STATE, addImgState)
                bundle.putInt("wheelViewPosition", isSelectWheelViewPosition)
                bundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
                bundle.putInt(Constant.FROM_ACTIVITY, fromActivity)
                if (fromActivity == 1) {
                    bundle.putSerializable("fileResultList", resultFileModel)
                }
                StartActivityUtil.startActivity(this, ImgEditActivity::class.java, bundle)
                finish()
            }
        }
    }

    /**
     * 当前选中图片提取文字
     */
    private fun imageToTxtRequest() {
        // Clears the pending flag first so onResume does not send it again; the OCR request covers
        // every image in the list.
        isClickType = 0
        LoadingDialogUtil.showLoadingDialog(this, getString(R.string.str_loading))
        ocrViewModel.setMultiImageToTxtHttp(this, fileItemTableModelList)
    }

    /**
     * 图片文件提取 excel
     */
    private fun imageToExcelRequest() {
        // Unlike text extraction, only the image at defaultPosition is sent.
        isClickType = 0
        LoadingDialogUtil.showLoadingDialog(this, getString(R.string.str_loading))
        excelViewModel.setImgToExcelHttp(this, fileItemTableModelList[defaultPosition])
    }

    /**
     * Only the father node is passed; the pending request stays in isClickType for onResume.
     */
    private fun goToVipPage() {
        val bundle = Bundle()
        bundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
        StartActivityUtil.startActivity(this, UserVipActivity::class.java, bundle)
    }

    /**
     * 处理裁剪图片数据
     */
    private fun dealImageCropView() {
        // Runs off the main thread and hands progressDialog to the util for progress. The
        // processed list replaces the current one before pages are built on the UI thread.
        MyExecutor.execute(0) {
            val dealData = DealImgManagerUtils.dealImageCorpDate(
                this, fileItemTableModelList, fileType, progressDialog
            )
            fileItemTableModelList = dealData.toMutableList()
            runOnUiThread {
                progressDialog.dismiss()
                //输出裁剪后的图片
                initFragmentDate()
            }
        }
    }

    /**
     * 处理原始图片数据
     */
    private fun dealOriginalImage() {
        MyExecutor.execute(0) {
            //如果无裁剪数据，获取原图  有编辑数据则替换编辑图
            fileItemTableModelList = DealImgManagerUtils.dealOriginalImageData(
                this, fileItemTableModelList,
                progressDialog
            ).toMutableList()
            // When the crop job also runs it builds the pages, so this job skips that step.
            if (!SpUtil.getBoolean(this, "camera_crop_view_flag")) {
                runOnUiThread {
                    progressDialog.dismiss()
                    initFragmentDate()
                }
            }
            // Set after the list has been replaced, so a finish tap after this point sees the
            // prepared items. The UI-thread call closes a loading dialog the finish button may
            // have opened.
            initCropSaveSuccess = true
            runOnUiThread { LoadingDialogUtil.closeLoadingDialog() }
        }
    }

    /**
     * Rebuilds every page from the current list and installs a new adapter. Delete, replace and
     * the background jobs all end here.
     */
    private fun initFragmentDate() {
        if (fileItemTableModelList.isEmpty()) {
            return
        }
        fragmentList.clear()
        val fragmentSize = fileItemTableModelList.size
        for (i in 0 until fragmentSize) {
            val fragment = ImgCropFragment().newInstance(fileItemTableModelList[i])
            fragmentList.add(fragment)
        }
        if (fragmentList.isNotEmpty()) {
            val mAdapter = ViewPageAdapter(
                supportFragmentManager, lifecycle, fragmentList
            )
            binding.mViewPage.adapter = mAdapter
            // A limit equal to the page count keeps every page created, which the visibility check
            // in onPageSelected relies on.
            binding.mViewPage.offscreenPageLimit = fragmentList.size
            binding.mViewPage.setCurrentItem(defaultPosition, false)
            // Read from the pager rather than defaultPosition, since setCurrentItem may land on a
            // different index than the one requested.
            currentFragment = fragmentList[binding.mViewPage.currentItem] as ImgCropFragment
        }
    }

    /**
     * Sticky and on the main thread, so a replacement posted while this screen was hidden is still
     * delivered when it subscribes again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMsg(message: EventMessage<*>) {
        if (message.getAction() == Constant.EVENT_REPLACE_PICTURE && message.getData() != null) {
            val bean = message.getData() as EventEditBean
            if (bean.fileItemTableModel == null) return
            // The new item takes the slot of the current image. initData runs while isReplace is
            // still true, so the images are processed again before the flag is cleared.
            fileItemTableModelList[defaultPosition] = bean.fileItemTableModel!!
            initData()
            isReplace = false
        }
    }

    /**
     * Registers the OCR and Excel observers and returns both view models.
     */
    override fun initViewModelList(): List<BaseViewModel> {
        //图片提取文字
        ocrViewModel = getViewModel(ImgOcrViewModel::class.java)
        // An empty result is ignored. Otherwise the OCR results are saved as a new document, then
        // the camera screen is closed and the text extraction page opened.
        ocrViewModel.resultLiveData.observe(this) { fileModelList: List<FileItemTableModel> ->
            if (fileModelList.isNotEmpty()) {
                LoadingDialogUtil.closeLoadingDialog()
                val model = GeneralTableModel()
                model.setFileType(fileType)
                model.setFileChildType(fileChildType)
                model.setFileItemTableModelList(fileModelList)
                FileSaveManagerUtils.saveFileData(
                    this, model,
                    object : FileSaveManagerUtils.OnSaveFileListen {
                        override fun onSaveFileSuccess(isSaveSuc: Boolean) {
                            if (isSaveSuc) {
                                val bundle = Bundle()
                                bundle.putSerializable("filePictureList", model)
                                bundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
                                AppManager.getAppManager()
                                    .finishActivity(ImgCameraActivity::class.java)
                                StartActivityUtil.startActivity(
                                    this@ImgCropActivity,
                                    ImgTxtExtractActivity::class.java, bundle
                                )
                                finish()
                            }
                        }
                    })
            }
        }
        // An error hides the loading dialog and sets isClickType again, so the next onResume
        // retries for a VIP user.
        ocrViewModel.errorLiveData.observe(this) { aBoolean: Boolean ->
            if (aBoolean) {
                isClickType = 1
                LoadingDialogUtil.closeLoadingDialog()
                ToastUtil.toast(getString(R.string.str_loading_fail))
            }
        }

        //图片转excel
        excelViewModel = getViewModel(ImgExcelViewModel::class.java)
        // On success the current item stores the returned html in originalStr and the file path in
        // targetStr before the whole list is saved.
        excelViewModel.resultLiveData.observe(this) { bean: FileOCRExcelResultBean? ->
            if (bean != null) {
                LoadingDialogUtil.closeLoadingDialog()
                //成功之后存入对应数据
                val model = fileItemTableModelList[defaultPosition]
                model.getExtensionFieldBean().originalStr = bean.html
                model.getExtensionFieldBean().targetStr = bean.filepath
                // Only fileType is set on this model, not the child type.
                val model1 = GeneralTableModel()
                model1.setFileType(fileType)
                model1.setFileItemTableModelList(fileItemTableModelList)
                FileSaveManagerUtils.saveFileData(
                    this, model1, object : FileSaveManagerUtils.OnSaveFileListen {
                        override fun onSaveFileSuccess(isSaveSuc: Boolean) {
                            if (isSaveSuc) {
                                //返回成功后跳转到编辑页面
                                AppManager.getAppManager()
                                    .finishActivity(ImgCameraActivity::class.java)
                                val bundle = Bundle()
                                bundle.putSerializable("filePictureList", model1)
                                bundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
                                // Main screen listeners are notified before the Excel detail page
                                // opens.
                                EvenBusUtil.instance().postEventMesage(Constant.EVENT_GO_BACK_MAIN)
                                StartActivityUtil.startActivity(
                                    this@ImgCropActivity,
                                    ImgExcelDetailActivity::class.java, bundle
                                )
                                finish()
                            }
                        }
                    })
            }
        }
        excelViewModel.errorLiveData.observe(this) { aBoolean: Boolean ->
            if (aBoolean) {
                isClickType = 2
                LoadingDialogUtil.closeLoadingDialog()
                ToastUtil.toast(getString(R.string.str_loading_fail))
            }
        }
        val viewModelList = mutableListOf<BaseViewModel>()
        viewModelList.add(ocrViewModel)
        viewModelList.add(excelViewModel)
        return viewModelList
    }

    /**
     * Writes a file for every item flagged as edited, then calls startOtherActivity on the main
     * thread.
     */
    inner class DealCropImgTask : AsyncTask<Void?, Int?, Boolean>() {
        override fun doInBackground(vararg params: Void?): Boolean {
            if (fileItemTableModelList.isNotEmpty()) {
                val sMax = fileItemTableModelList.size
                for (i in 0 until sMax) {
                    // The progress value is the loop index over all items, not the count of edited
                    // items done so far.
                    publishProgress(i, getCropCountNum)
                    val model = fileItemTableModelList[i]
                    if (model != null && model.isEdit()) {
                        // Decodes the item's stored image from its absolute path plus the name
                        // that getFileName(-1) returns.
                        val file =
                            BitmapFactory.decodeFile(
                                FileScanCommonUtils.getAbsolutePath(model)
                                    + FileScanCommonUtils.getFileName(-1)
                            )
                        //把图片保存到本地
                        val path = FileScanCommonUtils.createImagePathGetFileName(true)
                        FileScanCommonUtils.saveBitmapToGallery(
                            true, path, FileScanCommonUtils.getFileName(
                                -1
                            ), file
                        )
                        //判断是否有裁剪点数据   ，如果有 获取处理后的图片保存
                        val extensionFieldBean = model.getExtensionFieldBean()
                        // Only items with saved corner points get a warped image; the point string
                        // is converted to a long list for the native call.
                        if (extensionFieldBean != null && !TextUtils.isEmpty(extensionFieldBean.getPointStr())) {
                            var bmpPt =
                                ImageNativeUtils.nativeGetPTimg(
                                    file, FileDataUtils.setStringToLongArrayList(
                                        extensionFieldBean.getPointStr()
                                    ), 0
                                )
                            if (bmpPt != null) {
                                if (fileType == FileScanTypeManager.PDF_SIGN) { //如果是签名 进行轮廓优化
                                    // Signature documents get an extra native pass on the warped
                                    // bitmap before it is saved.
                                    bmpPt = ImageNativeUtils.nativeNameSignPic(bmpPt)
                                }
                                //保存裁剪后的图片
                                FileScanCommonUtils.saveBitmapToGallery(
                                    true, path, FileScanCommonUtils.getFileName(
                                        0
                                    ), bmpPt
                                )
                            }
                        }
                        // Clearing the edit flag and storing the new path mean a later finish tap
                        // will not process this item again.
                        model.setEdit(false)
                        model.setResultPath(path)
                    }
                }
            }
            // Always true, so onPostExecute always goes on to startOtherActivity.
            return true
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            // Only the first published value is used; the second one is ignored.
            progressDialog.progress = values[0]!!
        }

        override fun onPostExecute(aBoolean: Boolean) {
            super.onPostExecute(aBoolean)
            progressDialog.dismiss()
            if (aBoolean) {
                startOtherActivity()
            }
        }
    }
}
