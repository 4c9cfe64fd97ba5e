/*
 * Holds seven nullable strings that Moshi can map from JSON and that Java serialization can write
 * as one object.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
class VerifyCodeInfo : Serializable {
    var bizNo: String? = null
    var mobile: String? = null
    var username: String? = null
    var fullname: String? = null
    var userType: String? = null
    var organization: String? = null
    var path: String? = null
}
