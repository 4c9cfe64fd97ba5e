package com.fenvolin.appliance.model

/**
 * The version of an offline micro-app unpacked on this device, kept as JSON in
 * CacheDataUtil.applianceLocalVersion.
 */
class ApplianceLocalVersionInfo {
    var id: String? = null
    var version: String? = null
}
