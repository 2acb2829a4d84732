package com.elrevan.googleplay

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes the purchases and product details of the billing lifecycle and
 * emits events to launch the billing flow or open the Google Play subscription center.
 */
class BillingViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * We expect there to be only one purchase for a user. If there's more than one,
         * we know that something is wrong.
         */
        const val EXPECTED_SUBSCRIPTION_PURCHASE_LIST_SIZE = 1

        const val TAG = "BillingViewModel"
    }

    /**
     * These hold the lifecycle's own stream objects, so the view model reads their current values
     * without keeping a separate copy.
     */
    private val purchases: StateFlow<List<Purchase>>
    private val subProductWithProductDetails: MutableLiveData<List<ProductDetails>>
    private val inappProductWithProductDetails: MutableLiveData<List<ProductDetails>>

    /**
     * Carries the built params for the UI, because launching the billing flow needs an Activity.
     */
    val buyEvent = SingleLiveEvent<BillingFlowParams>()
    /**
     * Carries one product id, or null through call() to open the general subscriptions page.
     */
    val openPlayStoreSubscriptionsEvent = SingleLiveEvent<String?>()

    init {

        val application = getApplication<BillingApp>()
        // Purchases and product details are provided by the shared billing lifecycle.
        purchases = application.billingClientLifecycle.subscriptionPurchases
        subProductWithProductDetails = application.billingClientLifecycle.subProductWithProductDetails
        inappProductWithProductDetails = application.billingClientLifecycle.inappProductWithProductDetails

    }

    /**
     * Call the billing lifecycle to launch the Google Play subscription center
     */
    fun openPlayStoreSubscriptions() {

        // Stays empty unless exactly one match is found. It is only posted when foundSubs is 1.
        var sku = ""
        var foundSubs = 0
        val skusToUpdate = GooglePlayDataUtil.getProductDetailList(getApplication())

        // Counts every purchase and product id pair that matches. For example, one purchase
        // listing two known ids gives foundSubs = 2, so the default page opens.
        for (purchase in purchases.value) {
            for (productId in skusToUpdate) {
                if (purchase.products.contains(productId)){
                    foundSubs++
                    sku = productId
                }
            }
        }
        if (foundSubs == 1) {
            // The user has 1 subs, open subscription center for that one
            openPlayStoreSubscriptionsEvent.postValue(sku)
        } else {
            // The user has 0 or >1 subs, open subscription center for default
            // The user should not have >1 subs
            openPlayStoreSubscriptionsEvent.call()
        }

    }

    /**
     * responsible for building the parameters for a BillingFlow
     */
    private fun billingFlowParamsBuilder(productDetails: ProductDetails, offerToken: String): BillingFlowParams {

        if (offerToken.isEmpty()) {
            // For a one time product, the offer Id will be empty.
            // Only subs will have an offerId
            return BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
                    )
                ).build()
        } else {
            return BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
                    )
                ).build()
        }
    }

    /**
     * responsible for building the parameters for a BillingFlow when updating or downgrading a plan
     */
    private fun upDowngradeBillingFlowParamsBuilder(
        productDetails: ProductDetails,
        offerToken: String,
        oldToken: String): BillingFlowParams {

        // Both branches replace the purchase identified by oldToken with CHARGE_FULL_PRICE. They
        // differ only in whether an offer token is set.
        if (offerToken.isEmpty()) {
            // For a one time product, the offer Id will be empty.
            // Only subs will have an offerId
            return BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
                    )
                )
                // The old purchase token identifies the subscription being replaced.
                .setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(oldToken)
                        .setSubscriptionReplacementMode(
                            BillingFlowParams.SubscriptionUpdateParams
                                .ReplacementMode.CHARGE_FULL_PRICE
                        )
                        .build()
                ).build()
        } else {
            return BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
                    )
                )
                // The old purchase token identifies the subscription being replaced.
                .setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(oldToken)
                        .setSubscriptionReplacementMode(
                            BillingFlowParams.SubscriptionUpdateParams
                                .ReplacementMode.CHARGE_FULL_PRICE
                        )
                        .build()
                ).build()
        }
    }

    /**
     * Find the lowest priced plan, from subscriptionOfferDetails().pricingPhases()
     * return the token
     */
    private fun leastPricedOfferToken(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>)
    : String {

        // Returns an empty string when the list is empty.
        var offerToken = String()
        var leastPricedOffer: ProductDetails.SubscriptionOfferDetails
        var lowestPrice = Long.MAX_VALUE

        if (!offerDetails.isEmpty()) {
            for (offer in offerDetails) {
                // Every pricing phase competes. For example, offer A with phases [0, 9_990_000]
                // beats offer B with [4_990_000], so a free trial phase wins. Ties keep the
                // earlier offer because the comparison is strict.
                for (price in offer.pricingPhases.pricingPhaseList) {
                    if (price.priceAmountMicros < lowestPrice) {
                        lowestPrice = price.priceAmountMicros
                        leastPricedOffer = offer
                        offerToken = leastPricedOffer.offerToken
                    }
                }
            }
        }
        return offerToken
    }

    /**
     * Inspect the offers available and return the ones the user is 'entitled' to
     */
    private fun retrieveEligibleOffers(
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>,
        offer: Boolean
    ): List<ProductDetails.SubscriptionOfferDetails> {

        // offer = true keeps entries with a non-empty offerId. offer = false keeps base plans,
        // whose offerId is null or empty.
        val eligibleOffers = emptyList<ProductDetails.SubscriptionOfferDetails>().toMutableList()
        for (offerDetail in offerDetails) {
            // offerDetail.offerId filters out base plans from offers
            if (offer) {
                if (offerDetail.offerId?.isNotEmpty() == true) {
                    eligibleOffers.add(offerDetail)
                }
            } else {
                if (offerDetail.offerId == null || offerDetail.offerId == "") {
                    eligibleOffers.add(offerDetail)
                }
            }
        }
        return eligibleOffers
    }

    /**
     * Finds the subscription product and launches the billing flow
     * with the least priced eligible offer.
     */
    fun buyBasePlans(product: String, offer: Boolean = false ) {
        // Returns without any event if details are not loaded yet or the product is unknown.
        val detailsList = subProductWithProductDetails.value ?: return
        val productDetails =
            detailsList.firstOrNull { it.productId == product } ?: return

        val offerDetails = productDetails.subscriptionOfferDetails
        // Null when the product has no subscription offer details.
        val eligibleOffers = offerDetails?.let { retrieveEligibleOffers( it, offer) }

        val offerToken = eligibleOffers?.let { leastPricedOfferToken(it) }

        // An empty token, which is what an empty eligible list or a product without offer details
        // yields, makes the builder skip setOfferToken.
        launchFlow(offerToken ?: "", productDetails)
    }
    /**
     * Go right to launching the billing flow for a one time product,
     * which needs no offer token.
     */
    fun buyOneTimeProduct(product: String) {
        // Returns silently when details are missing or the product is unknown, the same as
        // buyBasePlans.
        val detailsList = inappProductWithProductDetails.value ?: return
        val productDetails = detailsList.firstOrNull { it.productId == product } ?: return
        val billingParams: BillingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )
            ).build()

        // postValue allows calling from any thread. Observers receive the value on the main
        // thread.
        buyEvent.postValue(billingParams)
    }

    /**
     * Launch the billing flow. This will launch an external Google Play Activity.
     */
    private fun launchFlow(offerToken: String, productDetails: ProductDetails?) {

        if (productDetails == null) {
            return
        } else {
                val params = billingFlowParamsBuilder(productDetails, offerToken)
                // Normal purchases using billingFlowParamsBuilder
                buyEvent.postValue(params)
        }
    }
}
