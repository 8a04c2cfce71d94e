package com.bralano.changgou.util;

import android.app.Application;

import com.activeandroid.ActiveAndroid;

/**
 * Opens the local database as the app does at start, for tests run before the app's own Application exists.
 */
public class DbTestApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
    }
}
