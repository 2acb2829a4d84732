/*
 * Builds a scanner app's home screen: a row of tool tiles, a list of the most recent saved
 * documents and a VIP badge. initView builds the tiles and their adapter, and initData sets up the
 * document adapter. onResume refreshes the badge and reloads up to eight documents from
 * FileOperationController, showing an animated empty view when there are none. Tapping a tile
 * opens the camera with the tile's type code, except type 5, which goes through a storage
 * permission request, a picture picker and then ImgCropActivity. Tapping a document opens a detail
 * activity chosen by its fileType.
 */
package com.bralero.mobile.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bralero.common.scan.event.EventMessage
import com.bralero.common.scan.utils.SpUtil
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.R
import com.bralero.mobile.activity.ImgCameraActivity
import com.bralero.mobile.activity.ImgCountDetailActivity
import com.bralero.mobile.activity.ImgCropActivity
import com.bralero.mobile.activity.ImgDealActivity
import com.bralero.mobile.activity.ImgExcelDetailActivity
import com.bralero.mobile.activity.ImgTxtExtractActivity
import com.bralero.mobile.activity.UserVipActivity
import com.bralero.mobile.adapter.FileDetailAdapter
import com.bralero.mobile.adapter.FileTypeAdapter
import com.bralero.mobile.databinding.FragmentMainBinding
import com.bralero.mobile.dialog.DealPermissionDialog
import com.bralero.mobile.dialog.FileDetailDialog
import com.bralero.mobile.dialog.FileShareDialog
import com.bralero.mobile.utils.FileTypeSharePopupUtils
import com.bralero.mobile.utils.RequestPermissionDialogUtils
import com.bralero.mobile.utils.UserConfigUtils
import com.common.scanner.Constant
import com.common.scanner.activity.BaseFragment
import com.common.scanner.bean.CommonBean
import com.common.scanner.utils.StatisticsUtils
import com.common.scanner.utils.UiUtils
import com.common.scanner.view.EmptyRycView
import com.common.scanner.view.imageSlected.ImagineBean
import com.common.scanner.view.imageSlected.ItemDecoration
import com.common.scanner.view.imageSlected.SelectedPictureActivity
import com.gg.statistics.AppStatistics
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.elrevan.googleplay.permission.PermissionUtils
import com.elrevan.googleplay.permission.StorePermissionListener

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * getAllFileDbDate's empty branch writes lateinit views that findViewId assigns at the end of
 * initView, so initView must have run before the first onResume finds no documents.
 */
class HomeMainFragment : BaseFragment<FragmentMainBinding>(FragmentMainBinding::inflate) {
    var reviewInfo: ReviewInfo? = null
    var mgr: ReviewManager? = null
    private lateinit var generalTableModelList: MutableList<GeneralTableModel>
    /**
     * Read by onResume only while isClickShareBt is true. Nothing in this class assigns it, so any
     * code that sets the flag must assign this first.
     */
    lateinit var generalTableModel: GeneralTableModel
    /**
     * Nothing in this class sets it to true. shareFile and onResume both reset it to false.
     */
    var isClickShareBt = false
    /**
     * Filled by initFileTypeDate with six entries, each carrying one of the type codes 1, 2, 3, 4,
     * 5 or 9.
     */
    private lateinit var fileTypeList: MutableList<CommonBean>
    private var fileTypeAdapter: FileTypeAdapter? = null
    private lateinit var ivEmpty: ImageView
    private lateinit var emptyRycView: EmptyRycView
    private lateinit var mLottieView: LottieAnimationView
    var permission1 = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    override fun initView() {
        AppStatistics.statistics(lContext, Constant.APPLICATION, Constant.MAIN_PAGE);
        initFileTypeDate()
        if (fileTypeList.isNotEmpty()) {
            fileTypeAdapter = FileTypeAdapter(fileTypeList)
            val deaction = ItemDecoration(mActivity, 0, 0f, 10f)
            deaction.setDrawBorderLeftAndRight(true)
            binding.mRecyclerView.addItemDecoration(deaction)
            binding.mRecyclerView.adapter = fileTypeAdapter
            val mLayoutManager: RecyclerView.LayoutManager = InitViewLayoutManager(
                this,
                mActivity
            )
            binding.mRecyclerView.layoutManager = mLayoutManager
            // This block runs only while IS_SHOW_HOME_ANIMATION is false in SpUtil.
            // launchWhenResumed holds the scroll until the fragment is resumed, then it scrolls to
            // the last tile (index 5 for six tiles) and posts ScrollRunnable one second later.
            if (!SpUtil.getBoolean(context, Constant.IS_SHOW_HOME_ANIMATION)) {
                lifecycleScope.launchWhenResumed {
                    binding.mRecyclerView.smoothScrollToPosition(
                        fileTypeList.size
                                - 1
                    )
                    Handler().postDelayed(ScrollRunnable(this@HomeMainFragment), 1000)
                }
            }
        }
        // Must run before getAllFileDbDate can reach setEmptyView, which writes the ivEmpty and
        // emptyRycView fields bound here.
        findViewId()
    }

