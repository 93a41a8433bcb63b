/*
 * Supplies the Application as the Context, and builds a new Cache from a given Context on each
 * createCache call.
 */
package com.mellabex.go.di.app;

import android.app.Application;
import android.content.Context;

import com.mellabex.go.data.Cache;

public class AppModule {
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return application;
    }

    public Cache createCache(Context context) {
        return new Cache(context);
    }
}
