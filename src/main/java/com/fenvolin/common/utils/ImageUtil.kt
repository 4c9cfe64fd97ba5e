/*
 * Hands the name to FileUtil.createFile and returns its file unchanged.
 */
package com.fenvolin.common.utils

import java.io.File

/**
 * Files for the photos the app takes or picks.
 */
object ImageUtil {
    fun createFile(name: String): File = FileUtil.createFile(name)
}
