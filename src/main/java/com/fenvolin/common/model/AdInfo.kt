/*
 * Holds one page of paged results: counters, a total, a search flag and an optional list of
 * ConfigBlock records.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class AdInfo(
    val current: Int? = null,
    val pages: Int? = null,
    val records: MutableList<ConfigBlock>? = null,
    val searchCount: Boolean? = null,
    val size: Int? = null,
    val total: Int? = null
) : Serializable {

}
