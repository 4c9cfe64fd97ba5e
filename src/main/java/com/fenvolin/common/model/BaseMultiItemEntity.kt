/*
 * Pairs any item, including null, with the view type that a multi-item list adapter reads.
 */
package com.fenvolin.common.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class BaseMultiItemEntity<T : Any?>(
    override val itemType : Int,
    item: T
) : MultiItemEntity {

    val item : T

    init {
        this.item  = item
    }
}
