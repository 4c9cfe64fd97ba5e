package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' RequestCall (see OkHttpUtils): runs the request off the main thread;
 * onBefore, inProgress, onError, onResponse and onAfter reach the callback on the main thread.
 */
public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public <T> void execute(final Callback<T> callback) {
        // onBefore is posted to the main thread, so when execute is called there, onBefore runs
        // after execute returns; okhttputils calls it at once on the calling thread.
        OkHttpUtils.deliver(() -> callback.onBefore(request, id));
        final Call call = OkHttpUtils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(callback, c, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(callback, c, response, new IOException("request failed, response's code is : " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.deliver(() -> {
                        callback.onResponse(result, id);
                        callback.onAfter(id);
                    });
                } catch (Exception e) {
                    fail(callback, c, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void fail(Callback<T> callback, Call call, Response response, Exception e) {
        OkHttpUtils.deliver(() -> {
            callback.onError(call, response, e, id);
            callback.onAfter(id);
        });
    }
}
