/*
 * Holds three nullable ConfigBlock mode lists and an appliance list, each defaulting to null, for
 * JSON reading and writing and Java serialization.
 */
package com.fenvolin.admin.model

import com.fenvolin.common.model.ApplianceConfigBlack
import com.fenvolin.common.model.ConfigBlock

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AdminConfig(
    var MODE01: MutableList<ConfigBlock>? = null,
    var MODE02: MutableList<ConfigBlock>? = null,
    var MODE03: MutableList<ConfigBlock>? = null,

    var appliance: MutableList<ApplianceConfigBlack>? = null

) : Serializable
