/*
 * Reports a fixed display name through the BaseApp getAppName hook.
 */
package com.evvivo.clear;

import base.BaseApp;

public final class App extends BaseApp {
    public final String appName = "示例工具";

    @Override
    public final String getAppName() {
        return appName;
    }
}
