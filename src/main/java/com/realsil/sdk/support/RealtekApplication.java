package com.realsil.sdk.support;

import android.app.Application;

import app.settings.ScanConfig;

/**
 * Base Application: opens the scan and debug settings store before subclasses read it.
 */
public class RealtekApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate, so the settings exist before a subclass's onCreate goes
        // on.
        ScanConfig.instance = new ScanConfig(this, false);
    }
}
