/*
 * Holds an appliance list under app, plus news and notice lists of ConfigBlock, all nullable and
 * defaulting to null.
 */
package com.fenvolin.admin.model

import com.fenvolin.common.model.ApplianceConfigBlack
import com.fenvolin.common.model.ConfigBlock

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SearchConfig(

    var app: MutableList<ApplianceConfigBlack>? = null,

    var news: MutableList<ConfigBlock>? = null,

    var notice: MutableList<ConfigBlock>? = null

) : Serializable
