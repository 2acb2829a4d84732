// Stand-in for the Play Billing Library 7.x (com.android.billingclient:billing), which Maven
// Central does not serve and whose service cannot run here. See BillingClient.
package com.android.billingclient.api;

import java.util.List;

/** A purchase; the stand-in never makes one (every flow ends unpaid). */
public final class Purchase {
    private final String purchaseToken;
    private final List<String> products;
    private final String packageName;
    private final boolean acknowledged;

    Purchase(String purchaseToken, List<String> products, String packageName, boolean acknowledged) {
        this.purchaseToken = purchaseToken;
        this.products = products;
        this.packageName = packageName;
        this.acknowledged = acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
