/*
 * Holds a version-check reply. All fields are nullable, and the numeric ones start at 0.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckVersionResponse {
    //更新url
    var updateUrl: String? = null
    //更新版本号
    var updateVersion: Int? = 0
    //更新版本号String
    var updateVersionStr: String? = null

    var oldVersionStatus: Int? = 0
    var clientType: String? = null
    var updateMsg: String? = null

    var state: Int? = 0
    var temp: String? = null

    //强制升级
    var forceUpdate: Int? = 0

    //通知升级
    var promptUpdate: Int? = 0

    /**
     * Returns true only when forceUpdate equals 1. Null, 0 or any other value means no forced
     * update.
     */
    fun asForceUpdate(): Boolean = null != forceUpdate && 1 == forceUpdate
}
