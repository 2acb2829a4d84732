/*
 * Shows the text extracted from one or more scanned images, one page per image, and offers copy,
 * translate, share and save actions on it. initView reads the passed GeneralTableModel and its
 * item list, initFragment builds the pager from that list, and initListener wires the pager and
 * the bottom buttons to the current fragment. Share and save need VIP; when the user lacks it,
 * isClickType records the pending action and onResume replays it after the VIP page returns. Every
 * exit goes through the overridden finish, which may ask for confirmation before closing.
 */
package com.bralero.mobile.activity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.bralero.common.scan.dialog.CommonDialog
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.mobile.dialog.CommonDialogUtil
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.utils.TimeUtil
import com.bralero.common.scan.utils.ToastUtil
import com.bralero.common.scan.weight.FileScanTypeManager
import com.bralero.common.scan.weight.manager.FileOperationController
import com.bralero.common.scan.weight.model.FileItemTableModel
import com.bralero.common.scan.weight.model.GeneralTableModel
import com.bralero.mobile.MainActivity
import com.bralero.mobile.adapter.ViewPageAdapter
import com.bralero.mobile.databinding.ActivityExtractBinding
import com.bralero.mobile.fragment.ImgTxtExtractFragment
import com.bralero.mobile.utils.FileSaveManagerUtils
import com.bralero.mobile.utils.FileTypeSharePopupUtils
import com.bralero.mobile.utils.UserConfigUtils
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.utils.StatisticsUtils
import com.common.scanner.utils.UiUtils

/**
 * Description  文本提取详情页面
 */
class ImgTxtExtractActivity : BaseActivity<ActivityExtractBinding>(ActivityExtractBinding::inflate) {

    /****
     * 页面来源
     */
    private var fromActivity = 0

    /****
     * 是否还编辑状态 以及没有保存过
     */
    private var isEditFlay = false

    /****
     * 点击的某条数据
     */
    private var defaultPosition = 0
    /**
     * Parent-node value taken from the incoming bundle and only forwarded to the VIP page.
     */
    private var fatherNode = ""

    /****
     * 回到这一页面时待执行的操作 0-》无 1-》保存文件 2-》分享文件
     */
    private var isClickType = 0

    /****
     * 图片数据列表
     */
    private lateinit var fileItemTableModelList: List<FileItemTableModel>

    /****
     * 文档类型
     */
    private var fileType = 0

    /****
     * 当前选中的数据
     */
    private var selectPosition = 0

    /***
     * 是否需要finish 按钮判断
     */
    private var isFinish = false

    /****
     * fragment 列表
     */
    private val fragmentList: MutableList<Fragment> = mutableListOf()

    /****
     * 当前显示的页码
     */
    private var currentPosition = 1

    /****
     * 当前的展示的Fragment数据
     */
    private lateinit var currentFragment: ImgTxtExtractFragment

    /****
     * 文件类型基本信息模型
     */
    private lateinit var generalTableModel: GeneralTableModel

    /**
     * Fills the model fields from the "bundle" extra; fileItemTableModelList, fileType and
     * generalTableModel are only assigned here, and initFragment reads them.
     */
    override fun initView() {
        StatisticsUtils.getInstance(this).onClickStatistics("txt_detail")
        isImmersionBarEnabled = false
        // When the bundle is absent, none of the model fields are set and the title and page
        // counter keep their layout defaults.
        val bundle = intent.getBundleExtra("bundle")
        if (bundle != null) {
            generalTableModel = bundle.getSerializable("filePictureList") as GeneralTableModel
            fatherNode = bundle.getString(Constant.FILE_FATHER_NODE, "")
            fileItemTableModelList = generalTableModel.fileItemTableModelList
            fileType = generalTableModel.fileType
            fromActivity = bundle.getInt(Constant.FROM_ACTIVITY)
            if (!TextUtils.isEmpty(generalTableModel.fileName)) {
                binding.topLayout.tvTitle.text = generalTableModel.fileName
            } else {
                binding.topLayout.tvTitle.text = getText(R.string.str_photo_literacy)
            }
            //fileType 不为1时显示页码
            if (fileType != 1) {
                binding.pageNumView.visibility = View.VISIBLE
                binding.pageNumView.setPageNumValue(currentPosition, fileItemTableModelList.size)
            } else {
                binding.pageNumView.visibility = View.GONE
            }
            //设置底部按钮
            setBottomView()
        }
    }

