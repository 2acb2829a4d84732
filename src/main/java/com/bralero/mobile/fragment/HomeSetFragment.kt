/*
 * Drives the settings screen: it shows the app version, a VIP status line, and rows that open
 * other screens or the Play Store. The VIP line is redrawn by setVipTime on every resume and
 * whenever an EVENT_CHECK_VIP message arrives through EventBus. The row handlers are attached in
 * initListener. The Play subscription row casts the host activity to MainActivity to reach its
 * billingViewModel, so this fragment must be hosted by MainActivity.
 */
package com.bralero.mobile.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bralero.common.scan.event.EventMessage
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.utils.XTimeUtil
import com.bralero.mobile.MainActivity
import com.bralero.mobile.activity.SystemThemeActivity
import com.bralero.mobile.activity.UserConfigActivity
import com.bralero.mobile.activity.UserVipActivity
import com.bralero.mobile.databinding.FragmentSettingBinding
import com.bralero.mobile.utils.FileDataUtils
import com.bralero.mobile.utils.UserConfigUtils
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseFragment
import com.common.scanner.utils.StatisticsUtils
import com.gg.statistics.AppStatistics
import com.elrevan.googleplay.GooglePlayDataUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeSetFragment :
    BaseFragment<FragmentSettingBinding>(FragmentSettingBinding::inflate) {


    override fun initView() {
        AppStatistics.statistics(lContext, Constant.APPLICATION, Constant.SETTING_PAGE)
        // The version text is built by putting the version id from FileDataUtils into the
        // str_version format string.
        binding.tvVersion.text = String.format(
            getString(R.string.str_version),
            FileDataUtils.getVersionID(lContext)
        )
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume makes the VIP line show the current status after the user
        // comes back from other screens.
        setVipTime()
    }

    private fun setVipTime() {
        // A VIP user sees the expiry time from GooglePlayDataUtil formatted as year-month-day, and
        // the back arrow is hidden. A non-VIP user sees the tips text with the arrow shown.
        try {
            if (UserConfigUtils.isVip(lContext)) {
                val timeMillis = GooglePlayDataUtil.getVipExpireDate(lContext)
                binding.tvVipTitle.text = String.format(
                    getString(R.string.str_vip_time),
                    XTimeUtil.timeYMDFigure(timeMillis)
                )
                binding.ivVipBack.visibility = View.GONE
            } else {
                binding.tvVipTitle.text = getText(R.string.str_vip_tips)
                binding.ivVipBack.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            // Any exception while reading or formatting the expiry falls back to the non-VIP look,
            // so the line never stays blank or stale.
            binding.tvVipTitle.text = getText(R.string.str_vip_tips)
            binding.ivVipBack.visibility = View.VISIBLE
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.rlVipLayout.setOnClickListener {
            // The VIP row does nothing for a user who is already VIP. Otherwise it logs the click
            // and opens the VIP screen, tagged with SETTING_PAGE as its source node.
            if (!UserConfigUtils.isVip(mActivity)) {
                StatisticsUtils.getInstance(mActivity).onClickStatistics("set_vip")
                val bundle = Bundle()
                bundle.putString(Constant.FILE_FATHER_NODE, Constant.SETTING_PAGE)
                StartActivityUtil.startActivity(mActivity, UserVipActivity::class.java, bundle)
            }
        }

        // This needs the host to be MainActivity; any other host makes the cast throw
        // ClassCastException.
        binding.rlSubscription.setOnClickListener {
            (mActivity as MainActivity).billingViewModel.openPlayStoreSubscriptions()
        }

        binding.rlPrivacyPolicy.setOnClickListener {
            val bundle = Bundle()
            // The same UserConfigActivity is opened with isUserAgreement set to false for the
            // privacy policy row.
            bundle.putBoolean("isUserAgreement", false)
            StartActivityUtil.startActivity(mActivity, UserConfigActivity::class.java, bundle)
        }

        binding.rlSystemColor.setOnClickListener {
            StartActivityUtil.startActivity(mActivity, SystemThemeActivity::class.java)
        }
        binding.rlRateUs.setOnClickListener {
            // The app's own package name is paired with the Play Store package, so the store
            // listing opens in Play Store and not in another market app.
            val packageName: String = lContext.packageName
            launchAppDetail(packageName, "com.android.vending")
        }
    }


    //  launch format => market://details?id=xxx
    private fun launchAppDetail(appPkg: String, marketPkg: String) {
        try {
            if (TextUtils.isEmpty(appPkg)) return
            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * EventBus 事件回调
     *
     * @param eventMessage 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMsg(eventMessage: EventMessage<*>) {
        // Because the subscription is sticky, the last sticky event posted is delivered as soon as
        // the subscriber registers. Only EVENT_CHECK_VIP causes a refresh; every other action is
        // ignored.
        when (eventMessage.action) {
            Constant.EVENT_CHECK_VIP -> {
                setVipTime()
            }

            else -> {}
        }
    }
}
