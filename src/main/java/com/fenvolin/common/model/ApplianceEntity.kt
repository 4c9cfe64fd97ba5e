/*
 * Holds grouped ApplianceConfigBlack lists. Each ApplianceGroup carries its own appList with an
 * id, name, sort and check flag, and myList is a separate list. Every field starts null except
 * check, which starts false.
 */
package com.fenvolin.common.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class ApplianceEntity : Serializable {
    @JsonClass(generateAdapter = true)
    class ApplianceGroup : Serializable {
        var appList: MutableList<ApplianceConfigBlack>? = null
        var check: Boolean? = false
        var id: String? = null
        var name: String? = null
        var sort: Int? = null

    }
    var appGroupList: MutableList<ApplianceEntity.ApplianceGroup>? = null
    var myList : MutableList<ApplianceConfigBlack>? = null
}
