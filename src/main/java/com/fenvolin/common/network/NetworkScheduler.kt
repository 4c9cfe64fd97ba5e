/*
 * Supplies RxJava3 transformers for Observable and Single that run the upstream subscription on
 * the IO scheduler and deliver items and errors on the Android main thread, for use with compose()
 * on network calls.
 */
package com.fenvolin.common.network

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

object NetworkScheduler {
    fun <T : Any> compose(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable ->
            observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun <T : Any> composeSingle(): SingleTransformer<T, T> {
        return SingleTransformer { source ->
            source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
