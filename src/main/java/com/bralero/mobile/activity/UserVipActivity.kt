/*
 * Shows a purchase screen that lists Google Play plans, lets the user pick one and buy it or
 * restore earlier purchases, and leaves once the user is a member. initView reads the source tag
 * and starts the banner animation. initData binds the billing view model and client and builds the
 * adapter. initListener then observes billing LiveData and wires the clicks, so initData must run
 * first because that code dereferences the lateinit billingClientLifecycle and adapter. The
 * selected plan, freeOffer, isClickPay and isFinish are shared between click handlers and billing
 * callbacks, and isFinish decides whether finish() really closes.
 */
package com.bralero.mobile.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.bralero.common.scan.utils.StartActivityUtil
import com.bralero.common.scan.utils.ToastUtil
import com.bralero.mobile.MainActivity
import com.bralero.mobile.adapter.VipAdapter
import com.bralero.mobile.databinding.ActivityGuideVipsBinding
import com.bralero.mobile.dialog.FreePriceDialog
import com.bralero.mobile.dialog.LoadingDialog
import com.bralero.mobile.utils.FileDataUtils
import com.bralero.mobile.utils.UserConfigUtils
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.utils.StatisticsUtils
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

class UserVipActivity : BaseActivity<ActivityGuideVipsBinding>(ActivityGuideVipsBinding::inflate){

    /**
     * Plan last tapped in the adapter; it stays null until a tap, so the continue button does
     * nothing before that.
     */
    private var bean: PlanBean.PlanData? = null
    /**
     * Comes from the adapter click and is passed on to buyBasePlans and FreePriceDialog.
     */
    private var freeOffer = false//false没免费优惠  true是免费优惠
    private lateinit var adapter: VipAdapter
    /**
     * Set true only by restore or continue, and reset only when a purchase check finds no
     * membership. It gates the order-not-found toast and the pay-success events, so emissions not
     * started by the user stay silent.
     */
    private var isClickPay = false
    private lateinit var dialog: LoadingDialog
    /**
     * Once true, the overridden finish() closes directly without the detain check.
     */
    private var isFinish = false
    /**
     * Source tag from the launching bundle, used only for the page-show statistics event.
     */
    private var fatherNode = ""
    /**
     * Source tag handed to launchBillingFlow; overwritten by the continue button and by the
     * free-price dialog's pay action.
     */
    private var clickFatherNode = Constant.MAIN_PAY_CLICK

    //套餐列表
    private var planList: List<PlanBean.PlanData>? =
        ArrayList<PlanBean.PlanData>()

    override fun initView() {
        val bundle = intent.getBundleExtra("bundle")
        fatherNode = bundle?.getString(Constant.FILE_FATHER_NODE, "").toString()
        if (!TextUtils.isEmpty(fatherNode)) {
            AppStatistics.statistics(this, fatherNode, Constant.MAIN_PAY)
        }
        StatisticsUtils.getInstance(this).onClickStatistics("page_show")
        dialog = LoadingDialog(this)
        // The view shifts horizontally from -10 to 20 px and reverses every 800 ms forever, so it
        // swings 30 px back and forth.
        val animation = TranslateAnimation(-10f, 20f, 0f, 0f)
        animation.duration = 800
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        binding.ivVipGuide.startAnimation(animation)
    }

