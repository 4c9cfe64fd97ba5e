/*
 * File and asset helpers. They choose cache directories with fallbacks, delete directory trees,
 * format byte counts, copy an asset tree to disk and create temporary photo files. copyAssets
 * walks asset folders recursively and copies each file through an RxJava chain composed with
 * NetworkScheduler. createTmpFile falls back to getCacheDirectory when no DCIM folder exists.
 * MINI_APP_File and SD_PATH are computed once, when the object is first used, and MINI_APP_File
 * reads BaseApp.appContext at that point.
 */
package com.fenvolin.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.text.TextUtils
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.extension.d
import com.fenvolin.common.network.NetworkScheduler
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal

object FileUtil {

    /**
     * getExternalFilesDir may return null when shared storage is unavailable.
     */
    val MINI_APP_File: File? = BaseApp.appContext.getExternalFilesDir("uni_app")
    private const val JPEG_FILE_PREFIX = "IMG_"
    private const val JPEG_FILE_SUFFIX = ".jpg"

    /**
     * 本应用存储的SD卡的根目录
     */
    val SD_PATH: String =
        Environment.getExternalStorageDirectory().toString() + "/base_line_bus/"
    private const val DEFAULT_DISK_CACHE_DIR = "img_cache"

    /**
     * Deletes each file, recurses into each subdirectory, then removes the emptied directory. A
     * null, missing or non-directory argument does nothing.
     */
    private fun deleteDirWihtFile(dir: File?) {
        if (dir == null || !dir.exists() || !dir.isDirectory) return
        for (file in dir.listFiles().orEmpty()) {
            if (file.isFile) file.delete() else if (file
                    .isDirectory
            ) deleteDirWihtFile(file)
        }
        dir.delete()
    }

    /**
     * Uses the external cache when storage is mounted or not removable and externalCacheDir is
     * non-null, otherwise the internal cache. Only builds the path and does not create the
     * directory.
     */
    @JvmStatic
    fun getDiskCacheDir(context: Context, uniqueName: String): File {
        val externalCacheDir = context.externalCacheDir
        val cachePath: String =
            if ((Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) && externalCacheDir != null) {
                externalCacheDir.path
            } else {
                context.cacheDir.path
            }
        return File(cachePath + File.separator + uniqueName)
    }

