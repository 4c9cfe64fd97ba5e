/*
 * Sends a GET request through OkHttpUtils, saves the response body under the given directory and
 * file name, and relays each stage to a DownloadCallback.
 */
package app.download;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载器
 *
 */
public class FileDownloader {

    public static void download(String url, final String fileDir, final String fileName, final DownloadCallback callback) {
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(fileDir, fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                callback.onProgress(progress, total);
            }

            @Override
            public void onBefore(Request request, int id) {
                // The superclass hook runs before onStart is reported, so its default handling
                // stays in place.
                super.onBefore(request, id);
                callback.onStart();
            }

            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                // Only a text message reaches the callback, because the exception and response are
                // reduced to it here.
                callback.onError(errorMessage(e, response));
            }

            @Override
            public void onResponse(File file, int id) {
                callback.onDownloaded(file);
            }
        });
    }
}