    override fun initData() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentNavigationBar()
            .init()
        // The view model is scoped to this activity, and buyEvent is observed from it in
        // initListener.
        billingViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(BillingViewModel::class.java)
        // The application must be a BillingApp or this cast throws; the observer ties the billing
        // client to this activity's lifecycle.
        billingClientLifecycle = (application as BillingApp).billingClientLifecycle
        lifecycle.addObserver(billingClientLifecycle)
        initAdapter()
    }

    override fun onResume() {
        super.onResume()
        // These flags are reapplied on every resume, because the system can bring the bars back
        // while the activity is paused.
        val flag = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        window.decorView.systemUiVisibility = flag
    }

    private fun initAdapter() {
        adapter = VipAdapter(this)
        val decoration = ItemDecoration(this, 0, 17f, 18f)
        decoration.setDrawBorderLeftAndRight(true)
        //设置边界样式
        decoration.setDrawBorderTopAndBottom(true)
        binding.mRecyclerView.addItemDecoration(decoration)
        binding.mRecyclerView.adapter = adapter
    }

    lateinit var billingViewModel: BillingViewModel

    private lateinit var billingClientLifecycle: BillingClientLifecycle

    /**
     * Opens UserConfigActivity with isUserAgreement true from the agreement link and false from
     * the explain link.
     */
    private fun isSetUserAgreement(aBoolean: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("isUserAgreement", aBoolean)
        StartActivityUtil.startActivity(this, UserConfigActivity::class.java, bundle)
    }

    override fun initListener() {
        binding.tvExplain.setOnClickListener {
            isSetUserAgreement(false)
        }
        binding.tvUserAgreement.setOnClickListener {
            isSetUserAgreement(true)
        }
        // Both product-detail observers do the same work: they close the loading dialog, reload
        // the plan list from GooglePlayDataUtil rather than from the details, and hand both lists
        // to the adapter.
        billingClientLifecycle.subProductWithProductDetails.observe(this) { productDetails ->
            dialog.dismiss()
            planList = GooglePlayDataUtil.getPlanList(this, false, false)
            planList?.let {
                adapter.setPlanList(it.toMutableList())
                adapter.setVipData(productDetails.toMutableList())
                setPaddingHeight()
            }
        }
        billingClientLifecycle.inappProductWithProductDetails.observe(this) { productDetails ->
            dialog.dismiss()
            planList = GooglePlayDataUtil.getPlanList(this, false, false)
            planList?.let {
                adapter.setPlanList(it.toMutableList())
                adapter.setVipData(productDetails.toMutableList())
                setPaddingHeight()
            }
        }
        // When membership is confirmed, the code sets isFinish before finish() so that leaving for
        // MainActivity skips the detain check.
        billingClientLifecycle.checkVipEvent.observe(this) {
            if (UserConfigUtils.isVip(this)) {
                StartActivityUtil.startActivity(
                    this,
                    MainActivity::class.java,
                )
                isFinish = true
                finish()
            } else {
                dialog.dismiss()
                if (isClickPay) {
                    ToastUtil.toast(getString(R.string.str_order_not_found))
                    isClickPay = false
                }
            }
        }
        // Emitted after buyOneTimeProduct or buyBasePlans. The purchase flow receives the current
        // clickFatherNode, so that value must be set before the buy call.
        billingViewModel.buyEvent.observe(this) {
            StatisticsUtils.getInstance(this).onClickStatistics("pay_button_call_back")
            billingClientLifecycle.launchBillingFlow(this, it, 2, clickFatherNode)
        }
        // A null message is ignored; otherwise the loading dialog closes and the error text shows
        // as a long toast.
        billingClientLifecycle.requestError.observe(this) { errorMsg ->
            if (errorMsg != null) {
                dialog.dismiss()
                val method: String? = errorMsg.getRequestMethod()
                if ("queryDetails" == method) {
                    Toast.makeText(this, errorMsg.getErrorMsg(), Toast.LENGTH_LONG).show()
                } else if ("acknowledgePurchase" == method) {
                    Toast.makeText(this, errorMsg.getErrorMsg(), Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(this, errorMsg.getErrorMsg(), Toast.LENGTH_LONG).show()
                }
            }
        }
        // Payment success is counted only when the user started the purchase here.
        billingClientLifecycle.payCallbackEvent.observe(this) {
            if (it == "success") {
                if (isClickPay) {
                    StatisticsUtils.getInstance(this).onClickStatistics("pay_success")
                    AppsflyerUtil.logEvent(this, "af_subscribe")
                }
            }
        }
        // A true value marks the activity finished so that finish() bypasses the detain check.
        billingClientLifecycle.finishActivity.observe(this) {
            if (it) {
                isFinish = true
                finish()
            }
        }
        // Closing goes through the overridden finish(), which may hold the screen open.
        binding.ivClose.setOnClickListener {
            finish()
        }
        //从Google Play恢复会员权益
        binding.tvRestorePurchases.setOnClickListener {
            isClickPay = true
            dialog.show()
            billingClientLifecycle.queryPurchases()
        }
        // Each tap stores the plan and refreshes the button and tips text from the prices the
        // adapter supplies.
        adapter.setOnItemClickListener(object : VipAdapter.OnItemClickListener {
            override fun itemClickListener(
                beans: PlanBean.PlanData,
                offers: Boolean,
                noOffer: Boolean,
                unit: String,
                freePrice: String,
                price: String
            ) {
                bean = beans
                freeOffer = offers
                setBtText(bean!!, noOffer, unit, freePrice, price)
            }
        })
        // product_type 0 is bought as a one-time product, and every other type is bought as a
        // subscription base plan with the current freeOffer. The result comes back through
        // buyEvent.
        binding.slContinue.setOnClickListener {
            bean?.let {
                StatisticsUtils.getInstance(this).onClickStatistics("pay_button_click")
                isClickPay = true
                dialog.show()
                AppStatistics.statistics(lContext, Constant.MAIN_PAY, Constant.MAIN_PAY_CLICK)
                clickFatherNode = Constant.MAIN_PAY_CLICK
                if (it.product_type == 0) {
                    billingViewModel.buyOneTimeProduct(it.google_product_id)
                } else {
                    billingViewModel.buyBasePlans(it.google_product_id, freeOffer)
                }
            }
        }
    }

    /**
     * Posting waits for layout so that the measured height is real. The bottom padding then equals
     * the height of the bottom bar, so the last items can scroll clear of it.
     */
    private fun setPaddingHeight() {
        binding.bottomLayout.post {
            val height: Int = binding.bottomLayout.height
            binding.scrollView.setPadding(0, 0, 0, height)
        }
    }

    /**
     * The button shows the slogan for a subscription with no offer, and otherwise the explain
     * text. Both are skipped when explain is empty.
     */
    private fun setBtText(
        bean: PlanBean.PlanData,
        noOffer: Boolean,
        unit: String,
        freePrice: String,
        price: String
    ) {
        //刷新button_text
        if (!TextUtils.isEmpty(bean.explain)) {
            binding.tvBtText.text =
                if (noOffer && bean.product_type != 0) bean.slogan else bean.explain
        }
        if (!TextUtils.isEmpty(bean.pay_infos)) {
            //类型不为买断
            if (bean.product_type != 0) {
                // pay_infos holds the offer template and the no-offer template separated by '#'.
                // For "Free %s then %s#Only %s", with freePrice "3 days" and price "$4.99", the
                // tips read "Free 3 days then $4.99" when the helper counts two placeholders, and
                // "Only $4.99" when noOffer is set.
                val split = bean.pay_infos.split("#")
                if (split.size == 2) {
                    if (TextUtils.isEmpty(split[0]) || TextUtils.isEmpty(split[1])) {
                        // An empty half leaves the previous tips text unchanged.
                        return
                    }
                    textTips = if (FileDataUtils.countPlaceholdersWithRegex(split[0]) == 2) {
                        String.format(split[0], freePrice, price)
                    } else {
                        String.format(split[0], price)
                    }
                    if (noOffer) {
                        textTips = String.format(split[1], price)
                    }
                    if (!TextUtils.isEmpty(textTips)) {
                        binding.tvTips.text = textTips
                    }
                } else {
                    // Anything other than exactly two parts is shown raw.
                    binding.tvTips.text = bean.pay_infos
                }
            } else {
                binding.tvTips.text = bean.pay_infos
            }
        }
    }


    /**
     * Last formatted tips text. It persists across selections and is passed to FreePriceDialog.
     */
    var textTips = ""

    override fun onBackPressed() {
        finish()
    }

    /**
     * The first call asks DetainDialogActivity.check. When it returns false, the activity is
     * marked finished and closes now; when it returns true, the activity stays open until isFinish
     * is set elsewhere.
     */
    override fun finish() {
        if (!isFinish && DetainDialogActivity.check(this, false).not()) {
            isFinish = true
        }
        if (isFinish) {
            super.finish()
        }
    }

    /**
     * Applies only to subscriptions. Exit closes the screen past the detain check, and pay adopts
     * the dialog's source tag before buying.
     */
    private fun isShowFreePriceDialog() {
        bean?.let {
            if (it.product_type != 0) {
                val dialog = FreePriceDialog(this, bean, freeOffer, textTips, Constant.MAIN_PAY)
                dialog.setClickListener(object : FreePriceDialog.OnClickListener {
                    override fun onClickExit() {
                        isFinish = true
                        finish()
                    }

                    override fun onClickPay(
                        productId: String,
                        offer: Boolean,
                        clickFaterNode: String
                    ) {
                        this@UserVipActivity.clickFatherNode = clickFaterNode
                        billingViewModel.buyBasePlans(productId, offer)
                    }

                })
                dialog.show()
            }
        }
    }

    /**
     * Any non-default font scale replaces the whole configuration with defaults, not only
     * fontScale, so text here ignores the system font size.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res.configuration.fontScale != 1.0f) {
            val newConfig = Configuration()
            newConfig.setToDefaults()
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1.0f) {
            // The getter is called only for its side effect, resetting the scale before the
            // superclass handles the change.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }
}