    private fun findViewId() {
        val emptyView = binding.sclAllDocument.emptyView
        ivEmpty = emptyView.findViewById(R.id.iv_empty)
        emptyRycView = emptyView.findViewById(R.id.emptyRycView)
    }

    override fun initData() {
        initAdapter()
    }

    var adapter: FileDetailAdapter? = null
    /**
     * Reused for every picker result. onActivityResult clears it before filling it, so only the
     * latest batch is passed to ImgCropActivity.
     */
    var fileItemTableModelList: MutableList<FileItemTableModel> = mutableListOf()
    private fun initAdapter() {
        // Starts with no rows; getAllFileDbDate in onResume supplies the data.
        adapter = FileDetailAdapter(arrayListOf())
        adapter!!.setOnItemClickListener(object : FileDetailAdapter.OnItemClickListener {
            override fun itemClickListener(item: GeneralTableModel) {
                setItemClickListener(item)
            }

            // Opens a per-document options dialog whose clicks go to MoreItemClickListener, which
            // is given this fragment.
            override fun clickMoreListener(item: GeneralTableModel) {
                val fileDetailDialog = FileDetailDialog(
                    lContext,
                    item, R.style.dialog
                )
                fileDetailDialog.setOnItemClickListener(
                    MoreItemClickListener(
                        this@HomeMainFragment
                    )
                )
                fileDetailDialog.show()
            }
        })
        // The footer is added once, right after the adapter is created, so it stays below every
        // later setNewData list.
        val footView: View = View.inflate(mActivity, com.common.scanner.R.layout.item_foot, null)
        adapter?.addFooterView(footView)
        binding.mFileRecyclerView.adapter = adapter
    }

    /**
     * Routes by fileType: 1, 3 and 5 open ImgDealActivity, 2 opens ImgTxtExtractActivity, 4 opens
     * ImgExcelDetailActivity and 9 opens ImgCountDetailActivity. Any other value opens nothing.
     * The whole model travels under "filePictureList", with FROM_ACTIVITY set to 1 and MAIN_PAGE
     * as the parent node.
     */
    private fun setItemClickListener(generalTableModel: GeneralTableModel) {
        val bundle = Bundle()
        bundle.putSerializable("filePictureList", generalTableModel)
        bundle.putInt("file_Type", generalTableModel.fileType)
        bundle.putInt(Constant.FROM_ACTIVITY, 1)
        bundle.putString(Constant.FILE_FATHER_NODE, Constant.MAIN_PAGE)
        if (generalTableModel.fileType == 1 || generalTableModel.fileType == 5) {
            StartActivityUtil.startActivity(mActivity, ImgDealActivity::class.java, bundle)
        } else if (generalTableModel.fileType == 2) {
            StartActivityUtil.startActivity(mActivity, ImgTxtExtractActivity::class.java, bundle)
        } else if (generalTableModel.fileType == 4) {
            StartActivityUtil.startActivity(mActivity, ImgExcelDetailActivity::class.java, bundle)
        } else if (generalTableModel.fileType == 3) {
            StartActivityUtil.startActivity(mActivity, ImgDealActivity::class.java, bundle)
        } else if (generalTableModel.fileType == 9) {
            StartActivityUtil.startActivity(mActivity, ImgCountDetailActivity::class.java, bundle)
        }
    }

