/*
 * Each query reads the active NetworkInfo afresh, so answers follow the current connection. Until
 * a context is set, every query gives its negative answer.
 */
package com.uc.application.infoflow.model.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;

/**
 * The state of the active network, read from the ConnectivityManager of the library's context.
 */
public final class NetworkStatus {

    /**
     * Null when NetworkConfigHolder has no context yet, when the service is missing or when no
     * network is active.
     */
    private static NetworkInfo activeNetwork() {
        Context context = NetworkConfigHolder.getInstance().mContext;
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isFastNetwork() {
        NetworkInfo info = activeNetwork();
        // Looks at the type only, not at whether the network is connected.
        return info != null && (info.getType() == ConnectivityManager.TYPE_WIFI
                || info.getType() == ConnectivityManager.TYPE_ETHERNET);
    }

    public static int getNetworkType() {
        NetworkInfo info = activeNetwork();
        // -1 when there is no active network, otherwise one of the ConnectivityManager TYPE_
        // values.
        return info == null ? -1 : info.getType();
    }
}
