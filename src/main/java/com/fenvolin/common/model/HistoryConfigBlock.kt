/*
 * Holds one history configuration entry read from JSON: nullable fields filled from the payload,
 * plus local flags for selection, download and progress. It implements Serializable, so it can be
 * written with Java serialization. formatTime is set once at construction, so assigning updateTime
 * later does not change it.
 */
package com.fenvolin.common.model

import com.fenvolin.common.utils.TimeFormatUtils

import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * Moshi generates this class's adapter; properties absent from the JSON keep these defaults, so
 * select, is_download and need_update start false and progressAngel starts at 360.
 */
@JsonClass(generateAdapter = true)
data class HistoryConfigBlock(
    var important: Int? = null,
    var primaryTitle: String? = null,
    var secondaryTitle: String? = null,
    var createTime: String? = null,
    var modelCode: String? = null,
    var linkUrl: String? = null,
    var updateTime: Long? = null,
    var state: Long? = null,
    var articleSource: Int? = null,
    var articleContent: String? = null,
    var searchType: String? = null,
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
    var select: Boolean = false,
    var is_download: Boolean = false,
    var need_update: Boolean = false,
    var progressAngel: Float = 360f,
) : Serializable {
    // Relative time text computed once from the initial updateTime
    val formatTime: String = if (updateTime != null) TimeFormatUtils.convertTimeLag(updateTime) else ""
}
