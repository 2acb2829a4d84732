package com.bralero.mobile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bralero.common.scan.event.EventMessage
import com.bralero.mobile.databinding.ActivityMainBinding
import com.bralero.mobile.fragment.HomeSetFragment
import com.common.scanner.Constant
import com.common.scanner.activity.BaseActivity
import com.elrevan.googleplay.BillingViewModel
import com.elrevan.googleplay.GooglePlayUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: a tab bar over fl_container. Each tab's fragment is added once and then shown
 * or hidden; Home is the default.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    lateinit var billingViewModel: BillingViewModel
    private val fragments = HashMap<Int, Fragment>()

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
        billingViewModel.openPlayStoreSubscriptionsEvent.observe(this) {
            GooglePlayUtil.openPlayStoreSubscriptions(this, it)
        }
    }

    /** The fragment of a tab. The tab fragments join here as they come into the build. */
    private fun newTabFragment(tabId: Int): Fragment? = when (tabId) {
        R.id.rb_tab_me -> HomeSetFragment()
        else -> null
    }

    private fun selectTab(tabId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        fragments.values.forEach { transaction.hide(it) }
        val shown = fragments[tabId] ?: newTabFragment(tabId)?.also {
            fragments[tabId] = it
            transaction.add(R.id.fl_container, it)
        }
        shown?.let { transaction.show(it) }
        transaction.commit()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(eventMessage: EventMessage<*>) {
        if (eventMessage.action == Constant.EVENT_GO_BACK_MAIN) {
            binding.radioGroup.check(R.id.rb_tab_home)
        }
    }
}
