package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** Stand-in for okhttputils' Callback (see OkHttpUtils); onError carries the response, if any. */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** progress: the part done, 0..1. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** A message for a failed request: the answer's status when there was one, else the exception's. */
    protected String errorMessage(Exception e, Response response) {
        if (response != null) return response.code() + " " + response.message();
        return e == null ? "" : String.valueOf(e.getMessage());
    }
}
