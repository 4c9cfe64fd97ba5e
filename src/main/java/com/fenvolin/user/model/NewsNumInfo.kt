/*
 * Holds three nullable counts and a success flag that Moshi reads from JSON.
 */
package com.fenvolin.user.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewsNumInfo {
    var count1: Int? = null
    var count2: Int? = null
    var count3: Int? = null
    var success: Boolean? = null
}
