/*
 * Receives download events: start, progress with total size, error text and the finished file.
 */
package app.download;

import java.io.File;

public interface DownloadCallback {
    void onStart();

    void onProgress(float progress, long total);

    void onError(String error);

    void onDownloaded(File target);
}
