package com.meituan.android.walle;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Walle's channel reader (the library is not served): reads the channel that a
 * packaging step wrote into the installed APK's signing block, as a {"channel":"..."} text, and
 * gives null when there is no APK or no channel (as here, where the app runs without an APK).
 */
public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            // Searches only the file's last 64 KiB as text for the channel JSON; Walle instead
            // finds its entry by ID in the APK signing block.
            long start = Math.max(0, file.length() - 65536);
            byte[] tail = new byte[(int) (file.length() - start)];
            file.seek(start);
            file.readFully(tail);
            String text = new String(tail, StandardCharsets.ISO_8859_1);
            int at = text.lastIndexOf("{\"channel\":\"");
            if (at < 0) {
                return null;
            }
            int from = at + 12;
            int end = text.indexOf('"', from);
            return end < 0 ? null : text.substring(from, end);
        } catch (Exception e) {
            return null;
        }
    }
}
