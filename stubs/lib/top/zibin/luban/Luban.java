package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the Luban image compressor (top.zibin.luban, not served by any registry): a picture
 * larger than ignoreBy KB that the filter accepts is written again as a JPEG into the cache folder,
 * halved until its longer side is at most 1280 px; other files pass as they are. Runs off the main
 * thread; the listener hears on the main thread.
 */
public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File file;
        private int ignoreBy = 100;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder ignoreBy(int kb) {
            this.ignoreBy = kb;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) main.post(listener::onStart);
            new Thread(() -> {
                try {
                    final File result = compress();
                    if (listener != null) main.post(() -> listener.onSuccess(result));
                } catch (final Exception e) {
                    if (listener != null) main.post(() -> listener.onError(e));
                }
            }).start();
        }

        private File compress() throws IOException {
            if (file == null || !file.exists()) throw new IOException("no file to compress");
            if (file.length() <= ignoreBy * 1024L || (predicate != null && !predicate.apply(file.getPath()))) return file;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), o);
            // A 4000x3000 photo ends at sample 4 (4000, then 2000, then 1000 px), about 1000x750.
            // Luban picks its sample from the aspect ratio and the long side instead, so its
            // output sizes differ.
            int sample = 1;
            while (Math.max(o.outWidth, o.outHeight) / sample > 1280) sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            // Decodes without reading the EXIF orientation, so a rotated photo comes out
            // unrotated; Luban turns it upright.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), o);
            if (bitmap == null) return file;
            File out = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            }
            return out;
        }
    }
}
