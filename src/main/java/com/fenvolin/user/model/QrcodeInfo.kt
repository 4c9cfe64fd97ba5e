/*
 * Holds nullable QR code data, a transaction time and a user id read from JSON.
 */
package com.fenvolin.user.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class QrcodeInfo {
    var qrCodeData: String? = null
    var tranTime: String? = null
    var userId: String? = null
}
