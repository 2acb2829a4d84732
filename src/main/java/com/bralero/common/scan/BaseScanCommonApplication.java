package com.bralero.common.scan;

import com.bralero.camera.Predictor;
import com.bralero.mobile.SplashActivity;
import com.common.scanner.Constant;
import com.elrevan.googleplay.BillingApp;
import com.elrevan.googleplay.GooglePlayUtil;
import com.gg.statistics.AppStatistics;
import com.google.firebase.FirebaseApp;

/**
 * The application class named in the manifest: BaseScanCommonApplication -> BillingApp ->
 * BaseApplication -> Application. It sets up what the screens read and nothing else sets.
 */
public class BaseScanCommonApplication extends BillingApp {

    private static BaseScanCommonApplication instance;

    /** Finds a document's four corners in a photo (crop, sign and edit screens). */
    public static Predictor predictor = new Predictor();

    public static BaseScanCommonApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        // Firebase is set up from the google-services string resources before BillingApp reads
        // the analytics instance.
        FirebaseApp.initializeApp(this);
        super.onCreate();
        Constant.splashClass = SplashActivity.class;
        AppStatistics.init(this, getString(R.string.statistics_domain),
                GooglePlayUtil.INSTANCE.getSoftName(this), GooglePlayUtil.INSTANCE.getChannel(this), false);
        AppStatistics.initAppsflyer(this, getString(R.string.appsflyer_dev_key));
        AppStatistics.initFacebook(this, getString(R.string.facebook_app_id),
                getString(R.string.facebook_client_token));
    }
}
