package com.fenvolin.common.model

import h.f.a.a.a.d.MultiItemEntity

class BaseMultiItemEntity<T : Any?>(
    private val itemType : Int,
    item: T
) : MultiItemEntity {

    /**
     * T allows null, so item may be null.
     */
    val item : T

    init {
        this.item  = item
    }

    override fun getItemType(): Int = itemType
}
