/*
 * Wraps a Play Billing client in a process-wide singleton that connects when its lifecycle owner
 * is created, loads product details for the configured subscription and one-time product IDs, and
 * reconciles owned purchases with a backend. Once setup succeeds, details responses are split by
 * product type into two LiveData lists. Purchases from both the purchase query and the purchase
 * flow go through processPurchases, which acknowledges unacknowledged purchases and then asks the
 * server for the membership expiry. Outcomes reach observers through LiveData fields for errors,
 * payment success and membership checks, and through a StateFlow holding the last processed
 * purchase list. The checkVipComplete flag is shared by the query callback and the server check,
 * so queryPurchases resets it before each new round.
 */
package com.bralero.googleplay

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.bralero.googleplay.bean.GooglePlayCheckVipBean
import com.bralero.googleplay.bean.RequestError
import com.bralero.googleplay.http.GooglePlayHttpUtil
import com.bralero.googleplay.http.OnHttpCallBackListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsParams.Product
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The instance implements every billing callback itself, so it is passed as the purchase,
 * connection, details and purchase-query listener. The private constructor leaves getInstance as
 * the only way to create it, so the default externalScope is always used; its SupervisorJob keeps
 * one failed emit coroutine from cancelling later ones.
 */
internal class BillingClientLifecycle private constructor(
        private val applicationContext: Context,
        private val externalScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener,
    ProductDetailsResponseListener,PurchasesResponseListener {

    /**
     * A new client replaces this one on every startConnection call. Because the property is
     * lateinit, any method that reads it before the first startConnection throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    private var cachedPurchasesList: List<Purchase>? = null

    /**
     * Acts as a two-step gate for checkVipEvent: the first completion in a round (an empty
     * purchase-query answer or a successful server check) only sets the flag, and every completion
     * after that posts the event. Example: the SUBS query returns one acknowledged purchase and
     * INAPP returns empty; the INAPP answer sets the flag, then the server reply for the
     * subscription posts its expired_at.
     */
    private var checkVipComplete = false

    /**
     * Holds the list from the latest processPurchases call that received a non-null list, so an
     * INAPP result replaces an earlier SUBS result instead of being merged with it; the flow
     * starts out empty.
     */
    private val _subscriptionPurchases = MutableStateFlow<List<Purchase>>(emptyList())
    val subscriptionPurchases: StateFlow<List<Purchase>> = _subscriptionPurchases.asStateFlow()

    /**
     * This and the INAPP list are posted only when non-empty, so a response that has no details of
     * that type leaves the last posted value in place.
     */
    val subProductWithProductDetails = MutableLiveData<List<ProductDetails>>()

    val inappProductWithProductDetails = MutableLiveData<List<ProductDetails>>()

    /**
     * Carries either an empty string, when a purchase query found nothing, or the expired_at text
     * from the server, subject to the checkVipComplete gate.
     */
    val checkVipEvent = MutableLiveData<String>()
    /**
     * Holds the last failure as a step name plus a message; clearErrorEvent posts null to reset
     * it.
     */
    val requestError = MutableLiveData<RequestError?>()
    /**
     * Posted with "success" only by onPurchasesUpdated on an OK result, which happens before the
     * purchases are acknowledged or checked with the server.
     */
    val payCallbackEvent = MutableLiveData<String>()

    /**
     * This class never adds itself as an observer, so the caller must register it with a lifecycle
     * for this hook to run.
     */
    override fun onCreate(owner: LifecycleOwner) {
        Log.e(TAG, "ON_CREATE")
        startConnection()
    }

    /**
     * A fresh client is built on every call, because a client closed by endConnection cannot be
     * reused. Pending purchases are enabled for one-time products only. The connection result
     * arrives later in onBillingSetupFinished.
     */
    fun startConnection() {
        billingClient =
            BillingClient.newBuilder(applicationContext)
                .setListener(this)
                    .enablePendingPurchases(
                            PendingPurchasesParams.newBuilder()
                                    .enableOneTimeProducts()
                                    .build()
                    )
                .build()

        if (!billingClient.isReady) {
            Log.e(TAG, "BillingClient: Start connection...")
            GooglePlayFirebaseUtil.analytics("connection_start")
            billingClient.startConnection(this)
        }
    }

    /**
     * startConnection must have run before this is called, since billingClient is lateinit.
     */
    fun endConnection() {
        Log.e(TAG, "endConnection")
        if (billingClient.isReady) {
            Log.e(TAG, "BillingClient can only be used once -- closing connection")
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection()
        }
    }

    fun clearErrorEvent(){
        requestError.postValue(null)
    }

    /**
     * Only an OK code starts the loading chain. Any other code is logged and dropped, with no
     * retry and no error posted.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.e(TAG, "onBillingSetupFinished: $responseCode $debugMessage")
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                GooglePlayFirebaseUtil.analytics("connection_success")
                // The billing client is ready. You can query purchases here.
                querySubscriptionProductDetails()
                queryOneTimeProductDetails()
                queryPurchases()
            }
        }
    }

    /**
     * No reconnection is attempted here. The client reconnects only when a purchase query finds it
     * not ready or when startConnection is called again.
     */
    override fun onBillingServiceDisconnected() {
        Log.e(TAG, "onBillingServiceDisconnected")
    }

    /**
     * Starts a new round. Resetting checkVipComplete first means the gate counts only completions
     * from this round's SUBS and INAPP answers and the server checks they trigger.
     */
    fun queryPurchases() {
        checkVipComplete = false
        querySubscriptionPurchases()
        queryOneTimeProductPurchases()
    }

    /**
     * Builds one SUBS product for each non-empty ID in GooglePlayDataUtil.productDetailList and
     * skips blank IDs. If no IDs remain, neither the request nor the analytics event is sent. The
     * answer arrives in onProductDetailsResponse.
     */
    fun querySubscriptionProductDetails() {
        Log.e(TAG, "querySubscriptionProductDetails")
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
        val productList = ArrayList<Product>()
        val subProduceIdList = GooglePlayDataUtil.productDetailList
        subProduceIdList.forEach {
            if (it.isNotEmpty()){
                val product = Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                productList.add(product)
            }
        }
        if (productList.isNullOrEmpty()){return}
        GooglePlayFirebaseUtil.analytics("query_product_detail")

        queryProductDetailsParams.setProductList(productList)
        billingClient.queryProductDetailsAsync(queryProductDetailsParams.build(), this)
    }

    /**
     * Works like querySubscriptionProductDetails for INAPP IDs but sends no analytics event. Both
     * queries share one response listener, which tells the results apart by product type.
     */
    fun queryOneTimeProductDetails() {
        Log.e(TAG, "queryOneTimeProductDetails")
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
        val productList = ArrayList<Product>()
        val productInAppIdList = GooglePlayDataUtil.productDetaiInApplList
        productInAppIdList.forEach {
            if (it.isNotEmpty()){
                val product = Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
                productList.add(product)
            }
        }
        if (productList.isNullOrEmpty()){return}
        queryProductDetailsParams.setProductList(productList)
        billingClient.queryProductDetailsAsync(queryProductDetailsParams.build(), this)
    }

    /**
     * Handles the answers of both details queries. A result that BillingResponse marks as a
     * terrible failure is only logged; any other non-OK result is posted to requestError under the
     * step name queryDetails.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        Log.e(TAG, "onProductDetailsResponse:${billingResult}")
        productDetailsList.forEach { Log.e(TAG, "$it") }

        val billingResponse = BillingResponse(billingResult.responseCode)
        val debugMessage = billingResult.debugMessage
        when {
            billingResponse.isOk -> {
                GooglePlayFirebaseUtil.analytics("query_product_detail_success")
                processProductDetails(productDetailsList)
            }
            billingResponse.isTerribleFailure -> {
                // These response codes are not expected.
                Log.w(
                    TAG,
                    "onProductDetailsResponse - Unexpected error: " +
                            "${billingResult.responseCode} $debugMessage")
            }
            else -> {
                Log.e(TAG, "onProductDetailsResponse: ${billingResult.responseCode} $debugMessage")
                requestError.postValue(
                    RequestError(
                        "queryDetails",billingResult.toString()
                    )
                )
            }
        }
    }

    /**
     * Both branches forward the list; an empty list ends up posting nothing in postProductDetails.
     */
    private fun processProductDetails(productDetailsList: MutableList<ProductDetails>) {
        if (productDetailsList.isNullOrEmpty()) {
            postProductDetails(emptyList())
        } else {
            postProductDetails(productDetailsList)
        }
    }

    /**
     * Splits the details by productType into SUBS and INAPP and drops any other type. Example: a
     * SUBS response with two details posts a two-item list to subProductWithProductDetails and
     * leaves the INAPP LiveData unchanged.
     */
    private fun postProductDetails(productDetailsList: List<ProductDetails>) {
        val subProductWithProductDetails = ArrayList<ProductDetails>()
        val inappProductWithProductDetails = ArrayList<ProductDetails>()
        productDetailsList.forEach{
            when(it.productType){
                BillingClient.ProductType.SUBS ->{
                    subProductWithProductDetails.add(it)
                }
                BillingClient.ProductType.INAPP ->{
                    inappProductWithProductDetails.add(it)
                }
            }
        }
        Log.e(TAG, "subProductWithProductDetails...")
        if (subProductWithProductDetails.isNotEmpty()){
            this.subProductWithProductDetails.postValue(subProductWithProductDetails)
        }
        if (inappProductWithProductDetails.isNotEmpty()){
            this.inappProductWithProductDetails.postValue(inappProductWithProductDetails)
        }
    }

    /**
     * When the client is not ready, a new connection is started, but the query is still sent in
     * the same call. A successful setup then runs queryPurchases again, which resets
     * checkVipComplete. This answer and the INAPP one both arrive in onQueryPurchasesResponse.
     */
    private fun querySubscriptionPurchases() {
        if (!billingClient.isReady) {
            Log.e(TAG, "querySubscriptionPurchases: BillingClient is not ready")
            billingClient.startConnection(this)
        }

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            this
        )
    }

    /**
     * Mirrors querySubscriptionPurchases for one-time products.
     */
    private fun queryOneTimeProductPurchases() {
        if (!billingClient.isReady) {
            Log.e(TAG, "queryOneTimeProductPurchases: BillingClient is not ready")
            billingClient.startConnection(this)
        }

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build(),
            this
        )
    }

    /**
     * The billing result code is not examined. An empty list counts as one gate completion, and a
     * non-empty list goes to processPurchases. Example: after queryPurchases, the first empty
     * answer only sets checkVipComplete, and a second empty answer posts an empty checkVipEvent.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: MutableList<Purchase>
    ) {
        Log.e(TAG, "onQueryPurchasesResponse$billingResult")
        if (purchasesList.isNullOrEmpty()){
            Log.e(TAG, "checkVipEvent.....")
            if (!checkVipComplete){
                checkVipComplete = true
                return
            }
            checkVipEvent.postValue("")
        }else{
            processPurchases(purchasesList)
        }
    }

    /**
     * Receives the outcome of launchBillingFlow. Each branch logs an analytics event prefixed
     * according to the payType of the latest launch, and every non-OK code is posted to
     * requestError under the step name onPurchasesUpdated.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.e(TAG, "onPurchasesUpdated: $responseCode $debugMessage")
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Will handle server verification, consumables, and updating the local cache
                analyticsLaunchBillingFlow("purchases_success")
                payCallbackEvent.postValue("success")
                // A null list reaches processPurchases, which then only logs it, so no
                // acknowledgement or server check follows.
                if (purchases == null) {
                    Log.e(TAG, "onPurchasesUpdated: null purchase list")
                    processPurchases(null)
                } else {
                    processPurchases(purchases)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase")
                analyticsLaunchBillingFlow("purchases_canceled")
                requestError.postValue(
                    RequestError("onPurchasesUpdated","User canceled the purchase")
                )
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item")
                analyticsLaunchBillingFlow("purchases_already_owned")
                requestError.postValue(
                    RequestError(
                        "onPurchasesUpdated", "The user already owns this item"
                    )
                )
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                analyticsLaunchBillingFlow("purchases_error")
                requestError.postValue(
                    RequestError(
                        "onPurchasesUpdated", "$debugMessage"
                    )
                )
                Log.e(
                    TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
            }
            else -> {
                analyticsLaunchBillingFlow("purchases_error_unknown")
                requestError.postValue(
                    RequestError(
                        "onPurchasesUpdated", "$debugMessage"
                    )
                )
            }
        }
    }

    /**
     * Only purchases in the PURCHASED state are acted on; pending ones are skipped here and
     * trigger no server check. An unacknowledged purchase is acknowledged first, and that listener
     * then calls checkVip. An already acknowledged purchase goes straight to checkVip with its
     * first product ID.
     */
    private fun processPurchases(purchasesList: MutableList<Purchase>?) {
        Log.e(TAG, "processPurchases: ${purchasesList?.size} purchase(s)")
        purchasesList?.let {
            if (it.isNotEmpty()){
                it.forEach {
                    Log.e(TAG, "$it")
                    when(it.purchaseState){
                        Purchase.PurchaseState.PURCHASED -> {
                            if (!it.isAcknowledged){
                                var isSubscription = true
                                GooglePlayDataUtil.productDetaiInApplList.forEach { productId ->
                                    if (it.products.contains(productId)) {
                                        isSubscription = false
                                    }
                                }
                                // Subscriptions and one-time products are acknowledged alike
                                if (isSubscription) {
                                    acknowledgePurchase(it)
                                } else {
                                    acknowledgePurchase(it)
                                }
                            }else{
                                //已进行确认
                                checkVip(it.purchaseToken,it.products[0],it.packageName)
                            }
                        }
                    }
                }
            }

            // A non-empty list is emitted even when no purchase in it was acted on. The emit runs
            // asynchronously on externalScope.
            externalScope.launch {
                _subscriptionPurchases.emit(it)
            }
        }
    }

    private fun isUnchangedPurchaseList(purchasesList: MutableList<Purchase>): Boolean {
        val areEqual = purchasesList == cachedPurchasesList
        if (!areEqual) {
            cachedPurchasesList = purchasesList
        }
        return areEqual
    }

    /**
     * Set by each launchBillingFlow and read whenever onPurchasesUpdated logs an event, so the
     * prefix follows the most recent launch; the value starts at 1.
     */
    private var payType = 1
    /**
     * When the client is not ready, this only logs and launches anyway. The returned code is the
     * immediate launch result; the purchase outcome arrives later in onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams,type:Int): Int {
        if (!billingClient.isReady) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready")
        }
        payType = type
        analyticsLaunchBillingFlow("launch")
        val billingResult = billingClient.launchBillingFlow(activity, params)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.e(TAG, "launchBillingFlow: BillingResponse $responseCode $debugMessage")
        return responseCode
    }


    /**
     * On success, the purchase is reported to analytics and the server is asked for the expiry
     * using the first product ID. Any failure posts a generic message to requestError under the
     * step name acknowledgePurchase.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        Log.e(TAG, "acknowledgePurchase:${purchase.isAcknowledged}")

        val purchaseToken = purchase.purchaseToken
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        val listener = AcknowledgePurchaseResponseListener { billingResult ->
            val billingResponse = BillingResponse(billingResult.responseCode)
            Log.i(TAG, "acknowledgePurchase: $billingResponse")
            when {
                billingResponse.isOk -> {
                    Log.i(TAG, "Acknowledge success - token: $purchaseToken")
                    GooglePlayFirebaseUtil.analyticsPurchase()
                    checkVip(purchase.purchaseToken,purchase.products[0],purchase.packageName)
                }
                else -> {
                    requestError.postValue(
                        RequestError(
                            "acknowledgePurchase", "An error occurred. Please exit the app and try again!"
                        )
                    )
                }
            }
        }
        billingClient.acknowledgePurchase(
            acknowledgePurchaseParams,
            listener
        )
    }

    /**
     * Follows the same flow as acknowledgePurchase but consumes the token, which lets a one-time
     * product be bought again. The starting value of 500 is overwritten inside the listener before
     * it is read.
     */
    fun consumePurchase(purchase: Purchase) {
        val purchaseToken = purchase.purchaseToken
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        var billingResponse = BillingResponse(500)
        val listener = ConsumeResponseListener { billingResult, _ ->
            billingResponse = BillingResponse(billingResult.responseCode)
            when {
                billingResponse.isOk -> {
                    Log.i(TAG, "Acknowledge success - token: $purchaseToken")
                    GooglePlayFirebaseUtil.analyticsPurchase()
                    checkVip(purchase.purchaseToken,purchase.products[0],purchase.packageName)
                }
                else -> {
                    requestError.postValue(
                        RequestError(
                            "consumePurchase", "An error occurred. Please exit the app and try again!"
                        )
                    )
                }
            }
        }
        billingClient.consumeAsync(
            consumeParams, listener
        )
    }

    /**
     * Example: payType 1 with the event purchases_success gives pay_guide_purchases_success; any
     * other payType gives pay_purchases_success.
     */
    private fun analyticsLaunchBillingFlow(event:String){
        val prefix = when(payType){
            1->{
                "pay_guide_"
            }
            else->{
                "pay_"
            }
        }
        GooglePlayFirebaseUtil.analytics("$prefix$event")
    }

    /**
     * Builds a GET URL by appending the sync path and the three values, as given, to the domain.
     * On a 200 answer with data, the expiry in milliseconds is saved only when it lies in the
     * future, and the result then counts toward the checkVipComplete gate. A non-200 or unparsable
     * answer posts nothing.
     */
    private fun checkVip(
        purchaseToken: String,
        subscriptionId: String,
        packageName: String
    ) {
        val param = "api/ggplay/sync?" +
                "purchaseToken=" + purchaseToken +
                "&subscriptionId=" + subscriptionId +
                "&packageName=" + packageName
        val url = GooglePlayDataUtil.getHttpRequestDomain(applicationContext)
        GooglePlayHttpUtil.getInstance().get(url+param,object :OnHttpCallBackListener{
            override fun onComplete(result: String) {
                val checkVipBean = GooglePlayGsonUtils.fromJson(result, GooglePlayCheckVipBean::class.java)
                if (checkVipBean != null) {
                    if (checkVipBean.code == 200 && checkVipBean.data != null){
                        val expiredDate = checkVipBean.data!!.expired_at_ms_ts
                        // An expiry already in the past is not saved, but it still counts toward
                        // the gate and may be posted as expired_at.
                        if (expiredDate > System.currentTimeMillis()){
                            //保存vip时间
                            GooglePlayDataUtil.saveVipExpireDate(applicationContext, expiredDate)
                        }
                        if (!checkVipComplete){
                            checkVipComplete = true
                            return
                        }
                        this@BillingClientLifecycle.checkVipEvent.postValue(checkVipBean.data!!.expired_at)
                    }
                }
            }
            // Transport failures are posted to requestError and do not count toward
            // checkVipComplete.
            override fun onError(errorMessage: String) {
                requestError.postValue(RequestError("checkVip",errorMessage))
            }
        })
    }

    companion object {
        private const val TAG = "BillingLifecycle"

        /**
         * Uses double-checked locking: the volatile read skips the lock once the instance is set,
         * and the second check inside synchronized keeps two threads from creating two instances.
         * The context passed on the first call is kept, and contexts passed on later calls are
         * ignored.
         */
        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null

        fun getInstance(applicationContext: Context): BillingClientLifecycle =
                INSTANCE ?: synchronized(this) {
                    INSTANCE
                            ?: BillingClientLifecycle(applicationContext)
                                    .also { INSTANCE = it }
                }
    }
}
