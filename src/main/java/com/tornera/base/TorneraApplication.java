/*
 * Init runs after super.onCreate and Release runs before super.onTerminate, so the SDK lives only
 * inside the application's own lifecycle calls.
 */
package com.tornera.base;

import android.app.Application;

/**
 * Application base of the SDK: starts it when the app starts and releases it when the app ends.
 */
public class TorneraApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        TorneraSdk.Init(this);
    }

    @Override
    public void onTerminate() {
        TorneraSdk.Release();
        super.onTerminate();
    }
}