    override fun onResume() {
        super.onResume()
        // The badge is checked again on every resume, so it disappears when the user returns from
        // UserVipActivity as a VIP.
        if (UserConfigUtils.isVip(lContext)) {
            binding.ivVip.visibility = View.GONE
        } else {
            binding.ivVip.visibility = View.VISIBLE
        }
        // Reloading here picks up documents added or removed on other screens before the deferred
        // share check below.
        getAllFileDbDate()
        // Deferred share. If isClickShareBt is true when the user comes back and is now VIP, the
        // remembered file is shared. generalTableModel is lateinit, so it must be assigned before
        // isClickShareBt is set, or this line throws. Coming back without VIP drops the share.
        if (UserConfigUtils.isVip(mActivity) && isClickShareBt) {
            shareFile(generalTableModel)
        } else {
            isClickShareBt = false
        }
    }

    /**
     * Fetches the general-table records and keeps at most the first eight: 12 records become
     * indices 0 to 7, while 3 records stay 3. With no records the list is cleared, the Lottie
     * animation starts and the layout switches to its empty view.
     */
    fun getAllFileDbDate() {
        val generalTableModels: MutableList<GeneralTableModel> =
            FileOperationController.getInstance().searchGeneralTableWithCondition("").toMutableList()
        if (generalTableModels.isNotEmpty()) {
            // subList returns a view backed by the fetched list, so toMutableList copies it into a
            // separate list for the adapter.
            generalTableModelList =
                generalTableModels.subList(0, generalTableModels.size.coerceAtMost(8))
                    .toMutableList()
            if (generalTableModelList.isEmpty()) {
                adapter?.setNewData(ArrayList())
                setLottieView()
                binding.sclAllDocument.showEmpty()
                setEmptyView()
            } else {
                // tvTitle is made visible here and hidden again by setEmptyView, so the title only
                // shows alongside content.
                binding.sclAllDocument.showContent()
                binding.tvTitle.visibility = View.VISIBLE
            }
            adapter?.setNewData(generalTableModelList)
        } else {
            adapter?.setNewData(ArrayList())
            setLottieView()
            binding.sclAllDocument.showEmpty()
            setEmptyView()
        }
    }

    /**
     * Hides the plain empty image, shows emptyRycView in its place and hides the section title.
     * ivEmpty and emptyRycView must already be bound by findViewId.
     */
    private fun setEmptyView() {
        ivEmpty.visibility = View.GONE
        emptyRycView.visibility = View.VISIBLE
        binding.tvTitle.visibility = View.GONE
    }

    /**
     * Type 4 documents are exported through FileTypeSharePopupUtils; every other type opens
     * FileShareDialog tagged with MAIN_PAGE. Clearing the flag afterwards stops the next onResume
     * from sharing the same file again.
     */
    fun shareFile(generalTableModel: GeneralTableModel) {
        if (generalTableModel.fileType == 4) {
            FileTypeSharePopupUtils.getInstance().exportFile(mActivity, generalTableModel)
        } else {
            val fileShareDialog =
                FileShareDialog(
                    lContext,
                    generalTableModel, Constant.MAIN_PAGE
                )
            fileShareDialog.show()
        }
        isClickShareBt = false
    }

    /**
     * Builds the same bundle as the ivVip click handler in initListener.
     */
    fun goToVipPage() {
        val bundle = Bundle()
        bundle.putString(Constant.FILE_FATHER_NODE, Constant.MAIN_PAGE)
        StartActivityUtil.startActivity(mActivity, UserVipActivity::class.java, bundle)
    }

    /**
     * Looks up the Lottie view inside the empty view on each call, then loads down.json from the
     * assets, with its images under images/, and plays it in a loop.
     */
    private fun setLottieView() {
        mLottieView = binding.sclAllDocument.emptyView.findViewById(com.common.scanner.R.id.lottieView)
        mLottieView.setAnimation("down.json")
        mLottieView.setImageAssetsFolder("images/")
        mLottieView.loop(true)
        mLottieView.playAnimation()
    }

