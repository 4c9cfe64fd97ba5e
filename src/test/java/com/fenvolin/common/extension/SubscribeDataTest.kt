/*
 * Feeds single ApiResponse emissions and a failing Observable into subscribeData and records which
 * callback fired, with what arguments, in order. results flattens every callback into one list so
 * each test compares a single value. The list is read right after subscribing, so the assertions
 * count on the callbacks having run by then.
 */
package com.fenvolin.common.extension

import com.fenvolin.common.network.ApiResponse
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/** How an answer reaches a screen: data on success, code and message otherwise. */
@RunWith(RobolectricTestRunner::class)
class SubscribeDataTest {

    private fun answer(success: Boolean, data: String?) = ApiResponse<String>().apply {
        this.success = success; this.data = data; code = if (success) "200" else "401"; msg = if (success) "ok" else "用户名或密码错误"
    }

    private fun results(observable: Observable<ApiResponse<String>>): List<Any?> {
        val seen = mutableListOf<Any?>()
        observable.subscribeData({ seen.addAll(listOf("success", it)) }, { code, msg -> seen.addAll(listOf("error", code, msg)) })
        return seen
    }

    @Test
    fun successGivesData() {
        assertEquals(listOf("success", "token"), results(Observable.just(answer(true, "token"))))
    }

    @Test
    fun falseSuccessGivesCodeAndMessage() {
        // data is set but success is false, so only the error callback fires, carrying code and
        // msg; the data never appears.
        assertEquals(listOf("error", "401", "用户名或密码错误"), results(Observable.just(answer(false, "ignored"))))
    }

    @Test
    fun failedRequestGivesItsMessage() {
        // A transport failure has no server code, so the code argument is null and the message is
        // the exception's own.
        val seen = results(Observable.error(IOException("timeout")))
        assertEquals("error", seen[0])
        assertNull(seen[1])
        assertEquals("timeout", seen[2])
    }
}
