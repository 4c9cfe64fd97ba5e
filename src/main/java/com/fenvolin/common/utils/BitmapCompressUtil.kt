/*
 * Shrinks an image file into a JPEG in the app's disk cache. load creates a uniquely named target
 * under the compressed_img cache directory and pairs it with the source in an Engine.
 * Engine.compress reads the image size, decodes a downsampled bitmap and rotates it by its EXIF
 * orientation. It then writes the result at quality 70 into the target and returns that file, or
 * null if the source cannot be decoded.
 */
package com.fenvolin.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt

object BitmapCompressUtil {
    const val COMPRESSED_IMG = "compressed_img"
    private const val MAX_SIZE = 1200
    class Engine(srcImg: File, targetImg: File) {
        private val mSrcImg : File = srcImg
        private val mTargetImg : File = targetImg
        private var srcExif: ExifInterface? = null

        init {
            // EXIF is read only when the path contains "jpeg" or "jpg" anywhere, directory names
            // included. Otherwise srcExif stays null and no rotation is applied. An IOException
            // thrown here surfaces in load.
            if (isJpeg(srcImg)) srcExif = ExifInterface(srcImg.absolutePath)
        }

        companion object {
            private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
                // Raw height and width of image
                val height = options.outHeight
                val width = options.outWidth
                var inSampleSize = 1
                if (height > reqHeight || width > reqWidth) {

                    // Calculate ratios of height and width to requested height and width
                    val heightRatio = (height.toFloat() / reqHeight).roundToInt()
                    val widthRatio = (width.toFloat() / reqWidth).roundToInt()

                    // Choose the larger ratio as inSampleSize value
                    inSampleSize = if (heightRatio >= widthRatio) heightRatio else widthRatio
                }
                return inSampleSize
            }
        }

        private fun isJpeg(photo: File): Boolean {
            return (photo.absolutePath.contains("jpeg") || photo.absolutePath.contains("jpg"))
        }

        private fun rotatingImage(bitmap: Bitmap): Bitmap {
            if (srcExif == null) return bitmap
            val matrix = Matrix()
            val orientation = srcExif!!.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)
            val rotationAngle = when (orientation) {
                ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_TRANSVERSE, ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            matrix.postRotate(rotationAngle.toFloat())
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        fun compress(): File? {
            val boundsOptions = BitmapFactory.Options()
            boundsOptions.inJustDecodeBounds = true
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight for
            // calculateInSampleSize. The same options object is then reused for the real decode.
            BitmapFactory.decodeFile(mSrcImg.absolutePath, boundsOptions)

            boundsOptions.inSampleSize = calculateInSampleSize(boundsOptions, MAX_SIZE, MAX_SIZE)
            boundsOptions.inJustDecodeBounds = false
            // This returns before the target file is opened, so a source that cannot be decoded
            // leaves no file behind.
            val bm = BitmapFactory.decodeFile(mSrcImg.absolutePath, boundsOptions) ?: return null

            val stream = ByteArrayOutputStream()
            val bitmap: Bitmap = rotatingImage(bm)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)
            // The bitmap can be recycled before the write because the JPEG bytes are already held
            // in the stream.
            bitmap.recycle()
            FileOutputStream(mTargetImg).use { fos ->
                fos.write(stream.toByteArray())
                fos.flush()
            }
            stream.close()
            return mTargetImg
        }
    }

    fun load(context: Context, file :File): Engine {
        // Both failures are thrown as a plain Exception, so callers must catch Exception and not
        // IOException.
        val temp: File = getCompressedTempFile(context) ?: throw Exception("建立压缩图片失败 , 请尝试清理缓存")
        try {
            return Engine(file , temp)
        } catch (e: IOException) {
            e.printStackTrace()
            throw Exception("压缩图片失败 , 请稍后重试")
        }
    }

    private fun getCompressedTempFile(context: Context): File? {
        val dir = FileUtil.getDiskCacheDir(context, COMPRESSED_IMG)

        if (dir != null) {
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The name joins the current milliseconds and a number from 0 to 999 with no
            // separator, so 1000 and 42 give "100042.jpg".
            return File(dir.toString() + "/" + System.currentTimeMillis() + (Math.random() * 1000).toInt() + ".jpg")
        }
        return null
    }
}
