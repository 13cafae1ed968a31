package com.evvivo.clear;

import com.raltebex.android.widget.ApplicationHolder;

import util.ConfigStore;

/**
 * The application of every Robolectric test (robolectric.properties): App (final) under its own
 * name, whose start-up jobs reach only this machine (a closed loopback port), never the code's
 * default servers.
 */
public class TestApp extends base.BaseApp {
    @Override
    public String getAppName() {
        return new App().getAppName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHolder.setApp(this);
        ConfigStore.put("http://127.0.0.1:9/star", "com.example.android.key.API_URL");
        ConfigStore.put("127.0.0.1", "com.example.android.shade.EarthTime.host");
        ConfigStore.put("9", "com.example.android.shade.EarthTime.port");
    }
}
