/*
 * Instance wrapper that delegates to CheckInternet's static check, so both give the same answer.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import android.content.Context;

public class CheckInternetConnection {

    public boolean isNetworkAvailable(Context context) {
        return CheckInternet.isNetworkAvailable(context);
    }
}
