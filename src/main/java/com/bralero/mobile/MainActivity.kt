package com.bralero.mobile

import android.Manifest
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bralero.common.scan.event.EventMessage
import com.bralero.common.scan.utils.RequestPermissionDialogUtils.OnResultListener
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.mobile.activity.ImgCameraActivity
import com.bralero.mobile.databinding.ActivityMainBinding
import com.bralero.mobile.dialog.HomePermissionTipsDialog
import com.bralero.mobile.fragment.HomeFileFragment
import com.bralero.mobile.fragment.HomeMainFragment
import com.bralero.mobile.fragment.HomeSetFragment
import com.bralero.mobile.fragment.HomeToolsFragment
import com.bralero.mobile.utils.RequestPermissionDialogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.common.scanner.Constant
import com.common.scanner.activity.BaseActivity
import com.elrevan.googleplay.BillingViewModel
import com.elrevan.googleplay.GooglePlayUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: a tab bar over fl_container. Each tab's fragment is added once and then shown
 * or hidden; Home is the default. The centre button opens the camera for a document scan, asking
 * for the camera permission first (tips dialog, then the system prompt) when it is not granted.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    lateinit var billingViewModel: BillingViewModel

    override fun initView() {
        billingViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(BillingViewModel::class.java)
    }

    override fun initData() {
        selectTab(binding.radioGroup.checkedRadioButtonId)
    }

    override fun initListener() {
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId -> selectTab(checkedId) }
        binding.ivHomeCamera.setOnClickListener { onCameraClick() }
        billingViewModel.openPlayStoreSubscriptionsEvent.observe(this) {
            GooglePlayUtil.openPlayStoreSubscriptions(this, it)
        }
    }

    private fun newTabFragment(tabId: Int): Fragment? = when (tabId) {
        R.id.rb_tab_home -> HomeMainFragment()
        R.id.rb_tab_tool -> HomeToolsFragment()
        R.id.rb_tab_file -> HomeFileFragment()
        R.id.rb_tab_me -> HomeSetFragment()
        else -> null
    }

    private fun onCameraClick() {
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            openCamera()
            return
        }
        val dialog = HomePermissionTipsDialog(this, R.style.dialog)
        dialog.setOnItemClickListener(object : HomePermissionTipsDialog.OnItemClickListener {
            override fun clickAllow() {
                RequestPermissionDialogUtils.requestCameraPermission(
                    this@MainActivity,
                    object : OnResultListener {
                        override fun onSuccess() = openCamera()
                    })
            }

            override fun clickDisAgree() {
            }
        })
        dialog.show()
    }

    /** The camera in document-scan mode (file type 1), as the home tool tiles open it. */
    private fun openCamera() {
        val bundle = Bundle()
        bundle.putInt("file_Type", 1)
        bundle.putString(Constant.FILE_FATHER_NODE, Constant.MAIN_PAGE)
        StartActivityUtil.startActivity(this, ImgCameraActivity::class.java, bundle)
    }

    /**
     * Pages are found by their tab's tag, so pages restored after a re-creation are reused. The
     * switch is committed at once even when Main is stopped (EVENT_GO_BACK_MAIN arrives then).
     */
    private fun selectTab(tabId: Int) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        manager.fragments.filter { it.id == R.id.fl_container }.forEach { transaction.hide(it) }
        val shown = manager.findFragmentByTag("$tabId") ?: newTabFragment(tabId)?.also {
            transaction.add(R.id.fl_container, it, "$tabId")
        }
        shown?.let { transaction.show(it) }
        transaction.commitNowAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(eventMessage: EventMessage<*>) {
        if (eventMessage.action == Constant.EVENT_GO_BACK_MAIN) {
            binding.radioGroup.check(R.id.rb_tab_home)
        }
    }
}
