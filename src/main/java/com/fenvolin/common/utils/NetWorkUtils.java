/*
 * Maps the active network from ConnectivityManager to a small code. A missing service, no active
 * network, or one not yet connected all give 0. Any connected type besides Wi-Fi, such as
 * Ethernet, gives 2.
 */
package com.fenvolin.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the phone is on.
 */
public class NetWorkUtils {

    private final Context context;

    public NetWorkUtils(Context context) {
        this.context = context;
    }

    /** 0: none, 1: Wi-Fi, 2: mobile or other. */
    public int getNetType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
