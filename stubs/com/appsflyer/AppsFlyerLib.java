// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which fails under Robolectric:
// keeps the settings it is given and records the events it is asked to log (in memory and in the
// log); nothing is sent anywhere.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private String devKey;
    private boolean started;
    private boolean collectAndroidId = true;
    private boolean collectImei = true;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCollectAndroidID(boolean collect) {
        collectAndroidId = collect;
    }

    public void setCollectIMEI(boolean collect) {
        collectImei = collect;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void start(Context context) {
        started = devKey != null;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> values) {
        events.add(eventName);
        Log.i("AppsFlyer", "event " + eventName + " " + values + (started ? "" : " (not started)"));
    }

    /** The events logged so far, oldest first. */
    public List<String> loggedEvents() {
        return new ArrayList<>(events);
    }
}
