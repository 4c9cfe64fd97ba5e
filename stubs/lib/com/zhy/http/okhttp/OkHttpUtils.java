package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the okhttputils library (com.zhy.http.okhttp, not served by any registry): GET
 * requests on OkHttp, with the callbacks delivered on the main thread, as the library does.
 */
public class OkHttpUtils {

    private static OkHttpClient client;
    private static final Handler delivery = new Handler(Looper.getMainLooper());

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    /** Runs r on the main thread. */
    public static void deliver(Runnable r) {
        delivery.post(r);
    }
}
