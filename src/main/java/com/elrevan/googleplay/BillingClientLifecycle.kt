/*
 * Wraps the Play Billing client in one shared instance that a lifecycle owner drives. onCreate
 * builds the client and connects, and a successful setup loads a remote config JSON, which then
 * queries subscription and one-time product details and splits them by type into two LiveData
 * streams. Purchase queries and purchase updates feed processPurchases, which sends each purchase
 * to a backend sync call and then a VIP info call, saving expiry, JWT and user id through
 * GooglePlayDataUtil. Results and failures reach observers through event fields such as
 * checkVipEvent, requestError and payCallbackEvent. billingClient is lateinit, so onCreate must
 * run before any method that reads it, and reconnecting replaces that field with a newly built
 * client.
 */
package com.elrevan.googleplay

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.gg.statistics.AppStatistics
import com.elrevan.googleplay.bean.GooglePlayCheckVipBean
import com.elrevan.googleplay.bean.RequestError
import com.elrevan.googleplay.bean.UserBean
import com.elrevan.googleplay.http.GooglePlayHttpUtil
import com.elrevan.googleplay.http.OnHttpCallBackListener
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONException
import org.json.JSONObject

/**
 * Works with the Google Play Billing Library. The [onCreate] method connects the billing client
 * and the [onDestroy] method closes the connection. Purchases are verified against the backend,
 * which also reports the user's VIP state.
 */
