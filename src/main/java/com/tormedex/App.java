/*
 * Application entry point; onCreate initializes AppContext with the application itself.
 */
package com.tormedex;

import android.app.Application;

import app.context.AppContext;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
    }
}
