/*
 * Shows a timed discount screen for one subscription plan and lets the user buy it, restore
 * purchases or close it. `initView` gets the shared `BillingViewModel` and the app-wide
 * `BillingClientLifecycle`, hides the content and reveals it after a delayed scale animation.
 * `initListener` fills the labels when product details arrive, and turns a continue tap into
 * `buyBasePlans`, whose `buyEvent` then starts `launchBillingFlow`. VIP checks after a purchase or
 * restore close the screen. The companion `check` decides whether the screen is opened at all.
 */
package com.elrevan.googleplay.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.ProductDetails
import com.gg.statistics.AppsflyerUtil
import com.elrevan.googleplay.BillingApp
import com.elrevan.googleplay.BillingClientLifecycle
import com.elrevan.googleplay.BillingViewModel
import com.elrevan.googleplay.GooglePlayDataUtil
import com.elrevan.googleplay.GooglePlayUtil
import com.elrevan.googleplay.R
import com.elrevan.googleplay.Storage
import com.elrevan.googleplay.databinding.GgActivityDetainDialogBinding

class DetainDialogActivity : BaseActivity<GgActivityDetainDialogBinding>(GgActivityDetainDialogBinding::inflate) {

    private lateinit var billingClientLifecycle: BillingClientLifecycle
    private lateinit var billingViewModel: BillingViewModel
    private var isGuide: Boolean = false
    /**
     * Stays null until product details arrive and one matches the plan's product id; until then
     * the continue button does nothing.
     */
    private var selectProductDetail: ProductDetails? = null
    /**
     * Set only by the restore button, so the "no orders" toast is shown for a failed restore and
     * not after other VIP checks.
     */
    private var isRestore: Boolean = false
    /**
     * Overwritten in `initView` with one of two values, then passed to `launchBillingFlow` with
     * each purchase.
     */
    private var fatherNode: String = "guide"
    override fun initView() {
        isGuide = intent.getBooleanExtra("isGuide", false)
        fatherNode = if (isGuide) "guide_pay_detain" else "main_pay_detain"

        billingViewModel = ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[BillingViewModel::class.java]

        billingClientLifecycle = (application as BillingApp).billingClientLifecycle
        // Content stays hidden until the animation ends; `bg` being visible is also what lets the
        // back key close the screen.
        viewBinding.bg.visibility = View.GONE
        viewBinding.topLayout.visibility = View.INVISIBLE
        viewBinding.saveLayout.visibility = View.GONE
        viewBinding.bottomLayout.visibility = View.INVISIBLE
        val animX = AnimationUtils.loadAnimation(mContext, R.anim.scale)
        animX.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                viewBinding.lottieView.visibility = View.GONE
                viewBinding.bg.visibility = View.VISIBLE
                viewBinding.topLayout.visibility = View.VISIBLE
                viewBinding.bottomLayout.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        // After 1300 ms `saveLayout` appears and scales in; when the animation ends the lottie
        // view is hidden and the remaining layouts are shown.
        viewBinding.saveLayout.postDelayed({
            viewBinding.saveLayout.visibility = View.VISIBLE
            viewBinding.saveLayout.startAnimation(animX)
        }, 1300)
        // Stopped in `onDestroy`.
        viewBinding.countDown.start(600_000)
    }