    override fun initListener() {
        binding.ivVip.setOnClickListener {
            StatisticsUtils.getInstance(mActivity).onClickStatistics("home_vip");
            val bundle = Bundle()
            bundle.putString(Constant.FILE_FATHER_NODE, Constant.MAIN_PAGE)
            StartActivityUtil.startActivity(mActivity, UserVipActivity::class.java, bundle)
        }
        // fileTypeAdapter is only created in initView. If it is still null here, the ?. call
        // registers nothing and tile taps do nothing.
        fileTypeAdapter?.setOnItemClickListener(object : FileTypeAdapter.OnItemClickListener {
            override fun itemClickListener(fileType: Int) {
                // A tap that UiUtils.isFastClick reports as too soon after the previous one is
                // dropped.
                if (UiUtils.isFastClick()) {
                    return
                }
                // Type 5 is the image-to-PDF tile. It logs FILE_PDF through AppStatistics here,
                // and setStartPicture logs it again through setStatistics once permission is
                // granted. Every other type goes straight to the camera with its code under
                // "file_Type".
                if (fileType == 5) {
                    AppStatistics.statistics(lContext, Constant.MAIN_PAGE, Constant.FILE_PDF)
                    requestStoragePermiss(fileType)
                } else {
                    setStatistics(fileType)
                    val bundle = Bundle()
                    bundle.putInt("file_Type", fileType)
                    bundle.putString(Constant.FILE_FATHER_NODE, Constant.MAIN_PAGE)
                    StartActivityUtil.startActivity(
                        mActivity,
                        ImgCameraActivity::class.java,
                        bundle
                    )
                }
            }
        })
    }

    /**
     * Asks for READ_MEDIA_IMAGES. Any granted entry in the result map opens the picker, and a
     * refusal shows DealPermissionDialog instead. A map whose values are all false does neither.
     */
    private fun requestStoragePermiss(fileType: Int) {
        PermissionUtils.requestStorePermission(
            mActivity as AppCompatActivity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
            object : StorePermissionListener {
                override fun requestResult(permissionMap: MutableMap<String, Boolean>) {
                    if (permissionMap.containsValue(true)) {
                        setStartPicture(fileType)
                    }
                }

                override fun requestResultIsRefuse() {
                    isShowDealPermissionDialog()
                }
            })
    }

    /**
     * The dialog's allow button hands off to XXPermissions.startPermissionActivity with the
     * storage permissions from backStoragePermission. No other dialog button is handled here.
     */
    private fun isShowDealPermissionDialog() {
        val dialog = DealPermissionDialog(
            lContext, com.common.scanner.R.style.dialog
        )
        dialog.setOnItemClickListener(object : DealPermissionDialog.OnItemClickListener {
            override fun clickAllow() {
                XXPermissions.startPermissionActivity(
                    lContext,
                    RequestPermissionDialogUtils.backStoragePermission()
                )
            }
        })
        dialog.show()
    }

    /**
     * Maps a type code to a click-statistics event name; codes other than 1 to 5 and 9 log
     * nothing.
     */
    private fun setStatistics(type: Int) {
        when (type) {
            2 -> {
                StatisticsUtils.getInstance(mActivity).onClickStatistics("img_to_txt");
            }
            1 -> {
                StatisticsUtils.getInstance(mActivity).onClickStatistics("file_scan");
            }

            3 -> {
                StatisticsUtils.getInstance(mActivity).onClickStatistics("scan_id");
            }
            4 -> {
                StatisticsUtils.getInstance(mActivity).onClickStatistics("img_to_excel");
            }
            9 -> {
                StatisticsUtils.getInstance(mActivity).onClickStatistics("count");
            }
            5 -> {
                StatisticsUtils.getInstance(mActivity).onClickStatistics("img_to_pdf");
            }
        }
    }

