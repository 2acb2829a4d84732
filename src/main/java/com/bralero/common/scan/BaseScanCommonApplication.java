package com.bralero.common.scan;

import com.bralero.camera.Predictor;
import com.common.scanner.widget.BaseApplication;

/**
 * The scan module's application: the instance screens reach through {@link #getInstance()} and
 * the document edge detector the crop and sign screens share.
 */
public class BaseScanCommonApplication extends BaseApplication {

    private static BaseScanCommonApplication instance;

    public static Predictor predictor = new Predictor();

    public static BaseScanCommonApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
