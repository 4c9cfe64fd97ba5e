/*
 * Describes one configurable item with an image, a name, a link, a group, a sort order and status
 * text. It also carries local flags for selection, download and update state, and a progress angle
 * that starts at 360.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ApplianceConfigBlack(
    var id: String? = null,
    var imageUrl: String? = null,
    var name: String? = null,
    var url: String? = null,
    var bussinessGroup: String? = null,
    var remark: String? = null,
    var sort: Int? = null,
    var status: String? = null,
    var type: String? = null,
    var version: String? = null,
    var select:Boolean = false,
    var is_download:Boolean = false,
    var need_update:Boolean = false,
    var progressAngel:Float = 360f // 进度角度
): Serializable