    /**
     * Opens the picker for up to 30 images with forceSelectedCount set to 0. The selection comes
     * back through onActivityResult under Constant.REQUEST_CODE.
     */
    private fun setStartPicture(fileType: Int) {
        setStatistics(fileType)
        val intent2 = Intent(activity, SelectedPictureActivity::class.java)
        intent2.putExtra("maxSelectedCount", 30)
        intent2.putExtra("forceSelectedCount", 0)
        startActivityForResult(intent2, Constant.REQUEST_CODE)
    }

    /**
     * Turns the picker's JSON list of ImagineBean, read from SELECTED_RESULT_LIST, into
     * FileItemTableModel pages and opens ImgCropActivity. A null Intent returns before anything is
     * parsed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        val selectListJson = data.getStringExtra(Constant.SELECTED_RESULT_LIST)
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ImagineBean objects rather than maps.
        val listType = object : TypeToken<MutableList<ImagineBean>>() {}.type
        val imagineBeanList = Gson().fromJson<MutableList<ImagineBean>>(selectListJson, listType)
        fileItemTableModelList.clear()
        if (imagineBeanList.isNotEmpty()) {
            for (i in imagineBeanList.indices) {
                val fileItemTableModel =
                    FileItemTableModel(
                        null,
                        imagineBeanList[i].filePath, imagineBeanList[i].filePath, null
                    )
                fileItemTableModel.resultPath = imagineBeanList[i].filePath
                // Adding the index keeps folder names distinct within one batch: if the clock
                // reads 5000, three images get "5000", "5001" and "5002".
                fileItemTableModel.folderName = (System.currentTimeMillis() + i).toString()
                fileItemTableModel.extensionFieldBean.filterSelectedPos = 0
                fileItemTableModelList.add(
                    fileItemTableModel
                )
            }
            val bundle = Bundle()
            // The pages are sent as type 5 with FILE_PDF as the parent node, matching the PDF tile
            // that started the picker.
            bundle.putSerializable("filePictureList", fileItemTableModelList as Serializable)
            bundle.putInt("file_Type", 5)
            bundle.putString(Constant.FILE_FATHER_NODE, Constant.FILE_PDF)
            StartActivityUtil.startActivity(mActivity, ImgCropActivity::class.java, bundle)
        }
    }

    /**
     * Sticky delivery means an event posted before this subscriber registers still reaches it once
     * it does. The handler runs on the main thread because it updates views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMsg(message: EventMessage<*>) {
        when (message.action) {
            Constant.EVENT_CHECK_VIP -> {}
            // A file deletion on another screen reloads the recent list. EVENT_CHECK_VIP is
            // received but does nothing.
            Constant.EVENT_DELETE_FILE -> getAllFileDbDate()
        }
    }

    /**
     * Tiles are added in the order 1, 3, 2, 5, 4, 9. The third CommonBean argument is the type
     * code that setStatistics and the tile listener branch on.
     */
    private fun initFileTypeDate() {
        fileTypeList = ArrayList()
        fileTypeList.add(
            CommonBean(
                getString(com.common.scanner.R.string.str_file_scan),
                com.common.scanner.R.mipmap.ic_file_scan_icon, 1
            )
        )
        fileTypeList.add(
            CommonBean(
                getString(com.common.scanner.R.string.str_certificate_scan),
                com.common.scanner.R.mipmap.ic_scan_id_icon,
                3
            )
        )
        fileTypeList.add(
            CommonBean(
                getString(com.common.scanner.R.string.str_photo_literacy),
                com.common.scanner.R.mipmap.ic_image_to_text_icon,
                2
            )
        )
        fileTypeList.add(
            CommonBean(
                getString(com.common.scanner.R.string.str_image_to_pdf),
                com.common.scanner.R.mipmap.ic_file_pdf_icon,
                5
            )
        )
        fileTypeList.add(
            CommonBean(
                getString(com.common.scanner.R.string.str_form_recognition),
                com.common.scanner.R.mipmap.ic_image_to_excel_icon,
                4
            )
        )
        fileTypeList.add(
            CommonBean(
                getString(com.common.scanner.R.string.str_scan_count),
                com.common.scanner.R.mipmap.ic_file_count_icon,
                9
            )
        )
    }
}