    /***
     * 设置底部按钮状态
     */
    private fun setBottomView() {
        binding.bottomLayout.tvTextOne.text = getString(R.string.str_copy)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextOne, R.mipmap.ic_copy)
        binding.bottomLayout.tvTextTwo.text = getString(R.string.str_translation)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextTwo, R.mipmap.ic_translation)
        binding.bottomLayout.tvTextThree.text = getString(R.string.str_share)
        UiUtils.setTopImg(this, binding.bottomLayout.tvTextThree, R.mipmap.ic_txt_share)
        val finishLayout = binding.bottomLayout.slFinish.layoutParams as LinearLayout.LayoutParams
        finishLayout.weight = 0.8f
        binding.bottomLayout.slFinish.layoutParams = finishLayout
    }

    override fun initData() {
        initFragment()
    }

    /***
     * 初始化Fragment
     */
    private fun initFragment() {
        fragmentList.clear()
        if (fileItemTableModelList.isNotEmpty()) {
            //每个文件项一个Fragment
            if (fileType == 2) {
                for (i in fileItemTableModelList.indices) {
                    val fragment = ImgTxtExtractFragment()
                    fragmentList.add(fragment.newInstance(fileItemTableModelList[i]))
                }
            } else {
                //只显示当前选中的一项
                val fragment = ImgTxtExtractFragment()
                fragmentList.add(fragment.newInstance(fileItemTableModelList[defaultPosition]))
            }
            // The pager needs the fragments before its adapter is set; currentFragment is then
            // taken from the pager's resulting current item.
            if (fragmentList.isNotEmpty()) {
                val adapter = ViewPageAdapter(supportFragmentManager, lifecycle, fragmentList)
                binding.mViewPage.adapter = adapter
                // Keeping every page offscreen-alive means each fragment and its text survive
                // while the user swipes.
                binding.mViewPage.offscreenPageLimit = fragmentList.size
                binding.mViewPage.setCurrentItem(defaultPosition, false)
                currentFragment = fragmentList[binding.mViewPage.currentItem] as ImgTxtExtractFragment
            }
        }
    }

    /**
     * Replays a share or save that was deferred to the VIP page, but only when the user is now
     * VIP; isClickType is reset inside onFileSave and onFileShare so the action does not run again
     * on the next resume.
     */
    override fun onResume() {
        super.onResume()
        if (UserConfigUtils.isVip(this)) {
            //保存文档
            if (isClickType == 1) {
                onFileSave()
            } else if (isClickType == 2) {
                //分享
                onFileShare()
            }
        }
    }

    override fun initListener() {
        binding.mViewPage.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // defaultPosition tracks the selected page and picks which item the translate
                // action updates.
                defaultPosition = position
                //判断当前fragment是否可见
                if (fragmentList[position].isVisible) {
                    currentFragment = fragmentList[position] as ImgTxtExtractFragment
                }
                // currentPosition stays 1, so the counter shows the zero-based pager position plus
                // one, e.g. position 2 of 5 items shows 3/5.
                binding.pageNumView.setPageNumValue(currentPosition + position, fileItemTableModelList.size)
            }
        })

        // Back goes through the overridden finish, so it may show the leave-page confirmation.
        binding.topLayout.ivBack.setOnClickListener { finish() }

        binding.bottomLayout.tvTextOne.setOnClickListener {
            // Using any action marks the page as edited, which makes finish ask for confirmation
            // even when opened from source 1.
            isEditFlay = true
            // Copies to the clipboard and shows a toast only when the current page's text is
            // non-empty; otherwise it does nothing.
            if (!TextUtils.isEmpty(currentFragment.getTextCopyValue())) {
                val cmb = baseContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText(null, currentFragment.getTextCopyValue()))
                ToastUtil.toast(getString(R.string.str_txt_copy))
            }
        }
        binding.bottomLayout.tvTextTwo.setOnClickListener {
            isEditFlay = true
            //弹出选择语言页面
            val from = "自动检测"
            val to = "中文"
            CommonDialogUtil.getInstance()
                .onShowChooseLanguagePopup(this, from, to, true) { fromLanguage: String, toLanguage: String ->
                    fileItemTableModelList[defaultPosition].extensionFieldBean.originalLanguage = fromLanguage
                    fileItemTableModelList[defaultPosition].extensionFieldBean.targetLanguage = toLanguage
                    FileOperationController.getInstance().updateFileModelTable(fileItemTableModelList[defaultPosition])
                    val bundle = Bundle()
                    bundle.putSerializable("filePictureList", generalTableModel)
                    bundle.putString(Constant.FILE_TRANSLATED_TEXT, currentFragment.getTextCopyValue())
                    bundle.putString(Constant.TRANSLATED_FROM_LANGUAGE, fromLanguage)
                    bundle.putString(Constant.TRANSLATED_TO_LANGUAGE, toLanguage)
                    bundle.putInt(Constant.SELECTED_PICTURE_POSITION, defaultPosition)
                    StartActivityUtil.startActivity(this, ImgTxtTranslationActivity::class.java, bundle)
                }
        }
        binding.bottomLayout.tvTextThree.setOnClickListener {
            isEditFlay = true
            // Sets the pending action before the VIP check so onResume can resume sharing after
            // the user returns from the VIP page.
            isClickType = 2
            if (UserConfigUtils.isVip(this)) {
                onFileShare()
            } else {
                goToVipPage()
            }
        }
        binding.bottomLayout.slFinish.setOnClickListener {
            isEditFlay = true
            // Only type 2 treats finish as save; other types just leave the page.
            if (fileType == 2) {
                isClickType = 1
                if (UserConfigUtils.isVip(this)) {
                    onFileSave()
                } else {
                    goToVipPage()
                }
            } else {
                finish()
            }
        }
    }

    /**
     * Opens the VIP page and passes on fatherNode.
     */
    private fun goToVipPage() {
        val starBundle = Bundle()
        starBundle.putString(Constant.FILE_FATHER_NODE, fatherNode)
        StartActivityUtil.startActivity(this, UserVipActivity::class.java, starBundle)
    }

    /****
     * 保存文件
     */
    private fun onFileSave() {
        // Clears the pending action first, so a resume during the save cannot start a second save.
        isClickType = 0
        FileSaveManagerUtils.saveFileData(this, generalTableModel, object : FileSaveManagerUtils.OnSaveFileListen {
            override fun onSaveFileSuccess(isSaveSuc: Boolean) {
                // After saving, the screen notifies listeners to return to the main page, starts
                // MainActivity, and sets isFinish so finish closes without the confirmation
                // dialog.
                EvenBusUtil.instance().postEventMesage(Constant.EVENT_GO_BACK_MAIN)
                StartActivityUtil.startActivity(this@ImgTxtExtractActivity, MainActivity::class.java)
                isFinish = true
                finish()
            }
        })
    }

    /****
     * 文件分享
     */
    private fun onFileShare() {
        // For type 1 a new model is built around the item list, so the shared model carries a
        // generated name without changing generalTableModel's other fields; other types rename the
        // existing model. The name is the type's prefix followed by the current date string.
        if (fileType == 1) {
            generalTableModel = GeneralTableModel()
            generalTableModel.fileItemTableModelList = fileItemTableModelList
            generalTableModel.fileName = FileScanTypeManager.getFileNameType(fileType) + TimeUtil.getCurrentDateFile()
        } else {
            generalTableModel.fileName = FileScanTypeManager.getFileNameType(fileType) + TimeUtil.getCurrentDateFile()
        }
        FileTypeSharePopupUtils.getInstance().exportFile(mContext, generalTableModel)
        isClickType = 0
    }

    /**
     * Closes at once when opened from source 1 with no action used, or when isFinish is set;
     * otherwise shows a confirmation dialog.
     */
    override fun finish() {
        if (fromActivity == 1 && !isEditFlay) {
            super.finish()
        } else {
            //不需要提醒是否保存文件
            if (isFinish) {
                super.finish()
            } else {
                //需要提醒
                val commonDialog = CommonDialog(this, resources.getString(R.string.str_finish_page_title)) { dialog: Dialog?, isOk: Boolean ->
                    if (isOk) {
                        // Confirming sets isFinish and calls finish again, which now reaches
                        // super.finish instead of reopening the dialog.
                        isFinish = true
                        finish()
                    }
                }
                commonDialog.setTitle(resources.getString(R.string.str_finish_page_tips))
                commonDialog.show()
            }
        }
    }
}
