package com.elrevan.googleplay

import com.elrevan.googleplay.data.subscriptions.SubscriptionStatus
import com.android.billingclient.api.Purchase

/**
 * Returns the first status whose product matches. A null list or no match gives null.
 */
fun subscriptionForProduct(subscriptions: List<SubscriptionStatus>?, product: String): SubscriptionStatus? {
    subscriptions?.let { myList ->
        for (sub in myList ) {
            if (sub.product == product) {
                return sub
            }
        }
    }
    return null
}

/**
 * Finds the [Purchase] from [purchases] whose first product is [product]. If none is found, null
 * is returned.
 */
fun purchaseForProduct(purchases: List<Purchase>?, product: String): Purchase? {

    purchases?.let { myList ->
        for (purchase in myList) {

            // Only products[0] is compared, so a purchase that lists this product in a later
            // position does not match.
            if (purchase.products[0] == product) {
                return purchase
            }
        }
    }
    return null
}

/**
 * Does this purchase for the product exist?
 */
fun deviceHasGooglePlaySubscription(purchases: List<Purchase>?, product: String): Boolean {
    return purchaseForProduct(purchases, product) != null
}

/**
 * Does this subscription exist on the server?
 */
fun serverHasSubscription(subscriptions: List<SubscriptionStatus>?, product: String): Boolean {
    return subscriptionForProduct(subscriptions, product) != null
}

/**
 * Grace period: the entitlement is still active while the subscription is in its grace period,
 * and the subscription is not owned by another account.
 */
fun isGracePeriod(subscription: SubscriptionStatus?): Boolean {
    // A subAlreadyOwned status fails the grace period, restore, hold and paused checks.
    // isTransferRequired reports it instead.
    return (subscription != null &&
        subscription.isEntitlementActive() &&
        subscription.isGracePeriod() &&
        !(subscription.subAlreadyOwned))
}

/**
 * Subscription restore:
 * the entitlement is still active but the subscription will not renew,
 * so the user can set the auto-renew status back on before the entitlement expires.
 */
fun isSubscriptionRestore(subscription: SubscriptionStatus?): Boolean {
    // This check and isGracePeriod can both be true for one status, so callers decide which to
    // test first.
    return (subscription != null &&
        subscription.isEntitlementActive() &&
                !subscription.willRenew &&
            !(subscription.subAlreadyOwned))
}

/**
 * Subscription account hold:
 * the entitlement is not active and the subscription is on hold.
 */
fun isAccountHold(subscription: SubscriptionStatus?): Boolean {
    return (subscription != null &&
            !(subscription.isEntitlementActive()) &&
            subscription.isAccountHold() &&
            !(subscription.subAlreadyOwned)
            )

}

/**
 * Subscription paused state:
 * the entitlement is not active and the subscription is paused.
 */
fun isPaused(subscription: SubscriptionStatus?): Boolean {
    return (subscription != null &&
            !(subscription.isEntitlementActive()) &&
            subscription.isPaused() &&
            !(subscription.subAlreadyOwned)
            )

}

/**
 * The subscription is already owned by another account.
 */
fun isTransferRequired(subscription: SubscriptionStatus?): Boolean {
    return (subscription != null && subscription.subAlreadyOwned)
}

/**
 * Subscription does not auto renew
 */
fun isPrepaid(subscription: SubscriptionStatus?): Boolean {
    // Unlike the checks above, this ignores entitlement state and subAlreadyOwned.
    return (subscription != null && !subscription.willRenew)
}
