/*
 * Shared helpers built around one Moshi instance: JSON to and from text, dp to pixels from the
 * system display density, debug logging of throwables, and subscribeData. subscribeData splits an
 * Observable of ApiResponse into a success callback and an error callback. The vm overloads also
 * hand the subscription to the view model's addDisposable. The top-level subscribeData functions
 * only forward to the extension forms, under their own JVM names.
 */
package com.fenvolin.common.extension

import android.content.res.Resources
import android.util.Log
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.network.ApiResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.reflect.Type

/** The app's JSON: the generated adapters of the models, and Kotlin reflection for the rest. */
val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

/** dp to px. */
fun Int.getPx(): Int = toFloat().px

@JvmName("getPxOf")
fun getPx(dp: Int): Int = dp.getPx()

val Int.px: Int
    @JvmName("intPx") get() = getPx()

/**
 * Rounds half up by adding 0.5 before truncating: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
 */
val Float.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** Maps and lists by their interface, everything else by its class. */
fun Any?.toJson(): String = when (this) {
    // Null gives the JSON literal without touching Moshi; maps and lists use raw interface
    // adapters, so any implementation class serializes the same way.
    null -> "null"
    is Map<*, *> -> moshi.adapter(Map::class.java).toJson(this)
    is List<*> -> moshi.adapter(List::class.java).toJson(this)
    else -> moshi.adapter(javaClass).toJson(this)
}

fun toJson(obj: Any, type: Type): String? = moshi.adapter<Any>(type).toJson(obj)

/** Null where the text is not a T. */
fun <T> String.toModel(clazz: Class<T>): T? = try {
    moshi.adapter(clazz).fromJson(this)
} catch (e: Exception) {
    e.d()
    null
}

/**
 * Values come back loosely typed, and Moshi reads JSON numbers as Double, so {"n":1} gives n =
 * 1.0; text that is not a JSON object gives null.
 */
fun json2map(json: String): Map<String, Any>? = try {
    moshi.adapter<Map<String, Any>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    ).fromJson(json)
} catch (e: Exception) {
    e.d()
    null
}

fun Throwable.d() {
    Log.d("glsh", Log.getStackTraceString(this))
}

private val noError: (String?, String?) -> Unit = { _, _ -> }

/**
 * success gets data when the answer says success; a failed answer gives error(code, msg), a
 * failed request error(null, its message).
 */
fun <T> Observable<ApiResponse<T>>.subscribeData(
    success: (T?) -> Unit,
    error: (String?, String?) -> Unit = noError
): Disposable = subscribe({
    if (it.success) success(it.data) else error(it.code, it.msg)
}, {
    // A transport failure reaches error with a null code, which is how callers tell it apart from
    // a failed answer.
    it.d()
    error(null, it.message)
})

/** The same, ending with vm. */
@JvmName("subscribeDataWith")
fun <T> Observable<ApiResponse<T>>.subscribeData(
    vm: BaseViewModel,
    success: (T?) -> Unit,
    error: (String?, String?) -> Unit = noError
): Disposable = subscribeData(success, error).also { vm.addDisposable(it) }

@JvmName("subscribeDataOf")
fun <T> subscribeData(
    observable: Observable<ApiResponse<T>>,
    vm: BaseViewModel,
    success: (T?) -> Unit,
    error: (String?, String?) -> Unit = noError
): Disposable = observable.subscribeData(vm, success, error)

@JvmName("subscribeDataOf")
fun <T> subscribeData(
    observable: Observable<ApiResponse<T>>,
    success: (T?) -> Unit,
    error: (String?, String?) -> Unit
): Disposable = observable.subscribeData(success, error)
