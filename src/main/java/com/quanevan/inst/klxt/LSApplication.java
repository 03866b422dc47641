/*
 * Application subclass whose onCreate only runs the platform's default startup.
 */
package com.quanevan.inst.klxt;

import android.app.Application;

public class LSApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
