// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which fails under Robolectric:
// the install-attribution callback type, only as a parameter type.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> data);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> data);

    void onAttributionFailure(String error);
}
