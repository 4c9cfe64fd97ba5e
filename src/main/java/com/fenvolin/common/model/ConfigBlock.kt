/*
 * Serializable holder for one configuration block, with every constructor property nullable and
 * defaulting to null; it also carries a display string derived from `updateTime`.
 */
package com.fenvolin.common.model

import com.fenvolin.common.utils.TimeFormatUtils

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ConfigBlock(
    var important: Int? = null,
    var primaryTitle: String? = null,
    var secondaryTitle: String? = null,
    var createTime: String? = null,
    var modelCode: String? = null,
    var imageUrl: String? = null,
    var linkUrl:String? = null,
    var updateTime:Long? = null,
    var id: Long? = null,
    var state:Long? = null,
    var cssStyle: Int? = null,
    var articleSource:Int? = null,
    var articleContent:String? = null
):Serializable {
    /**
     * Computed once, when the object is constructed; later changes to `updateTime` do not refresh
     * it, and a null `updateTime` gives "".
     */
    val formatTime:String = if(updateTime != null) TimeFormatUtils.convertTimeLag(updateTime!!) else ""
}
