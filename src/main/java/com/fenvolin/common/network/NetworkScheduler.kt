package com.fenvolin.common.network

import i.a.a.a.b.b
import i.a.a.b.a0
import i.a.a.b.u
import i.a.a.j.a

/**
 * Both transformers apply subscribeOn first, for where the work runs, then observeOn, for where
 * results are delivered.
 */
object NetworkScheduler {
    fun <T> compose(): u<T, T> {
        return u { observable ->
            observable
                .subscribeOn(a.b())
                .observeOn(b.b())
        }
    }

    fun <T> composeSingle(): a0<T, T> {
        return a0 { source ->
            source.g(a.b())
                .e(b.b())
        }
    }
}
