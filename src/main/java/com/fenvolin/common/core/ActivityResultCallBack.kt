package com.fenvolin.common.core

import android.content.Intent

/**
 * Receives the result of an activity started for one.
 */
interface ActivityResultCallBack {
    fun onActivityResult(resultCode: Int, data: Intent?)
}