    @Throws(Exception::class)
    private fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            val fileList = file.listFiles()
            for (i in fileList.indices) {
                // 如果下面还有文件
                if (fileList[i].isDirectory) {
                    size += getFolderSize(fileList[i])
                } else {
                    size += fileList[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * 格式化文件大小
     */
    @SuppressLint("DefaultLocale")
    private fun getFormatSize(size: Double): String {
        val kiloByte: Double = (size / 1024)
        if (kiloByte < 1) {
            return "${size}Byte"
        }

        val megaByte: Double = (kiloByte / 1024)
        if (megaByte < 1) {
            // Building from the decimal string means the rounding works on the printed value.
            val result1 = BigDecimal(kiloByte.toString())
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "KB"
        }

        val gigaByte: Double = (megaByte / 1024)
        if (gigaByte < 1) {
            val result2 = BigDecimal(megaByte.toString())
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "MB"
        }

        val teraBytes: Double = (gigaByte / 1024)
        if (teraBytes < 1) {
            val result3 = BigDecimal(
                gigaByte.toString()
            )
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "GB"
        }
        val result4 =
            BigDecimal(teraBytes)
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "TB"
    }

    private fun hasExternalStoragePermission(context: Context): Boolean {
        val perm = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
        return perm == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 转入路径数据，创建文件。判读文件夹如果是空的就会创建
     */
    fun copyAssets(context: Context, oldPath: String, newPath: String) {
        val fileNames = context.assets.list(oldPath)
        val observable = if (!fileNames.isNullOrEmpty()) {
            val file = File(newPath)
            file.mkdirs()
            //如果文件夹，递归
            Observable
                .fromArray(*fileNames)
                .map {
                    copyAssets(context, "$oldPath/$it", "$newPath/$it")
                }
            //文件
        } else {
            Observable.just(oldPath)
                .map { path ->
                    context.assets.open(path).use { inputStream ->
                        FileOutputStream(File(newPath)).use { fileOutputStream ->
                            val data = ByteArray(1024)
                            // Reads 1024-byte chunks until read returns -1; use closes both
                            // streams even when a step throws.
                            var len: Int
                            while (true) {
                                len = inputStream.read(data)
                                if (len != -1) {
                                    fileOutputStream.write(data, 0, len)
                                } else {
                                    break
                                }
                            }
                            fileOutputStream.flush()
                        }
                    }
                }
        }
        observable
            .compose(NetworkScheduler.compose())
            .subscribe({}, {
                it.d()
            })
    }

    /**
     * 创建文件
     */
    fun createFile(fileName: String): File {
        // Only builds a path under MINI_APP_File and creates nothing on disk.
        return File(MINI_APP_File, fileName)
    }

    /**
     * 生成拍照临时照片文件
     */
    @Throws(IOException::class)
    fun createTmpFile(context: Context): File {
        // Create an image file name
        val storageDir: File = if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            val dcim = Environment.DIRECTORY_DCIM
            var tempFile = Environment.getExternalStoragePublicDirectory(dcim);
            if (!tempFile.exists()) {
                tempFile = Environment.getExternalStoragePublicDirectory(dcim + "/Camera");
            }
            if (!tempFile.exists()) {
                tempFile = getCacheDirectory(context, true)
            }
            tempFile
        } else {
            getCacheDirectory(context, true)
        }

        return File.createTempFile(JPEG_FILE_PREFIX, JPEG_FILE_SUFFIX, storageDir)
    }

    /**
     * 删除文件夹以及下面的所有文件
     *
     * @param pPath 文件夹完整绝对路径
     */
    fun deleteDir(pPath: String) {
        deleteDirWihtFile(File(pPath))
    }

    /**
     * Sizes the buffer from available() and closes the stream in finally. Any exception yields an
     * empty array.
     */
    fun getAssetsData(context: Context,fileName: String): ByteArray {
        var inputStream: InputStream? = null
        try {
            inputStream = context.assets.open(fileName)
            val length = inputStream.available()
            val buffer = ByteArray(length)
            inputStream.read(buffer)
            return buffer
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return ByteArray(0)
    }

    /**
     * Tries, in order: img_cache on external storage (only when preferExternal is true, storage is
     * mounted and write permission is granted), then context.cacheDir, then a fixed path under the
     * package name. Errors while reading the storage state count as not mounted.
     */
    fun getCacheDirectory(context: Context, preferExternal: Boolean): File {
        var appCacheDir: File? = null

        // 如果是内存外设
        var externalStorageState: String
        try {
            externalStorageState = Environment.getExternalStorageState()
        } catch (e: NullPointerException) {
            externalStorageState = ""
        } catch (e: IncompatibleClassChangeError) {
            externalStorageState = ""
        }
        if (preferExternal && Environment.MEDIA_MOUNTED == externalStorageState && hasExternalStoragePermission(context)) {
            // apply makes sure the directory exists before it is returned.
            appCacheDir = getDiskCacheDir(context, DEFAULT_DISK_CACHE_DIR).apply { mkdirs() }
        }
        if (appCacheDir == null) {
            appCacheDir = context.cacheDir
        }
        if (appCacheDir == null) {
            appCacheDir = File("/data/data/" + context.packageName + "/cache/")
        }
        return appCacheDir
    }

    /**
     * 从url中得到文件名
     */
    fun getFileName(url: String): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        val urls = url.split("/")
        return urls[urls.size - 1]
    }

    /**
     * Every call returns the same path in internal files storage.
     */
    fun getSaveFile(context: Context): File {
        return File(context.filesDir, "pic.jpg")
    }

    /**
     * 判断文件是否存在sdcard中
     *
     * @param fullFileName
     * @return boolean
     */
    fun hasFile(fullFileName: String?): Boolean {
        val file = File(fullFileName)
        return file.exists()
    }

    /**
     * 是否有sd卡
     *
     * @return boolean
     */
    val isExitsSdcard: Boolean
        get() = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            true
        } else false
}
