/*
 * Hosts the page editor for a scanned document: the pages from the passed GeneralTableModel are
 * shown one ImgEditFragment per page in a ViewPager2, with a filter strip, a page counter and
 * actions to add, crop, sort, sign and OCR pages. fileItemTableModelList is the shared state.
 * Event bus messages from the camera, crop, sort and sign screens replace or extend it, and
 * initFragmentDate then rebuilds the pager and restores the shown index. Saving first checks each
 * page for its filtered output file and may run the shadow view model before FileSaveManagerUtils
 * writes the model and ImgDealActivity opens. Actions that need VIP record isClickType, so
 * onResume can run them once the user returns from the VIP page.
 */
package com.bralero.mobile.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.bralero.common.scan.dialog.CommonDialog
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.event.EventMessage
import com.bralero.common.scan.file.FileScanCommonUtils
import com.bralero.mobile.dialog.CommonDialogUtil
import com.bralero.common.scan.utils.LoadingDialogUtil
import com.bralero.common.scan.utils.SpUtil
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.utils.ToastUtil
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.adapter.ViewPageAdapter
import com.bralero.mobile.databinding.ActivityEditBinding
import com.bralero.mobile.dialog.AddSignTypeDialog
import com.bralero.mobile.dialog.ImgSignDialog
import com.bralero.mobile.fragment.ImgEditFragment
import com.bralero.mobile.utils.FileDataUtils
import com.bralero.mobile.utils.FileSaveManagerUtils
import com.bralero.mobile.utils.UserConfigUtils
import com.bralero.mobile.viewmodel.ImgOcrViewModel
import com.bralero.mobile.viewmodel.ImgShadowViewModel
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.activity.BaseViewModel
import com.common.scanner.bean.EventEditBean
import com.common.scanner.utils.StatisticsUtils
import com.common.scanner.utils.UiUtils
import com.common.scanner.view.PageNumView
import com.common.scanner.view.imageSlected.ImagineBean
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.Serializable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImgEditActivity : BaseActivity<ActivityEditBinding>(ActivityEditBinding::inflate) {

    /**
     * Document passed in under "filePictureList". Sort, crop and add events set their page list
     * back into it, so a save writes the pages currently shown.
     */
    private lateinit var generalTableModel: GeneralTableModel
    /**
     * Assigned only when fromActivity is 1. resultAddImg prepends its pages before a save.
     */
    private lateinit var resultFileModel: GeneralTableModel
    /**
     * One entry per pager page, in display order. The add button stops at 30 entries.
     */
    private var fileItemTableModelList: MutableList<FileItemTableModel> = ArrayList()
    /**
     * Parallel to fileItemTableModelList by index. It is rebuilt from scratch by initFragmentDate
     * whenever the list changes.
     */
    private var fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Fragment that filter and sign changes are drawn on. Page changes replace it only when the
     * new fragment is already visible.
     */
    private lateinit var currentFragment: ImgEditFragment
    /**
     * Offset added to the zero-based pager index for the counter, so index 0 is shown as page 1.
     */
    private var currentPosition = 1
    /**
     * Zero-based index of the page on screen, used by every per-page action.
     */
    private var defaultPosition: Int = 0
    /**
     * 1 records "scan_detail" statistics and any other value records "pdf_detail". The value is
     * also forwarded to the camera and crop screens.
     */
    private var fileType: Int = 0

    /**
     * Set by the add button so added pages go in at addImgPosition instead of at the end.
     */
    var isClickAddImg = false
    /**
     * Insertion index chosen in the add-position dialog.
     */
    private var addImgPosition: Int = 0
    /**
     * Set when an add event arrives, so the next initFragmentDate jumps to the new pages. It is
     * then cleared.
     */
    private var addImgState: Boolean = false

    /**
     * 1 means a second model came in under "fileResultList". It also keeps the VIP tip bar hidden.
     */
    private var fromActivity: Int = 0
    private var isSingle: Boolean = false
    /**
     * When true, resultAddImg must prepend resultFileModel's pages before a save. It is reset
     * after that prepend.
     */
    var isAddImgState: Boolean = false
    private var isSelectWheelViewPosition: Int = 0

    /**
     * Once true, finish() closes without asking and posts EVENT_FINISH_CAMERA.
     */
    private var isFinish: Boolean = false
    private var isSaveSuc = false
    private var imgFilterPosition = 0

    /**
     * Position in the filter strip. initData derives it from the page's filterSelectedPos through
     * FileDataUtils.getFilterPosition.
     */
    private var defaultImgPosition = 2
    /**
     * Follows the checkbox. While true, a filter choice is written to every page, not only the
     * shown one.
     */
    var isUseAllPage = true
    private var isEditFlay = false
    private var fatherNode: String = ""
    /**
     * Pending action: 1 means save, 2 means OCR, 0 means none. onResume replays it for a VIP user,
     * and fileListSave and imageToTxtRequest reset it to 0 after they run.
     */
    private var isClickType = 0
    private lateinit var imageShadowViewModel: ImgShadowViewModel
    private lateinit var ocrViewModel: ImgOcrViewModel
    var isShowDealVipView = false
    var isImgSignFlay = false

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Without the "bundle" extra nothing is read and the page list stays empty.
        val bundle = intent.getBundleExtra("bundle") ?: return
        fileType = bundle.getInt("file_Type")
        fromActivity = bundle.getInt(Constant.FROM_ACTIVITY)
        isSingle = bundle.getBoolean("isSinge", false)
        isAddImgState = bundle.getBoolean(Constant.ADD_PICTURE_STATE, false)
        isSelectWheelViewPosition = bundle.getInt("wheelViewPosition", 0)
        // The model is required. The cast fails if "filePictureList" holds something else.
        generalTableModel = bundle.getSerializable("filePictureList") as GeneralTableModel
        fatherNode = bundle.getString(Constant.FILE_FATHER_NODE, "")
        fileItemTableModelList = generalTableModel.fileItemTableModelList
        if (fromActivity == 1) {
            resultFileModel = bundle.getSerializable("fileResultList") as GeneralTableModel
        }

        setTopView()
        setBottomView()

        // Shows the first page, e.g. "1" of 4 for a four-page document.
        binding.pageNumView.setPageNumValue(currentPosition, fileItemTableModelList.size)
        if (fileType == 1) {
            StatisticsUtils.getInstance(this).onClickStatistics("scan_detail")
        } else {
            StatisticsUtils.getInstance(this).onClickStatistics("pdf_detail")
        }
    }

    override fun initData() {
        // Builds the pager first. The lines below then read the filter of the page at
        // defaultPosition to set the strip's selection and thumbnails.
        initFragmentDate()
        imgFilterPosition =
            fileItemTableModelList[defaultPosition].extensionFieldBean.filterSelectedPos
        defaultImgPosition =
            FileDataUtils.getFilterPosition(fileItemTableModelList[defaultPosition].extensionFieldBean.filterSelectedPos)
        binding.mFilterRecyclerView.setListData(
            fileItemTableModelList[defaultPosition]
        )
    }

    override fun onResume() {
        super.onResume()
        // At the 30-page cap the add button is hidden, matching the early return in its click
        // handler.
        if (fileItemTableModelList.size == 30) {
            binding.tvRight.visibility = View.GONE
        } else {
            binding.tvRight.visibility = View.VISIBLE
        }
        // Replays a save or OCR that was blocked for a non-VIP user, after the VIP page returns.
        // Both paths reset isClickType, so each replay runs once.
        if (UserConfigUtils.isVip(this)) {
            if (isClickType == 1) {
                fileListSave()
            } else if (isClickType == 2) {
                imageToTxtRequest()
            }
        }
        // The tip bar, whose retain button trims to one page, shows only for a non-VIP user with
        // more than one page, and not when fromActivity is 1.
        if (!UserConfigUtils.isVip(this) && fileItemTableModelList.size > 1 && fromActivity != 1) {
            binding.slVipTipsLayout.visibility = View.VISIBLE
        } else {
            binding.slVipTipsLayout.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {

        binding.mViewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                defaultPosition = position
                // A fragment that is not yet visible does not replace currentFragment. The
                // previous one stays the target.
                if (fragmentList[position].isVisible) {
                    currentFragment = fragmentList[position] as ImgEditFragment
                }
                // E.g. selecting index 2 of 5 pages shows 3 of 5.
                binding.pageNumView.setPageNumValue(
                    currentPosition + position,
                    fileItemTableModelList.size
                )
                binding.mFilterRecyclerView.setListData(fileItemTableModelList[defaultPosition])

                val bean = EventEditBean().apply {
                    setPosition(defaultPosition)
                }
                // Tells the fragments which index is now shown, so they can preload its picture.
                EvenBusUtil.instance().postEventMesage(Constant.EVENT_PRELOAD_PICTURE, bean)
            }
        })
        // The strip reports its own position and the filter index. Both are kept for later reads.
        binding.mFilterRecyclerView.setItemClickListener { position, filterPosition ->
            isEditFlay = true
            defaultImgPosition = position
            imgFilterPosition = filterPosition
            // With "all pages" on, every page gets the same filter, e.g. picking filter 3 on a
            // 4-page document sets all four to 3.
            if (isUseAllPage) {
                for (index in fileItemTableModelList.indices) {
                    fileItemTableModelList[index].extensionFieldBean.setFilterSelectedPos(filterPosition)
                }
            }
            fileItemTableModelList[defaultPosition].extensionFieldBean.setFilterSelectedPos(
                filterPosition
            )
            // Only the shown fragment is redrawn at once. Other pages show the new filter once
            // they are drawn again.
            currentFragment.setImgFilterView(fileItemTableModelList[defaultPosition])
        }

        binding.pageNumView.setListener(object : PageNumView.ClickListener {
            override fun clickPreviousPage() {
                // Stays at 0 on the first page. setCurrentItem then fires onPageSelected, which
                // stores the same index again.
                if (defaultPosition > 0) {
                    defaultPosition--
                }
                binding.mViewPage.setCurrentItem(defaultPosition, false)
            }

            override fun clickNextPage() {
                // Stays on the last index, so the next button never passes the list end.
                if (defaultPosition < fileItemTableModelList.size - 1) {
                    defaultPosition++
                }
                binding.mViewPage.setCurrentItem(defaultPosition, false)
            }
        })
        binding.ivBack.setOnClickListener { finish() }
        // Guards the 30-page cap in case the button is tapped before onResume hides it.
        binding.tvRight.setOnClickListener {
            if (fileItemTableModelList.size == 30) {
                return@setOnClickListener
            }
            isClickAddImg = true
            isEditFlay = true
            // The dialog returns the insertion index. The camera screen then opens in add mode,
            // and the new pages come back through EVENT_ADD_PICTURE.
            CommonDialogUtil.getInstance().addImagePosition(
                this,
                defaultPosition,
                fileItemTableModelList.size
            ) { position ->
                addImgPosition = position
                val addImgBundle = Bundle()
                addImgBundle.putInt("file_Type", fileType)
                addImgBundle.putInt("fileSize", fileItemTableModelList.size)
                addImgBundle.putBoolean(Constant.ADD_PICTURE_STATE, true)
                addImgBundle.putBoolean("isSinge", isSingle)
                addImgBundle.putInt("wheelViewPosition", isSelectWheelViewPosition)
                addImgBundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
                StartActivityUtil.startActivity(
                    this,
                    ImgCameraActivity::class.java,
                    addImgBundle
                )
            }
        }

        // Crop gets the whole list and the current index. The edited list comes back through
        // EVENT_CROP_OR_REPLACE_PICTURE.
        binding.bottomLayout.tvTextOne.setOnClickListener {
            isEditFlay = true
            val bundle = Bundle()
            bundle.putInt("file_Type", fileType)
            bundle.putInt(Constant.SELECTED_PICTURE_POSITION, defaultPosition)
            bundle.putBoolean(Constant.SELECTED_PICTURE_CROP_STATE, true)
            bundle.putSerializable("filePictureList", fileItemTableModelList as Serializable)
            bundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
            StartActivityUtil.startActivity(this, ImgCropActivity::class.java, bundle)
        }
        // Sorted order comes back through EVENT_PICTURE_SORT, which replaces the list.
        binding.bottomLayout.tvTextTwo.setOnClickListener {
            isEditFlay = true
            val bundle = Bundle()
            bundle.putSerializable("filePictureList", fileItemTableModelList as Serializable)
            StartActivityUtil.startActivity(this, ImgSortActivity::class.java, bundle)
        }
        binding.bottomLayout.tvTextFour.setOnClickListener {
            isEditFlay = true
            isShowAddSignDialog()
        }
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            isUseAllPage = isChecked
        }
        // Ignores rapid repeat taps. isClickType 2 lets onResume start OCR if the user becomes VIP
        // on the VIP page.
        binding.bottomLayout.tvTextThree.setOnClickListener {
            if (UiUtils.isFastClick()) {
                return@setOnClickListener
            }
            isEditFlay = true
            isClickType = 2
            if (UserConfigUtils.isVip(this)) {
                imageToTxtRequest()
            } else {
                goToVipPage()
            }
        }
        // Same repeat-tap guard. isClickType 1 lets onResume retry the save after the VIP page.
        binding.bottomLayout.slFinish.setOnClickListener {
            if (UiUtils.isFastClick()) {
                return@setOnClickListener
            }
            isEditFlay = true
            //保存按钮
            StatisticsUtils.getInstance(this).onClickStatistics("edit_save")
            isClickType = 1
            fileListSave()
        }
        binding.tvRetainPage.setOnClickListener { deleteListData() }
        binding.tvUpgradeNow.setOnClickListener { goToVipPage() }
    }

    private fun deleteListData() {
        // Does nothing with 0 or 1 pages.
        if (fileItemTableModelList.isEmpty() || fileItemTableModelList.size <= 1) return
        // Removes every page after the first in place, e.g. 5 pages leave only index 0. The pager
        // is then rebuilt on that single page.
        fileItemTableModelList.subList(1, fileItemTableModelList.size).clear()
        initFragmentDate()
        //当前逻辑只保留一页
        binding.slVipTipsLayout.visibility = View.GONE
    }

    private fun isShowAddSignDialog() {
        val signImgPathList = UiUtils.getFileList(FileScanCommonUtils.getSignPath())
        val fileItemTableModel = fileItemTableModelList[defaultPosition]
        // A page whose result still points at its original folder first gets its own folder. The
        // folder is named by the current millisecond time and copied from the old result folder,
        // so the signature is written into the copy.
        if (fileItemTableModel.resultPath == fileItemTableModel.originalPath) {
            val resultPath = System.currentTimeMillis()
            val newSignImgPath = FileScanCommonUtils.getRootImagePath(true) + resultPath + "/"
            FileScanCommonUtils.copy(
                FileScanCommonUtils.getRootImagePath(false) + fileItemTableModel.resultPath + "/",
                newSignImgPath
            )
            fileItemTableModel.setResultPath(resultPath.toString())
        }
        // Saved signatures in the sign folder open the picker dialog. With none saved, the dialog
        // for adding a new signature opens.
        if (signImgPathList.size > 0) {
            ImgSignDialog(this, signImgPathList, fileItemTableModel, fatherNode).show()
        } else {
            AddSignTypeDialog(this, fileItemTableModel, fatherNode).show()
        }
    }

    private fun startImgAddSignActivity() {
        val bundle = Bundle()
        // Only the current page is passed to the sign screen.
        bundle.putSerializable("filePictureList", fileItemTableModelList[defaultPosition])
        StartActivityUtil.startActivity(this, ImgPdfSignActivity::class.java, bundle)
    }

    private fun goToVipPage() {
        val vipBundle = Bundle()
        // fatherNode is carried along so the VIP screen keeps the same folder context.
        vipBundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
        StartActivityUtil.startActivity(this, UserVipActivity::class.java, vipBundle)
    }

    /**
     * Counts pages whose output file for their chosen filter is missing. The shadow request runs
     * only when at least one is missing and a page has type 5; it sends the type-5 pages without
     * their file, then saves. Otherwise the pages are saved directly.
     */
    private fun fileListSave() {
        var saveCount = 0
        for (index in fileItemTableModelList.indices) {
            val imgPath = fileItemTableModelList[index]
            // Expected output path: the page's folder plus the file name for its selected filter.
            val file = File(
                FileScanCommonUtils.getAbsolutePath(imgPath) + FileScanCommonUtils.getFileName(
                    imgPath.extensionFieldBean.filterSelectedPos
                )
            )
            if (!file.exists()) {
                saveCount += 1
            }
        }

        // E.g. 3 pages, one output file missing and one page on filter 5 go through the shadow
        // request. Missing files with no filter-5 page save directly.
        if (saveCount > 0 && fileItemTableModelList.any { it.extensionFieldBean.filterSelectedPos == 5 }) {
            // The save then continues in the resultLiveData observer set up in initViewModelList.
            imageShadowViewModel.setImageShadowHttp(this, fileItemTableModelList, true)
        } else {
            onSaveData()
        }
        isClickType = 0
    }

    //保存数据
    private fun onSaveData() {
        // Extra pages are prepended first, so the saved model includes them.
        if (isAddImgState) {
            resultAddImg()
        }
        // On success the saved model opens in ImgDealActivity, and a non-VIP user also gets the
        // VIP page. isFinish lets finish() close without the confirm dialog. A failed save leaves
        // the screen open with no message.
        FileSaveManagerUtils.saveFileData(this,
            generalTableModel,
            object : FileSaveManagerUtils.OnSaveFileListen {
                override fun onSaveFileSuccess(isSaveSuccess: Boolean) {
                    if (isSaveSuccess) {
                        isSaveSuc = isSaveSuccess;
                        isFinish = true;
                        val bundle = Bundle()
                        bundle.putSerializable("filePictureList", generalTableModel)
                        bundle.putBoolean("isSinge", isSingle)
                        bundle.putInt("wheelViewPosition", isSelectWheelViewPosition)
                        bundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
                        bundle.putInt(Constant.FROM_ACTIVITY, fromActivity)
                        StartActivityUtil.startActivity(
                            this@ImgEditActivity,
                            ImgDealActivity::class.java,
                            bundle
                        )
                        if (!UserConfigUtils.isVip(this@ImgEditActivity)) {
                            goToVipPage()
                        }
                        finish()
                    }
                }
            })
    }

    //图片转txt
    private fun imageToTxtRequest() {
        // The loading dialog is closed by either OCR observer in initViewModelList.
        LoadingDialogUtil.showLoadingDialog(this, getString(R.string.str_loading));
        // Only the page at the pager's current item is sent, not the whole document.
        ocrViewModel.setImageToTxtHttp(
            this,
            fileItemTableModelList[binding.mViewPage.currentItem]
        )
        isClickType = 0
    }


    private fun initFragmentDate() {
        // An empty list keeps the existing fragments and adapter untouched.
        if (fileItemTableModelList.isEmpty()) {
            return
        }
        fragmentList.clear()
        // Each fragment gets its page, its index and the total count.
        for (i in fileItemTableModelList.indices) {
            val fragment =
                ImgEditFragment().newInstance(fileItemTableModelList[i], i, fileItemTableModelList.size)
            fragmentList.add(fragment)
        }
        if (!fragmentList.isEmpty()) {
            val adapter = ViewPageAdapter(supportFragmentManager, this.lifecycle, fragmentList)
            binding.mViewPage.adapter = adapter
            // Keeps every other page alive offscreen, e.g. 4 pages give a limit of 3. A single
            // page gives 2.
            binding.mViewPage.offscreenPageLimit =
                if (fragmentList.size - 1 > 0) fragmentList.size - 1 else 2
            // After an add, the pager jumps to the insertion index, which is where the first added
            // page lands. Otherwise it jumps to size, which ViewPager2 clamps to the last page.
            if (addImgState) {
                addImgState = false
                if (isClickAddImg) {
                    binding.mViewPage.setCurrentItem(addImgPosition, false)
                } else {
                    binding.mViewPage.setCurrentItem(fileItemTableModelList.size, false)
                }
            } else {
                // Other rebuilds stay on the same index. If the list got shorter, the pager clamps
                // it to the last page.
                binding.mViewPage.setCurrentItem(defaultPosition, false)
            }
            // Read back from the pager after setCurrentItem, so currentFragment, the page index and
            // the counter match the page actually shown (the pager reports no change when a
            // shorter list leaves it on the same index).
            currentFragment = fragmentList[binding.mViewPage.currentItem] as ImgEditFragment
            defaultPosition = binding.mViewPage.currentItem
            binding.pageNumView.setPageNumValue(currentPosition + defaultPosition, fileItemTableModelList.size)
        }
    }

    private fun setTopView() {
        // The add button in the top bar gets its icon, label and white text.
        UiUtils.setLeftImg(this, binding.tvRight, R.mipmap.ic_add)
        binding.tvRight.text = getText(R.string.str_add)
        binding.tvRight.setTextColor(resources.getColor(R.color.main_white))
    }

    @SuppressLint("SetTextI18n")
    private fun setBottomView() {
        // Fills the four bottom actions with their labels and icons: crop, sort, to-text and sign.
        binding.bottomLayout.tvTextOne.text = getString(R.string.str_edit)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextOne, R.mipmap.ic_crop)
        binding.bottomLayout.tvTextTwo.text = getString(R.string.str_sort)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextTwo, R.mipmap.ic_sort)
        binding.bottomLayout.tvTextThree.text = getString(R.string.str_image_to_txt)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextThree, R.mipmap.ic_to_txt)
        binding.bottomLayout.tvTextFour.visibility = View.VISIBLE
        binding.bottomLayout.tvTextFour.text = getString(R.string.str_sign)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextFour, R.mipmap.ic_sign)

    }

    /**
     * Page count read live from the list, so it follows every add, trim and replace.
     */
    val listSize: Int
        get() = fileItemTableModelList.size

    override fun initViewModelList(): MutableList<BaseViewModel>? {
        imageShadowViewModel = getViewModel(ImgShadowViewModel::class.java)
        // A true shadow result runs the same save flow as onSaveData. False leaves the screen as
        // it is.
        imageShadowViewModel.resultLiveData.observe(this) {
            if (it) {
                //保存数据
                if (isAddImgState) {
                    resultAddImg()
                }
                FileSaveManagerUtils.saveFileData(this,
                    generalTableModel,
                    object : FileSaveManagerUtils.OnSaveFileListen {
                        override fun onSaveFileSuccess(isSaveSuccess: Boolean) {
                            if (isSaveSuccess) {
                                isSaveSuc = isSaveSuccess
                                isFinish = true
                                val bundle = Bundle()
                                bundle.putSerializable("filePictureList", generalTableModel)
                                bundle.putBoolean("isSinge", isSingle)
                                bundle.putInt("wheelViewPosition", isSelectWheelViewPosition)
                                bundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
                                bundle.putInt(Constant.FROM_ACTIVITY, fromActivity)
                                StartActivityUtil.startActivity(
                                    this@ImgEditActivity,
                                    ImgDealActivity::class.java,
                                    bundle
                                )
                                if (!UserConfigUtils.isVip(this@ImgEditActivity)) {
                                    goToVipPage()
                                }
                                finish()
                            }
                        }
                    })
            }
        }
        //图片转txt
        ocrViewModel = getViewModel(ImgOcrViewModel::class.java)
        // The returned pages are wrapped in a new model for the text screen. An empty result
        // leaves the loading dialog open.
        ocrViewModel.resultLiveData.observe(this) {
            if (it.isNotEmpty()) {
                LoadingDialogUtil.closeLoadingDialog();
                val generalTableModel = GeneralTableModel()
                generalTableModel.setFileItemTableModelList(it)
                val bundle = Bundle()
                bundle.putSerializable("filePictureList", generalTableModel)
                bundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
                StartActivityUtil.startActivity(this, ImgTxtExtractActivity::class.java, bundle)
            }
        }
        // A failure closes the loading dialog and shows a toast.
        ocrViewModel.errorLiveData.observe(this) {
            if (it) {
                LoadingDialogUtil.closeLoadingDialog();
                ToastUtil.toast(getString(R.string.str_loading_fail))
            }
        }
        // Both view models go back to the base activity.
        return mutableListOf(imageShadowViewModel, ocrViewModel)
    }

    private fun resultAddImg() {
        // Prepends at index 0, e.g. list [A, B] with result [X] becomes [X, A, B], then writes the
        // list back to the model.
        if (resultFileModel.fileItemTableModelList.size > 0) {
            fileItemTableModelList.addAll(0, resultFileModel.fileItemTableModelList)
            generalTableModel.setFileItemTableModelList(fileItemTableModelList)
        }
        // Cleared so the pages are not prepended a second time.
        isAddImgState = false
    }

    fun updateImageFilter() {
        // Refreshes the strip thumbnails for the shown page.
        binding.mFilterRecyclerView.updateItemImgFilter(
            fileItemTableModelList[defaultPosition],
        )
        // The review prompt is tried until one request succeeds.
        if (!SpUtil.getBoolean(this, "isShowComment")) {
            showComment()
        }
    }

    private fun showComment() {
        //创建ReviewManager
        val manager = ReviewManagerFactory.create(this)
        //请求应用内弹窗
        val request = manager.requestReviewFlow()
        // The "isShowComment" flag is saved only after requestReviewFlow succeeds, so a failed
        // request is retried on the next filter update.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // 获得ReviewInfo 对象
                val reviewInfo = task.result
                //弹出应用内评论弹窗 启动评论流程
                val flow: Task<Void> = manager.launchReviewFlow(this, reviewInfo!!)
                flow.addOnFailureListener {
                    Log.e("test", "启动应用内评价弹窗失败 $it")
                }
                flow.addOnSuccessListener {
                    Log.e("test", "启动应用内评价弹窗成功 ")
                }
                flow.addOnCanceledListener {
                    Log.e("test", "启动应用内评价弹窗成功 ")
                }
                SpUtil.saveBoolean(this, "isShowComment", true)
            } else {
                Log.e("test", "========启动应用内评价弹窗失败=====")
            }
        }
    }

    /**
     * Handlers run on the main thread, because each one touches views or the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMsg(message: EventMessage<*>) {
        if (message.action == Constant.EVENT_ADD_PICTURE) {
            //添加图片
            if (message.data != null) {
                val bean = message.data as EventEditBean
                // Added pages go in at the chosen position, or at the end when the add was not
                // started from this screen's add button.
                if (bean.fileItemTableModelList != null && bean.fileItemTableModelList.size > 0) {
                    if (isClickAddImg) {
                        fileItemTableModelList.addAll(addImgPosition, bean.fileItemTableModelList)
                    } else {
                        fileItemTableModelList.addAll(
                            fileItemTableModelList.size,
                            bean.fileItemTableModelList
                        )
                    }
                    // Makes the rebuild jump to the added pages instead of staying on
                    // defaultPosition.
                    addImgState = true
                    //刷新文件
                    initFragmentDate()
                }
            }
        } else if (message.action == Constant.EVENT_CROP_OR_REPLACE_PICTURE) {
            if (message.data != null) {
                val bean = message.data as EventEditBean
                //刷新文件
                if (bean.fileItemTableModelList != null) {
                    // Takes the list from the crop screen as the new list and sets it into the
                    // model.
                    fileItemTableModelList = bean.fileItemTableModelList
                    generalTableModel.setFileItemTableModelList(fileItemTableModelList)
                    initFragmentDate()
                }
            }
        } else if (message.action == Constant.EVENT_PICTURE_SORT) {
            if (message.data != null) {
                val bean = message.data as EventEditBean
                if (bean.fileItemTableModelList != null) {
                    // Same replacement for the sorted list.
                    fileItemTableModelList = bean.fileItemTableModelList
                    generalTableModel.setFileItemTableModelList(fileItemTableModelList)
                    initFragmentDate()
                }
            }
        } else if (message.action.equals(Constant.EVENT_VIEWPAGER_ENABLED)) {
            if (message.data != null) {
                // Turns swipe paging on or off, as requested by the message.
                val viewPageState = message.data as Boolean
                binding.mViewPage.isUserInputEnabled = viewPageState
            }
        } else if (message.action.equals(Constant.EVENT_ADD_SIGN_SUCCESS)) {
            // Set even when the message carries no data.
            isImgSignFlay = true
            if (message.data != null) {
                val bean = message.data as EventEditBean
                if (bean.fileItemTableModel != null) {
                    // The signed page replaces the one on screen at the same index.
                    fileItemTableModelList[defaultPosition] = bean.fileItemTableModel!!
                    if (fragmentList[defaultPosition].isVisible) {
                        currentFragment = fragmentList[defaultPosition] as ImgEditFragment
                        // Reset to -1 before the signed page is redrawn.
                        currentFragment.defaultFilterPosition = -1
                        currentFragment.setImgFilterView(fileItemTableModelList[defaultPosition])
                    }
                    binding.mFilterRecyclerView.setListData(fileItemTableModelList[defaultPosition])
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without result data nothing happens.
        data ?: return;
        val res = data.getStringExtra(Constant.SELECTED_RESULT_LIST);
        val listType = object : TypeToken<List<ImagineBean>>() {}.type
        val selectedList: MutableList<ImagineBean> = Gson().fromJson(res, listType)
        var signImgPath = ""
        if (selectedList.isEmpty()) {
            return
        }
        val bundle = Bundle()
        // Each pass overwrites the same key, so only the last selected path is sent, e.g. 3
        // selections send the third.
        for (i in selectedList.indices) {
            signImgPath = selectedList[i].filePath.toString()
            bundle.putString("fileSignImgPath", signImgPath)
        }
        bundle.putSerializable("filePictureList", fileItemTableModelList[defaultPosition])
        bundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
        StartActivityUtil.startActivity(this, ImgSignCropActivity::class.java, bundle)
    }
    override fun finish() {
        // With isFinish set, the screen closes and EVENT_FINISH_CAMERA is posted. Otherwise a
        // confirm dialog is shown first.
        if (isFinish) {
            EvenBusUtil.instance().postEventMesage(Constant.EVENT_FINISH_CAMERA)
            super.finish()
        } else {
            val dialog = CommonDialog(
                this,
                resources.getString(R.string.str_finish_page_title)
            ) { dialog, isSureClick ->
                if (isSureClick) {
                    // Confirming sets isFinish, so the recursive finish() call takes the first
                    // branch and closes the screen.
                    isFinish = true
                    finish()
                }
            }
            dialog.setTitle(resources.getString(R.string.str_finish_page_tips))
            dialog.show()
        }
    }
}
