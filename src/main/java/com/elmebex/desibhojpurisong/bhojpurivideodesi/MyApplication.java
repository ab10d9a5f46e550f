/*
 * Application singleton that initialises Fresco at start-up and lazily creates one Volley
 * RequestQueue that every screen shares through getInstance().
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;

public class MyApplication extends Application {

    private static MyApplication mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs, which Android does before any activity
        // starts.
        mInstance = this;
        // Every screen's rows are SimpleDraweeViews, which need Fresco before they are inflated.
        Fresco.initialize(this);
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built on first use from the application context, so the queue never holds on to an
            // activity.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
