/*
 * Wraps a ConfigBlock with a row type, which a multi-item list adapter reads through itemType to
 * choose how each row is shown.
 */
package com.fenvolin.info.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenvolin.common.model.ConfigBlock

class NewsTypeItems(var mItemType:Int) : MultiItemEntity {
    override val itemType: Int
        get() = mItemType

    var data: ConfigBlock? = null

    companion object {
        const val TYPE_IMG = 1
        const val TYPE_NEWS = 2
        const val TYPE_NOTICE = 3
    }
}
