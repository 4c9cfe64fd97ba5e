/*
 * An abstract callback with two outcomes: onSuccess with nullable data, or onFailure with a
 * nullable code and message.
 */
package com.fenvolin.common.widget

/**
 * 通用结果回调。T 只作入参（in），所以 CommonCallBack<File?> 也能当 CommonCallBack<File> 传
 */
abstract class CommonCallBack<in T> {

    abstract fun onSuccess(data: T?)

    abstract fun onFailure(errorCode: String?, errorMsg: String?)
}
