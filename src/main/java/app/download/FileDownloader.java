package app.download;

import h.t.a.a.b.c;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载器
 *
 */
public class FileDownloader {

    /**
     * Reports each stage of fetching url to callback; every override dereferences callback, so it
     * must not be null.
     */
    public static void download(String url, final String fileDir, final String fileName, final DownloadCallback callback) {
        c builder = h.t.a.a.a.b();
        builder.a(url);
        ((h.t.a.a.b.a) builder).c().b(new h.t.a.a.c.b(fileDir, fileName) {
            @Override
            public void a(float progress, long total, int id) {
                callback.onProgress(progress, total);
            }

            @Override
            public void c(Request request, int id) {
                // The super call runs first, so the base class handles the request before onStart
                // fires.
                super.c(request, id);
                callback.onStart();
            }

            @Override
            public void d(Call call, Response response, Exception e, int id) {
                callback.onError(g(e, response));
            }

            @Override
            public void e(File file, int id) {
                callback.onDownloaded(file);
            }
        });
    }
}