    override fun initListener() {
        billingClientLifecycle.subProductWithProductDetails.observe(this) {
            val data = GooglePlayDataUtil.getWanliuPlanData(mContext, isGuide);
            if (data !== null) {
                // Discount percent from the plan data, e.g. an original price of 20 and a price of
                // 15 give 25.
                val ratio = (data.original_price - data.price) * 100 / data.original_price;
                viewBinding.ratio.text = ratio.toString()
                // Matches the Play product whose id equals the plan's `google_product_id`; with no
                // match every label below is left unchanged.
                selectProductDetail = it.firstOrNull { item -> item.productId == data.google_product_id }
                selectProductDetail?.let { element ->
                    val offerDetails = element.subscriptionOfferDetails
                    if (offerDetails !== null && offerDetails.isNotEmpty()) {
                        val offerId = offerDetails[0].offerId
                        var nameInfo: List<String>
                        // A non-empty offer id on the first offer selects `show_name` rather than
                        // `name`, the same test `isOffer` uses when buying. The part before "#" is
                        // the title, and the part after it is a format template for `payInfo`.
                        if (offerId !== null && offerId.isNotEmpty()) {
                            nameInfo = data.show_name.split("#");
                        } else {
                            nameInfo = data.name.split("#");
                        }
                        if (nameInfo.isNotEmpty()) {
                            viewBinding.name.text = nameInfo[0];
                            viewBinding.continueBtn.text = data.explain;
                        }
                        // With more than one pricing phase, the second phase's price is shown
                        // instead of the first.
                        val pricingPhase =
                            if (offerDetails.get(0).pricingPhases.pricingPhaseList.size > 1) {
                                offerDetails.get(0).pricingPhases.pricingPhaseList[1]
                            } else {
                                offerDetails.get(0).pricingPhases.pricingPhaseList[0]
                            }
                        // Micros are divided by a million, e.g. 9990000 becomes 9.99 and is shown
                        // with the currency code, as in "USD 9.99".
                        val price =
                            pricingPhase.priceCurrencyCode + " " + GooglePlayUtil.getBigDecimal(
                                pricingPhase.priceAmountMicros / 1000000f, 2
                            );
                        if (nameInfo.size > 1) {
                            viewBinding.payInfo.visibility = View.VISIBLE
                            viewBinding.payInfo.text =
                                String.format(nameInfo[1], price);
                        }
                        viewBinding.yj.text = String.format(data.description, price);
                    }
                }
            }
        }
        // VIP status is read from stored data; if it is set, the subscribe event is logged and the
        // screen closes.
        billingClientLifecycle.checkVipEvent.observe(this) {
            dismissLoadingDialog()
            if (GooglePlayDataUtil.isVip(mContext)) {
                AppsflyerUtil.logEvent(mContext, "af_subscribe")
                finish()
            } else {
                if (isRestore) {
                    isRestore = false
                    dismissLoadingDialog()
                    Toast.makeText(
                        mContext, getString(R.string.no_orders), Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // Only errors reported from `onPurchasesUpdated` clear the loading dialog here; errors
        // from other requests are ignored.
        billingClientLifecycle.requestError.observe(this) {
            if (it !== null && it.requestMethod.equals("onPurchasesUpdated")) {
                dismissLoadingDialog()
                Toast.makeText(mContext, it?.errorMsg, Toast.LENGTH_LONG).show()
            }
        }
        billingViewModel.buyEvent.observe(this) {
            // Origin 1 marks the guide flow and 2 the main flow.
            val purchaseOrigin = if (isGuide) 1 else 2
            billingClientLifecycle.launchBillingFlow(this, it, purchaseOrigin, fatherNode)
        }
        viewBinding.continueBtn.setOnClickListener {
            if (selectProductDetail != null) {
                showLoadingDialog(this, getString(R.string.loading))
                val productId = selectProductDetail!!.productId
                // The offer flag comes from the same first-offer check that chose the displayed
                // name, so the purchase matches what was shown.
                billingViewModel.buyBasePlans(productId, isOffer())
            }
        }
        viewBinding.restoreBtn.setOnClickListener {
            showLoadingDialog(this, getString(R.string.loading))
            isRestore = true
            // The result arrives through `checkVipEvent`, which uses `isRestore` to decide on the
            // toast.
            billingClientLifecycle.queryPurchases()
        }
        viewBinding.closeBtn.setOnClickListener {
            finish()
        }
        viewBinding.useBtn.setOnClickListener {
            val i = Intent(this, PrivacyActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("xy_type", 1)
            i.putExtras(bundle)
            startActivity(i)
        }
        viewBinding.ppBtn.setOnClickListener {
            val i = Intent(this, PrivacyActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("xy_type", 2)
            i.putExtras(bundle)
            startActivity(i)
        }
    }

    /**
     * True only when the first subscription offer has a non-empty offer id; null details or no
     * offers give false.
     */
    private fun isOffer(): Boolean {
        var isOffer = false
        selectProductDetail?.let { element ->
            val offerDetails = element.subscriptionOfferDetails
            if (offerDetails !== null && offerDetails.size > 0) {
                val offerId = offerDetails.get(0).offerId
                if (offerId !== null && offerId.isNotEmpty()) {
                    isOffer = true
                }
            }
        }
        return isOffer;
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding.countDown.stop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen only once the content has been revealed; before that it
            // returns false without calling super.
            if (viewBinding.bg.visibility == View.VISIBLE) {
                finish()
                return true
            }
            return false
        } else {
            false
        }
    }

    /**
     * Every close path, including the close button, the back key and becoming VIP, goes through
     * here, so the billing lifecycle is always told to finish the parent with true.
     */
    override fun finish() {
        billingClientLifecycle.finishParentActivity(true)
        super.finish()
    }

    companion object {
        // Shows the dialog at most once per day for each flow (guide or main)
        fun check(context: Context, isGuide: Boolean): Boolean {
            // The key combines today's date and the flow flag, e.g. "<yyyy-MM-dd>-true", so the
            // guide and main flows are limited separately.
            val day = GooglePlayUtil.getTime("yyyy-MM-dd")
            if (Storage.getBoolean(context, "$day-${isGuide}")) return false
            val wanliuId = GooglePlayDataUtil.getWanliuId(context, isGuide)
            // A zero id means no plan to show; nothing is stored, so a later call on the same day
            // can still open the screen.
            if (wanliuId == 0) {
                return false
            } else {
                // The flag is saved before the activity starts, so repeated calls on the same day
                // return false.
                Storage.saveBoolean(context, "$day-${isGuide}", true)
                val intent = Intent(context, DetainDialogActivity::class.java)
                intent.putExtra("isGuide", isGuide)
                context.startActivity(intent)
                return true
            }
        }
    }
}
