package com.elrevan.googleplay

import com.android.billingclient.api.BillingClient

/**
 * A [value] class that wraps the billing response codes used throughout the library.
 */
@JvmInline
value class BillingResponse(val code: Int) {

    /**
     * Response codes that can be recovered from.
     */
    val isRecoverableError: Boolean
        get() = code in setOf(
            BillingClient.BillingResponseCode.ERROR,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
        )

    /**
     * Response codes that can *not* be recovered from.
     */
    val isNonrecoverableError: Boolean
        get() = code in setOf(
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR
        )

    /**
     * Response codes that indicate an error.
     */
    val isTerribleFailure: Boolean
        get() = code in setOf(
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED,
            BillingClient.BillingResponseCode.USER_CANCELED
        )

    /**
     * Whether this instance represents success.
     */
    val isOk: Boolean
        get() = code == BillingClient.BillingResponseCode.OK

    /**
     * The item is already owned, so the purchase can fail gracefully.
     */
    val canFailGracefully: Boolean
        get() = code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED

}
