package com.bralero.common.scan;

import com.common.scanner.widget.BaseApplication;

/**
 * The application; gives code without a Context the running instance.
 */
public class BaseScanCommonApplication extends BaseApplication {

    public static BaseScanCommonApplication getInstance() {
        return (BaseScanCommonApplication) BaseApplication.Companion.getContext();
    }
}
