/*
 * Holds the app-wide Context in a static field and builds the Dagger ViewComponent once in
 * onCreate, from an AppModule given this application. Both getters return null until onCreate has
 * run.
 */
package com.mellabex.go.util;

import android.app.Application;
import android.content.Context;

import com.mellabex.go.di.app.AppModule;
import com.mellabex.go.injection.DaggerViewComponent;
import com.mellabex.go.injection.ViewComponent;

public class TheApplication extends Application {
    private static Context context;

    private ViewComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        component = DaggerViewComponent.builder().setViewModule(new AppModule(this)).build();
    }

    public static Context getContext() {
        return context;
    }

    public ViewComponent getComponent() {
        return component;
    }
}
