// Stand-in for the Play Billing Library 7.x (com.android.billingclient:billing), which Maven
// Central does not serve and whose service cannot run here. This client connects at once, answers
// product details for the ids asked that its own price table holds, answers an empty purchase list,
// and ends every purchase flow with USER_CANCELED: nobody is ever paid. Callbacks come on the main
// thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The store's price table: product id -> details. */
    private static final Map<String, ProductDetails> TABLE = new LinkedHashMap<>();

    static {
        sub("docscan_week", "Weekly", "P1W", 4_990_000L, null);
        sub("docscan_year", "Yearly", "P1Y", 29_990_000L, "P3D");
        sub("docscan_year_offer", "Yearly (offer)", "P1Y", 19_990_000L, null);
        TABLE.put("docscan_lifetime", new ProductDetails("docscan_lifetime", ProductType.INAPP, "Lifetime",
                "Lifetime access", null,
                new ProductDetails.OneTimePurchaseOfferDetails(49_990_000L, price(49_990_000L), "USD")));
    }

    /** A subscription with its base plan, and first a free-trial offer when trialPeriod is set. */
    private static void sub(String id, String name, String period, long micros, String trialPeriod) {
        ProductDetails.PricingPhase recurring = new ProductDetails.PricingPhase(micros, price(micros), "USD", period);
        List<ProductDetails.SubscriptionOfferDetails> offers = new ArrayList<>();
        if (trialPeriod != null) {
            ProductDetails.PricingPhase trial = new ProductDetails.PricingPhase(0L, price(0L), "USD", trialPeriod);
            offers.add(new ProductDetails.SubscriptionOfferDetails(id + "-base", "free-trial",
                    id + "-trial-token", new ProductDetails.PricingPhases(Arrays.asList(trial, recurring))));
        }
        offers.add(new ProductDetails.SubscriptionOfferDetails(id + "-base", null, id + "-base-token",
                new ProductDetails.PricingPhases(Collections.singletonList(recurring))));
        TABLE.put(id, new ProductDetails(id, ProductType.SUBS, name, name + " subscription", offers, null));
    }

    private static String price(long micros) {
        return String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        if (!ready) {
            main.post(() -> l.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            ProductDetails d = TABLE.get(p.getProductId());
            if (d != null && d.getProductType().equals(p.getProductType())) {
                found.add(d);
            }
        }
        main.post(() -> l.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        BillingResult r = ready ? result(BillingResponseCode.OK, "") : disconnected();
        main.post(() -> l.onQueryPurchasesResponse(r, new ArrayList<>()));
    }

    /** The flow "shows" (OK) and then the user leaves it: USER_CANCELED, no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        main.post(() -> {
            if (listener != null) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        // Answers ITEM_NOT_OWNED whether or not the client is connected, where the library gives
        // SERVICE_DISCONNECTED before the connection is ready; consumeAsync below does the same.
        main.post(() -> l.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase")));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        main.post(() -> l.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase"),
                params.getPurchaseToken()));
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /**
         * Builds with whatever was set, including a null listener; the library's build throws
         * without a purchases listener or without enablePendingPurchases having been called, and
         * here enablePendingPurchases ignores its argument.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
