/*
 * Guide screen that lists paid plans, lets the user pick one, starts a Google Play purchase or
 * restore, and closes once the user is VIP. initData creates the view model, links the app-wide
 * BillingClientLifecycle to this activity's lifecycle and builds the adapter; initListener uses
 * all three, so it must run after initData. Billing results arrive as LiveData and are handled in
 * the observers in initListener. The fields bean, freeOffer, isClickPay and isFinish carry state
 * between the click handlers, those observers and finish(). Every exit goes through the gated
 * finish(), which opens MainActivity.
 */
package com.bralero.mobile

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bralero.common.scan.event.EventMessage
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.utils.ToastUtil
import com.bralero.mobile.activity.UserConfigActivity
import com.bralero.mobile.adapter.VipAdapter
import com.bralero.mobile.databinding.ActivityGuideVipsBinding
import com.bralero.mobile.dialog.DetainmentDialog
import com.bralero.mobile.dialog.LoadingDialog
import com.bralero.mobile.utils.FileDataUtils
import com.bralero.mobile.utils.UserConfigUtils
import com.common.scanner.Constant
import com.common.scanner.activity.BaseActivity
import com.common.scanner.utils.StatisticsUtils
import com.common.scanner.utils.UiUtils
import com.common.scanner.view.imageSlected.ItemDecoration
import com.gg.statistics.AppStatistics
import com.gg.statistics.AppsflyerUtil
import com.gyf.immersionbar.ImmersionBar
import com.elrevan.googleplay.BillingApp
import com.elrevan.googleplay.BillingClientLifecycle
import com.elrevan.googleplay.BillingViewModel
import com.elrevan.googleplay.GooglePlayDataUtil
import com.elrevan.googleplay.activity.DetainDialogActivity
import com.elrevan.googleplay.bean.PlanBean
import com.elrevan.googleplay.bean.RequestError
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GuideVipActivity : BaseActivity<ActivityGuideVipsBinding>(ActivityGuideVipsBinding::inflate) {
    
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    private lateinit var billingViewModel: BillingViewModel
    private lateinit var adapter: VipAdapter
    private lateinit var dialog: LoadingDialog
    /**
     * Offer flag from the last plan clicked, passed to buyBasePlans as the second argument.
     */
    private var freeOffer = false
    /**
     * Set by the continue and restore buttons; the "order not found" toast and the success
     * statistics only fire while it is true, and the non-VIP branch of checkVipEvent resets it.
     */
    private var isClickPay = false
    /**
     * Plan the user selected; it stays null until an adapter item is clicked, and until then the
     * continue button does nothing.
     */
    private var bean: PlanBean.PlanData? = null
    /**
     * Once true, finish() skips the DetainDialogActivity check and really closes.
     */
    private var isFinish = false
    /**
     * Passed to launchBillingFlow; the continue button sets it to the same constant again before
     * each purchase.
     */
    private var fatherNode = Constant.GUIDE_PAY_CLICK
    private var planList: MutableList<PlanBean.PlanData>? = mutableListOf()
    /**
     * Last tip text built by setBtText from the subscription template.
     */
    var textTips = ""

    override fun initView() {
        StatisticsUtils.getInstance(this).onClickStatistics("page_guide_show")
        AppStatistics.statistics(this, Constant.APPLICATION, Constant.GUIDE_PAY)

        dialog = LoadingDialog(this)
        // Moves the image horizontally from -10 to +20 pixels over 800 ms, then reverses, with no
        // end.
        val rotate = TranslateAnimation(-10f, 20F, 0f, 0f).apply {
            duration = 800
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        binding.ivVipGuide.startAnimation(rotate)
    }

    override fun initData() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .transparentNavigationBar()
            .init()

        // The view model is scoped to this activity; buy requests come back from it through
        // buyEvent.
        billingViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(BillingViewModel::class.java)
        // The cast throws unless the Application is a BillingApp; adding it as an observer lets
        // the shared billing client follow this activity's lifecycle.
        billingClientLifecycle = (application as BillingApp).billingClientLifecycle
        lifecycle.addObserver(billingClientLifecycle)
        initAdapter()

    }

    /**
     * The flags are set again on each resume, so navigation stays hidden after the screen returns
     * to the front.
     */
    override fun onResume() {
        super.onResume()
        //使沉浸模式生效
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    private fun initAdapter() {
        adapter = VipAdapter(this)
        val decoration = ItemDecoration(this, 0, 17f, 16f)
        decoration.setDrawBorderLeftAndRight(true)
        decoration.setDrawBorderTopAndBottom(true)
        binding.mRecyclerView.addItemDecoration(decoration)
        binding.mRecyclerView.adapter = adapter
    }


    override fun initListener() {
        // Both product-detail observers do the same steps: hide the loader, reload the plans from
        // GooglePlayDataUtil, give the plans and the Play details to the adapter, then resize the
        // bottom padding; list!! throws if null is emitted.
        billingClientLifecycle.subProductWithProductDetails.observe(this, Observer { list ->
            dialog.dismiss()
            planList =
                GooglePlayDataUtil.getPlanList(this, true, false)
            planList?.let {
                adapter.setPlanList(it)
                adapter.setVipData(list!!.toMutableList())
                setPaddingHeight()
            }
        })

        billingClientLifecycle.inappProductWithProductDetails.observe(this, Observer { list ->
            dialog.dismiss()
            planList =
                GooglePlayDataUtil.getPlanList(this, true, false)
            planList?.let {
                adapter.setPlanList(it)
                adapter.setVipData(list!!.toMutableList())
                setPaddingHeight()
            }
        })

        // Result of a purchase query: a VIP user closes the screen, otherwise the loader hides and
        // the toast appears only if this screen started the pay or restore.
        billingClientLifecycle.checkVipEvent.observe(this, Observer {
            if (UserConfigUtils.isVip(this)) {
                // finish() starts MainActivity once isFinish is set.
                isFinish = true
                finish()
            } else {
                dialog.dismiss()
                if (isClickPay) {
                    ToastUtil.toast(getString(com.common.scanner.R.string.str_order_not_found))
                    isClickPay = false
                }
            }
        })
        // Emitted after buyOneTimeProduct or buyBasePlans; it starts the Play purchase flow with
        // this activity, 1 and fatherNode.
        billingViewModel.buyEvent.observe(this, Observer {
            StatisticsUtils.getInstance(this@GuideVipActivity).onClickStatistics("pay_guide_button_call_back")
            billingClientLifecycle.launchBillingFlow(this, it, 1, fatherNode)
        })
        // Each branch shows errorMsg in a long toast; requestMethod only chooses which branch
        // runs.
        billingClientLifecycle.requestError.observe(this, Observer { requestError: RequestError? ->
            if (requestError != null) {
                dialog.dismiss()
                if ("queryDetails" == requestError.requestMethod) {

                    //查询商品失败
                    Toast.makeText(this, requestError.errorMsg, Toast.LENGTH_LONG).show()

                } else if ("acknowledgePurchase" == requestError.requestMethod) {
                    //去确认商品失败
                    Toast.makeText(this, requestError.errorMsg, Toast.LENGTH_LONG).show()
                } else {
                    //默认错误
                    Toast.makeText(this, requestError.errorMsg, Toast.LENGTH_LONG).show()
                }
            }
        })
        // A success is counted only when the pay came from this screen, so outside purchase
        // callbacks are not logged.
        billingClientLifecycle.payCallbackEvent.observe(this, Observer {
            if (it == "success" && isClickPay) {
                StatisticsUtils.getInstance(this).onClickStatistics("page_guide_success")
                AppsflyerUtil.logEvent(this, "af_subscribe")
            } })

        // isFinish is set first so finish() closes at once instead of running the check.
        billingClientLifecycle.finishActivity.observe(this, Observer {
            if (it) {
                isFinish = true
                finish()
            }
        })

        // Close and back both use the gated finish(), so the screen may stay open.
        binding.ivClose.setOnClickListener {
            finish()
        }

        // Both links open UserConfigActivity; the isUserAgreement extra is false for the
        // explanation and true for the user agreement.
        binding.tvExplain.setOnClickListener {
            isSetUserAgreement(false)
        }

        binding.tvUserAgreement.setOnClickListener {
            isSetUserAgreement(true)
        }
        // Restore shows the loader and queries purchases; the answer comes back through
        // checkVipEvent.
        binding.tvRestorePurchases.setOnClickListener {
            isClickPay = true
            dialog.show()
            billingClientLifecycle.queryPurchases()

        }
        // Remembers the chosen plan and offer flag, then updates the button and tip text from the
        // prices the adapter supplies.
        adapter.setOnItemClickListener(object : VipAdapter.OnItemClickListener{
            override fun itemClickListener(
                beans: PlanBean.PlanData,
                offers: Boolean,
                noOffer: Boolean,
                unit: String,
                freePrice: String,
                price: String,
            ) {
                bean = beans
                freeOffer = offers
                setBtText(bean!!, noOffer, unit, freePrice, price)
            }
        })

        // product_type 0 is bought as a one-time product and any other value as a subscription
        // base plan with freeOffer; both paths return through buyEvent.
        binding.slContinue.setOnClickListener {
            val selected = bean
            if (selected != null) {

                StatisticsUtils.getInstance(this).onClickStatistics("pay_guide_button_click")
                isClickPay = true
                dialog.show()
                AppStatistics.statistics(this, Constant.GUIDE_PAY, Constant.GUIDE_PAY_CLICK)
                fatherNode = Constant.GUIDE_PAY_CLICK
                if (selected.product_type == 0) {
                    //内购价格点
                    billingViewModel.buyOneTimeProduct(selected.google_product_id)
                } else {
                    billingViewModel.buyBasePlans(
                        selected.google_product_id, freeOffer
                    )
                }
            }
        }
    }

    /**
     * Opens UserConfigActivity; state tells it whether to show the user agreement.
     */
    private fun isSetUserAgreement(state: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("isUserAgreement", state)
        StartActivityUtil.startActivity(this, UserConfigActivity::class.java, bundle)
    }

    /**
     * post() waits until layout has run, so height is measured; the scroll view then gets bottom
     * padding equal to the bottom layout's height.
     */
    private fun setPaddingHeight() {
        //动态获取底部布局的高度
        binding.bottomLayout.post {
            val height: Int = binding.bottomLayout.height
            binding.scrollView.setPadding(0, 0, 0, height)
        }
    }


    /**
     * The button text changes only when explain is not empty; for a subscription with noOffer it
     * shows slogan instead.
     */
    private fun setBtText(
        bean: PlanBean.PlanData,
        noOffer: Boolean,
        unit: String,
        freePrice: String,
        price: String,
    ) {
        if (!TextUtils.isEmpty(bean.explain)) {
            binding.tvBtText.text =
                if (noOffer && bean.product_type != 0) bean.slogan else bean.explain
        }

        // Subscription pay_infos holds two templates split by "#": the offer text and the no-offer
        // text. For example, "Try %s, then %s#Only %s" with freePrice "free" and price "$9.99"
        // gives "Try free, then $9.99", or "Only $9.99" when noOffer is set. A count other than
        // two parts shows pay_infos as it is, and an empty part leaves the tip unchanged.
        if (!TextUtils.isEmpty(bean.pay_infos)) {
            if (bean.product_type != 0) {

                val str = bean.pay_infos.split("#")

                if (str.size == 2) {
                    if (!TextUtils.isEmpty(str[0]) && !TextUtils.isEmpty(str[1])) {
                        //count 2  0 free  1 price
                        var string = if (FileDataUtils.countPlaceholdersWithRegex(str[0]) == 2) {
                            String.format(str[0], freePrice, price)
                        } else {
                            String.format(str[0], price)
                        }
                        if (noOffer) {
                            string = String.format(str[1], price)
                        }
                        textTips = string

                        if (!TextUtils.isEmpty(textTips)) {
                            binding.tvTips.text = textTips
                        }
                    }
                } else {
                    binding.tvTips.text = bean.pay_infos
                }

            } else {
                binding.tvTips.text = bean.pay_infos
            }

        }
    }

    /**
     * Back does not call super, so it goes through the same gated finish() as the close button.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Confirming exit in the dialog sets isFinish, so finish() closes without the check.
     */
    private fun isShowDetainmentDialog() {
        val dialog = DetainmentDialog(this)
        dialog.setClickListener(object : DetainmentDialog.OnClickListener {
            override fun onClickExit() {
                // Set before finish() so the override closes without running the check again;
                // the override then starts MainActivity.
                isFinish = true
                finish()
            }
        })
        dialog.show()
    }


    private fun isShowFreePriceDialog() {
    }

    /**
     * Closing is gated: super.finish() runs only once isFinish is true, so close and back can
     * leave the screen open while DetainDialogActivity.check returns true; with isFinish already
     * set the check is skipped. MainActivity is started on every real finish.
     */
    override fun finish() {
        if (!isFinish && !DetainDialogActivity.check(this, true)) {
            isFinish = true
        }
        // For example, on a first close where check returns false, isFinish becomes true,
        // MainActivity starts and the activity ends; if check returns true, nothing happens.
        if (isFinish) {
            StartActivityUtil.startActivity(this, MainActivity::class.java)
            super.finish()
        }
    }

    /**
     * Reading this.resources runs the getResources override, which resets a non-default font scale
     * before the change is passed to super.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) { //非默认值
            this.resources
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Each time the font scale is not 1, the resources are updated with a default Configuration,
     * whose fontScale is 1, so the system font size does not scale this screen.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        if (resources.configuration.fontScale != 1f) { //非默认值
            val newConfig = Configuration()
            newConfig.setToDefaults() //设置默认
            resources.updateConfiguration(newConfig, resources.displayMetrics)
        }
        return resources!!
    }

    /**
     * 接收监听消息
     *
     * @param message 更换语言的EventBus
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMsg(message: EventMessage<*>) {
        // Being sticky, the last language-change event is delivered even if it was posted before
        // this subscriber registered; the billing client receives the system language with "/"
        // added.
        if (message.action == Constant.EVENT_CHANGE_LANGUAGE) {
            val language = UiUtils.setSystemLanguage() + "/"
            billingClientLifecycle.setLanguage(language)
        }
    }
}
