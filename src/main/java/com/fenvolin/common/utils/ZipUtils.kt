/*
 * Unpacks a zip entry by entry, creating parent folders and overwriting existing files; without
 * outDir the zip's own folder is the target.
 */
package com.fenvolin.common.utils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipInputStream

object ZipUtils {
    /** Unpacks the zip at zipPath into outDir, keeping its folders. */
    @Throws(IOException::class)
    fun UnZipFolder(zipPath: String, outDir: String?) {
        val root = File(outDir ?: File(zipPath).parent!!).canonicalFile
        ZipInputStream(FileInputStream(zipPath)).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                // Canonical paths resolve .. segments, so an entry such as ../a.txt lands outside
                // root and stops the unpacking with IOException; files written before it remain.
                val target = File(root, entry.name).canonicalFile
                if (!target.path.startsWith(root.path)) throw IOException("Bad zip entry: ${entry.name}")
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    target.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }
}