class BillingClientLifecycle private constructor(
    private val applicationContext: Context,
    private val externalScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) : DefaultLifecycleObserver,
    PurchasesUpdatedListener,
    BillingClientStateListener,
    ProductDetailsResponseListener,
    PurchasesResponseListener {

    /**
     * The current purchases received from Google Play.
     */
    private val _subscriptionPurchases = MutableStateFlow<List<Purchase>>(listOf())
    /**
     * Read-only view of the purchase flow; it starts as an empty list and changes only when
     * processPurchases emits a non-null list on externalScope.
     */
    val subscriptionPurchases: StateFlow<List<Purchase>> = _subscriptionPurchases.asStateFlow()

    /**
     * Only isUnchangedPurchaseList reads or writes this; it stays null until that method is given
     * a list different from the cached one.
     */
    private var cachedPurchasesList: List<Purchase>? = null

    /**
    Instantiate a new BillingClient instance.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Holds only SUBS-type details from postProductDetails, and is posted only when that subset is
     * non-empty, so an empty or INAPP-only response keeps the previous value.
     */
    val subProductWithProductDetails = MutableLiveData<List<ProductDetails>>()

    /**
     * Holds only INAPP-type details and, like the subscription stream, is posted only when
     * non-empty.
     */
    val inappProductWithProductDetails = MutableLiveData<List<ProductDetails>>()

    /**
     * Carries the title read from the config's custom_data, either under the app version key or
     * under "default".
     */
    val configEvent = SingleLiveEvent<String>()

    /**
     * Receives the VIP expiry string only when the VIP info call succeeds; every other outcome (no
     * purchases, failed sync, empty JWT, HTTP error) posts an empty string, so observers treat
     * empty as "no VIP".
     */
    val checkVipEvent = SingleLiveEvent<String>()

    /**
     * The first RequestError argument names the failing step: "getConfig", "queryDetails",
     * "onPurchasesUpdated", "acknowledgePurchase" or "consumePurchase".
     */
    val requestError = SingleLiveEvent<RequestError>()

    /**
     * Posts "success" only on an OK purchase update, before any backend verification has run.
     */
    val payCallbackEvent = SingleLiveEvent<String>()

    /**
     * Written only by finishParentActivity.
     */
    val finishActivity = SingleLiveEvent<Boolean>()

    /**
     * Selects the analytics prefix: 1 gives "pay_guide_", any other value "pay_".
     * launchBillingFlow sets it, so later purchase-result events use the type of the latest flow;
     * with type 2, a cancel logs "pay_purchases_canceled".
     */
    private var payType = 1

    override fun onCreate(owner: LifecycleOwner) {
        LogUtil.e(TAG, "ON_CREATE")
        // The listener is this object, so purchase results come back to onPurchasesUpdated;
        // pending purchases are enabled for one-time products.
        billingClient = BillingClient.newBuilder(applicationContext)
            .setListener(this)
            // Always enable pending purchases.
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            )
            .build()
        LogUtil.e(TAG, "BillingClient: Start connection...")
        GooglePlayFirebaseUtil.analytics("connection_start")
        // The setup result arrives asynchronously in onBillingSetupFinished, which loads the
        // config on success.
        billingClient.startConnection(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtil.e(TAG, "ON_DESTROY")
        // The isReady guard means only a connected client is ended; since billingClient is
        // lateinit, reaching this before onCreate would throw
        // UninitializedPropertyAccessException.
        if (billingClient.isReady) {
            LogUtil.e(TAG, "BillingClient can only be used once -- closing connection")
            // BillingClient can only be used once.
            // After calling endConnection(), our app will need to re-create a new BillingClient
            // instance if it wants to continue interacting with Google Play Billing.
            billingClient.endConnection()
        }
    }

    /**
     * Does nothing when the client is ready; otherwise it builds a new client and replaces the
     * field, so every later call goes to the new instance. startGooglePlay,
     * querySubscriptionPurchases and launchBillingFlow call it before touching the client.
     */
    fun startConnection() {
        if (!billingClient.isReady) {
            billingClient = BillingClient.newBuilder(applicationContext)
                .setListener(this)
                // Always enable pending purchases.
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
                )
                .build()
            LogUtil.e(TAG, "BillingClient: reStart connection...")
            GooglePlayFirebaseUtil.analytics("connection_restart")
            // A successful reconnect again reaches onBillingSetupFinished, so the config is
            // reloaded and the products are queried once more.
            billingClient.startConnection(this)
        }
    }

    fun finishParentActivity(finishActivity: Boolean) {
        // postValue lets this be called from any thread; observers see only the latest value if
        // several are posted before delivery.
        this.finishActivity.postValue(finishActivity)
    }

    /**
     * After this, any later startConnection call sees a client that is not ready and builds a new
     * one.
     */
    fun endConnection() {
        LogUtil.e(TAG, "endConnection")
        if (billingClient.isReady) {
            LogUtil.e(TAG, "BillingClient can only be used once -- closing connection")
            billingClient.endConnection()
        }
    }

    fun setLanguage(language: String) {
        // getConfig reads this key back to build the config path, so changing the language reloads
        // the config for that language and queries the products again.
        Storage.saveString(applicationContext, "language", language)
        getConfig()
    }

    private fun getConfig() {
        val softName = GooglePlayUtil.getSoftName(applicationContext)
        val configName = GooglePlayUtil.getConfigName(applicationContext)
        // With softName "abc", a stored language "en" and configName "_cfg", the path is
        // "app/statics/abc/en_cfg.json", appended to BASE_URL.
        val fileName =
            "app/statics/$softName/${Storage.getString(applicationContext, "language")}$configName.json"
        val url = "$BASE_URL$fileName"
        GooglePlayHttpUtil.getInstance().get(url, object : OnHttpCallBackListener {
            override fun onComplete(result: String) {
                // The raw body is saved and the product queries start before any parsing, so a
                // body without the expected settings still leads to product queries; only the
                // title event is skipped.
                GooglePlayDataUtil.saveConfigJson(applicationContext, result)
                startGooglePlay()
                try {
                    val settings =
                        JSONObject(result).getJSONObject("settings").getJSONObject("custom_data")
                    val version = GooglePlayUtil.getVersion(applicationContext)
                    // Falls back to the "default" key when the version key is missing; if both are
                    // missing, the outer catch ends the handler silently and configEvent gets no
                    // value.
                    val title = try {
                        settings.getString(version)
                    } catch (e: JSONException) {
                        settings.getString("default")
                    }
                    configEvent.postValue(title)
                } catch (_: Exception) {

                }
            }

            // On failure no product query runs; a statistics event and a "getConfig"/"configError"
            // RequestError are the only results.
            override fun onError(error: String) {
                AppStatistics.statistics(
                    applicationContext,
                    GooglePlayDataUtil.getStatisticsFatherNode(applicationContext),
                    "configError"
                )
                requestError.postValue(RequestError("getConfig", "configError"))
            }
        })
    }

    /**
     * When the client is not ready, this reconnects and returns; the queries then happen by the
     * path onBillingSetupFinished, getConfig, and back here.
     */
    private fun startGooglePlay() {
        if (!billingClient.isReady) {
            startConnection()
            return
        }
        querySubscriptionProductDetails()
        queryOneTimeProductDetails()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        LogUtil.e(TAG,"onBillingSetupFinished: $responseCode $debugMessage")
        // Setup results other than OK are only logged and post no error event.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // The billing client is ready; load the config, which then queries the products.
            GooglePlayFirebaseUtil.analytics("connection_success")
            getConfig()
        }
    }

    /**
     * A disconnect is only logged; reconnection happens later, when a caller reaches
     * startConnection and finds the client not ready.
     */
    override fun onBillingServiceDisconnected() {
        LogUtil.e(TAG, "onBillingServiceDisconnected")
    }

    /**
     * This public entry covers subscriptions only; results arrive in onQueryPurchasesResponse.
     */
    fun queryPurchases() {
        querySubscriptionPurchases()
    }

    /**
     * In order to make purchases, get product details info for the provided SKUs. This is an
     * asynchronous call that will receive a result in onProductDetailsResponse().
     */
    fun querySubscriptionProductDetails() {
        LogUtil.e(TAG, "querySubscriptionProductDetails")
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        for (product in GooglePlayDataUtil.getProductDetailList(applicationContext)) {
            // Empty IDs are skipped; if no IDs remain, the method returns without a billing call,
            // so no response callback fires and neither LiveData changes.
            if (product.isEmpty()) continue
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        if (productList.isEmpty()) return
        GooglePlayFirebaseUtil.analytics("query_product_detail")
        val queryProductDetailsParamsProduct = queryProductDetailsParams.setProductList(productList)
        billingClient.queryProductDetailsAsync(
            queryProductDetailsParamsProduct.build(),
            this@BillingClientLifecycle
        )
    }

    fun queryOneTimeProductDetails() {
        LogUtil.e(TAG, "queryOneTimeProductDetails")
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        // IDs from both lists go into a single INAPP query; an ID present in both is added twice.
        val inappList = GooglePlayDataUtil.getProductDetaiInApplList(applicationContext)
        val inappFXHlList = GooglePlayDataUtil.getProductDetaiInAppFXHlList(applicationContext)
        for (product in inappList) {
            if (product.isEmpty()) continue
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        }
        for (product in inappFXHlList) {
            if (product.isEmpty()) continue
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        }
        if (productList.isEmpty()) return
        queryProductDetailsParams.setProductList(productList)
        // The subscription and one-time queries share one callback; postProductDetails later
        // separates the results by productType.
        billingClient.queryProductDetailsAsync(
            queryProductDetailsParams.build(),
            this@BillingClientLifecycle
        )
    }

    /**
    Receive the details of the queried subscription and in-app products. LiveData postValue is
    used since this callback can run on a background thread.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        LogUtil.e(TAG, "onProductDetailsResponse:$billingResult")
        for (product in productDetailsList) {
            LogUtil.e(TAG, product.toString())
        }
        // OK results are split and posted, results that isTerribleFailure flags are only logged,
        // and every other code posts a "queryDetails" RequestError carrying the whole result text.
        val response = BillingResponse(billingResult.responseCode)
        val debugMessage = billingResult.debugMessage
        when {
            response.isOk -> {
                GooglePlayFirebaseUtil.analytics("query_product_detail_success")
                processProductDetails(productDetailsList)
            }

            response.isTerribleFailure -> {
                // These response codes are not expected.
                LogUtil.w(TAG, "onProductDetailsResponse - Unexpected error: ${billingResult.responseCode} $debugMessage")
            }

            else -> {
                LogUtil.e(TAG, "onProductDetailsResponse: ${billingResult.responseCode} $debugMessage")
                requestError.postValue(
                    RequestError(
                        "queryDetails",
                        billingResult.toString()
                    )
                )
            }
        }
    }

    /**
     * An empty list passes through as an empty list, which posts nothing, so both detail streams
     * keep their previous values.
     */
    private fun processProductDetails(productDetailsList: MutableList<ProductDetails>) {
        if (productDetailsList.isEmpty()) {
            postProductDetails(emptyList())
        } else {
            postProductDetails(productDetailsList)
        }
    }

    private fun postProductDetails(productDetailsList: List<ProductDetails>) {
        //订阅
        val subProductDetails = mutableListOf<ProductDetails>()
        //单次购买
        val inAppProductDetails = mutableListOf<ProductDetails>()

        // Details whose type is neither INAPP nor SUBS are dropped.
        for (details in productDetailsList) {
            when (details.productType) {
                BillingClient.ProductType.INAPP -> {
                    inAppProductDetails.add(details)
                }

                BillingClient.ProductType.SUBS -> {
                    subProductDetails.add(details)
                }
            }

        }
        LogUtil.e(TAG, "subProductWithProductDetails...")
        // Because each stream is posted only when non-empty, the separate subscription and
        // one-time responses do not clear each other's stream.
        if (subProductDetails.isNotEmpty()) {
            subProductWithProductDetails.postValue(subProductDetails)
        }
        if (inAppProductDetails.isNotEmpty()) {
            inappProductWithProductDetails.postValue(inAppProductDetails)
        }
    }

    private fun querySubscriptionPurchases() {
        // May replace billingClient with a new, still-connecting client; the query below runs on
        // whatever instance the field holds after this call.
        startConnection()
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            this
        )
    }

    private fun queryOneTimeProductPurchases() {
        // Unlike startConnection, this reconnects the existing client instance instead of building
        // a new one.
        if (!billingClient.isReady) {
            LogUtil.e(TAG, "queryOneTimeProductPurchases: BillingClient is not ready")
            billingClient.startConnection(this)
        }
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
            this
        )
    }

    /**
     * Called by the Billing Library when queryPurchases is requested.
     */
    @Suppress("unused", "MemberVisibilityCanBePrivate")
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: MutableList<Purchase>
    ) {
        LogUtil.e(TAG, "onQueryPurchasesResponse$billingResult")
        // An empty list posts an empty checkVipEvent with no backend call; the response code is
        // not checked, so a failed query that returns an empty list has the same effect.
        if (purchasesList.isEmpty()) {
            LogUtil.e(TAG, "checkVipEvent.....")
            checkVipEvent.postValue("")
        } else {
            processPurchases(purchasesList)
        }
    }

    /**
     * Called by the Billing Library when new purchases are detected.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // Only OK processes purchases; every other code posts an "onPurchasesUpdated" RequestError
        // and a prefixed analytics event.
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        LogUtil.e(TAG, "onPurchasesUpdated: $responseCode $debugMessage")
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                analyticsLaunchBillingFlow("purchases_success")
                // 付款成功
                AppStatistics.statistics(
                    applicationContext,
                    GooglePlayDataUtil.getStatisticsFatherNode(applicationContext),
                    "pay_success"
                )
                // Observers get "success" at once, while the VIP result arrives later through
                // checkVipEvent after the backend calls finish.
                payCallbackEvent.postValue("success")
                if (purchases == null) {
                    LogUtil.e(TAG, "onPurchasesUpdated: null purchase list")
                    // processPurchases does nothing for null, so in this case only the success
                    // event and statistics remain.
                    processPurchases(null)
                } else {
                    processPurchases(purchases)
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                LogUtil.i(TAG, "onPurchasesUpdated: User canceled the purchase")
                analyticsLaunchBillingFlow("purchases_canceled")
                requestError.postValue(RequestError("onPurchasesUpdated", "User canceled the purchase"))
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                LogUtil.i(TAG, "onPurchasesUpdated: The user already owns this item")
                analyticsLaunchBillingFlow("purchases_already_owned")
                requestError.postValue(
                    RequestError(
                        "onPurchasesUpdated",
                        "The user already owns this item"
                    )
                )
            }

            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                analyticsLaunchBillingFlow("purchases_error")
                requestError.postValue(RequestError("onPurchasesUpdated", debugMessage))
                LogUtil.e(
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
                        "onPurchasesUpdated",
                        debugMessage
                    )
                )
            }
        }
    }

    /**
     * Verify each purchase with the backend and send the list to the StateFlow.
     */
    private fun processPurchases(purchasesList: List<Purchase>?) {
        // Each purchase starts its own backend call chain, and each chain posts checkVipEvent, so
        // N purchases can post N VIP events; the list is then emitted to the StateFlow.
        LogUtil.e(TAG, "processPurchases: ${purchasesList?.size} purchase(s)")
        purchasesList?.let {
            //测试收据
            for (purchase in purchasesList) {
                LogUtil.e(TAG, purchase.toString())
                val purchaseToken = purchase.purchaseToken
                // Only the first product ID of each purchase is sent to the backend.
                val subscriptionId = purchase.products[0]
                val packageName = purchase.packageName
                checkVip(purchaseToken, subscriptionId, packageName)
            }
            // emit is a suspend call, so it runs on externalScope (Default dispatcher); StateFlow
            // drops a list equal to its current value.
            externalScope.launch {
                _subscriptionPurchases.emit(purchasesList)
            }
        }
    }

    /**
     * Compares with equals against the last differing list; on a change it caches the new list and
     * returns false. A first call with null returns true, since the cache also starts as null.
     */
    private fun isUnchangedPurchaseList(purchasesList: List<Purchase>?): Boolean {
        val unchanged = purchasesList == cachedPurchasesList
        if (!unchanged) {
            cachedPurchasesList = purchasesList
        }
        return unchanged
    }

    /**
     * Returns only the launch response code; the purchase result arrives later in
     * onPurchasesUpdated.
     */
    fun launchBillingFlow(
        activity: Activity,
        params: BillingFlowParams,
        type: Int,
        fatherNode: String
    ) : Int {
        startConnection()
        // payType is set before the first analytics event, so even the "launch" event uses the new
        // prefix.
        payType = type
        analyticsLaunchBillingFlow("launch")
        // 保存到缓存，支付成功后续使用
        GooglePlayDataUtil.saveStatisticsFatherNode(activity, fatherNode)
        val result = billingClient.launchBillingFlow(activity, params)
        val responseCode = result.responseCode
        val debugMessage = result.debugMessage
        LogUtil.e(TAG, "launchBillingFlow: BillingResponse $responseCode $debugMessage")
        return responseCode
    }

    @Suppress("unused")
    private fun acknowledgePurchase(purchase: Purchase) {
        LogUtil.e(TAG, "acknowledgePurchase:${purchase.isAcknowledged}")
        val purchaseToken = purchase.purchaseToken
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
        // On OK it logs purchase analytics and starts the backend VIP check; any other code posts
        // a generic "acknowledgePurchase" RequestError.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            val response = BillingResponse(billingResult.responseCode)
            LogUtil.i(TAG, "acknowledgePurchase: $response")
            if (response.isOk) {
                LogUtil.i(TAG, "Acknowledge success - token: $purchaseToken")
                GooglePlayFirebaseUtil.analyticsPurchase()
                val subscriptionId = purchase.products[0]
                val packageName = purchase.packageName
                checkVip(purchaseToken, subscriptionId, packageName)
            } else {
                requestError.postValue(
                    RequestError(
                        "acknowledgePurchase",
                        "An error occurred. Please exit the app and try again!"
                    )
                )
            }
        }
    }

    @Suppress("unused")
    private fun consumePurchase(purchase: Purchase) {
        val purchaseToken = purchase.purchaseToken
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        // On success it only records the consume state; unlike acknowledgePurchase, it does not
        // start a VIP check.
        billingClient.consumeAsync(consumeParams) { billingResult, _ ->
            val response = BillingResponse(billingResult.responseCode)
            if (response.isOk) {
                LogUtil.i(TAG, "Acknowledge success - token: $purchaseToken")
                GooglePlayFirebaseUtil.analyticsPurchase()
                GooglePlayDataUtil.saveINAPPOrderConsumeState(applicationContext, true)
            } else {
                requestError.postValue(
                    RequestError(
                        "consumePurchase",
                        "An error occurred. Please exit the app and try again!"
                    )
                )
            }
        }
    }

    private fun analyticsLaunchBillingFlow(eventName: String) {
        // For example, payType 1 with "launch" logs "pay_guide_launch", and payType 2 logs
        // "pay_launch".
        val prefix = if (payType == 1) "pay_guide_" else "pay_"
        GooglePlayFirebaseUtil.analytics(prefix + eventName)
    }

    /**
     * First step of two: the sync call returns an expiry and a new JWT, then checkVip() asks the
     * VIP info endpoint for the final state that observers receive.
     */
    private fun checkVip(purchaseToken: String, subscriptionId: String, packageName: String) {
        // The stored JWT is sent with the token, so the backend can link the purchase to the
        // current user session.
        val url = "api/ggplay/sync?purchaseToken=$purchaseToken" +
                "&subscriptionId=$subscriptionId" +
                "&packageName=$packageName" +
                "&jwt=${GooglePlayDataUtil.getJWT(applicationContext)}" +
                "&channel=${GooglePlayUtil.getChannel(applicationContext)}"
        // The request carries the JWT, so only the endpoint is logged.
        LogUtil.e(TAG, "${BASE_URL}api/ggplay/sync")
        GooglePlayHttpUtil.getInstance().get(BASE_URL + url, object : OnHttpCallBackListener{
            override fun onComplete(result: String) {
                LogUtil.e(TAG, result)
                val bean = GooglePlayGsonUtils.fromJson(result, GooglePlayCheckVipBean::class.java)
                if (bean != null && bean.code == 200 && bean.data != null) {
                    val expiredAt = bean.data!!.expired_at_ms_ts
                    // Only a future expiry is saved, so a past one leaves the stored date as it
                    // was; the JWT is still saved and the VIP info call still runs.
                    if (expiredAt > System.currentTimeMillis()) {
                        GooglePlayDataUtil.saveVipExpireDate(applicationContext, expiredAt)
                    }
                    GooglePlayDataUtil.saveJWT(applicationContext, bean.data!!.jwt)
                    // Its outcome, not this sync result, decides what checkVipEvent receives.
                    checkVip()
                } else {
                    // A failed or empty sync posts an empty string and skips the VIP info call.
                    checkVipEvent.postValue("")
                }
            }

            override fun onError(error: String) {
                LogUtil.e(TAG, error)
                checkVipEvent.postValue("")
            }
        })
    }

    private fun checkVip() {
        val jwt = GooglePlayDataUtil.getJWT(applicationContext)
        // With no stored JWT the VIP info endpoint is not called and observers get an empty
        // string.
        if (jwt.isEmpty()) {
            checkVipEvent.postValue("")
            return
        }
        val fileName = "api/client/vip/info?jwt=$jwt&soft=${GooglePlayUtil.getSoftName(applicationContext)}"
        val url = BASE_URL + fileName
        GooglePlayHttpUtil.getInstance().get(url, object : OnHttpCallBackListener {
            override fun onComplete(result: String) {
                val bean = GooglePlayGsonUtils.fromJson(result, UserBean::class.java)
                if (bean != null && bean.code == 200 && bean.data != null && bean.data!!.vip != null) {
                    val expiryTime = bean.data!!.vip!!.expiry_time
                    // SimpleDateFormat parses the "yyyy-MM-dd HH:mm:ss" string in the device's
                    // default time zone, giving epoch milliseconds for the comparison below.
                    val millis = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(expiryTime).time
                    if (millis > System.currentTimeMillis()) {
                        GooglePlayDataUtil.saveVipExpireDate(applicationContext, millis)
                    }
                    GooglePlayDataUtil.saveJWT(applicationContext, bean.data!!.jwt)
                    GooglePlayDataUtil.saveUserId(applicationContext, bean.data!!.id.toString())
                    // The raw expiry string is posted even when it lies in the past; only saving
                    // the date depends on it being in the future.
                    checkVipEvent.postValue(expiryTime)
                } else {
                    checkVipEvent.postValue("")
                }
            }

            override fun onError(error: String) {
                checkVipEvent.postValue("")
            }
        })
    }
    /**
     * Holds the shared instance, the log tag and the base URL that all request paths are appended
     * to.
     */
    companion object {
        private const val TAG = "BillingLifecycle"

        private const val BASE_URL = "https://api.vendor.example/"

        @Volatile
        private var instance: BillingClientLifecycle? = null

        /**
         * Double-checked locking over a volatile field, so concurrent first calls create just one
         * instance; the context from that first call is kept, and later callers' contexts are
         * ignored.
         */
        fun getInstance(applicationContext: Context): BillingClientLifecycle =
            instance ?: synchronized(this) {
                instance ?: BillingClientLifecycle(applicationContext).also { instance = it }
            }
    }
}
