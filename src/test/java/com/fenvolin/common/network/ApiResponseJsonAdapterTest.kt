/*
 * Decodes server JSON into ApiResponse<AdInfo> with a Moshi adapter and checks the envelope rules.
 * These cover nested page and record fields, the unknown extra key being skipped, a missing
 * success read as false, and an explicit null success being rejected.
 */
package com.fenvolin.common.network

import com.fenvolin.common.model.AdInfo
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** A server answer decoded through the generated adapters, as Retrofit's Moshi converter does. */
class ApiResponseJsonAdapterTest {

    /**
     * Types.newParameterizedType hands Moshi the full generic type, so data is decoded as AdInfo
     * rather than left untyped.
     */
    private val adapter = Moshi.Builder().build().adapter<ApiResponse<AdInfo>>(
        Types.newParameterizedType(ApiResponse::class.java, AdInfo::class.java)
    )

    @Test
    fun decodesEnvelopeWithAdPage() {
        val answer = adapter.fromJson(
            """{"code":"200","msg":"ok","success":true,"extra":1,"data":{"current":1,"pages":1,"total":1,
               "records":[{"primaryTitle":"开屏","imageUrl":"http://127.0.0.1/ad.png","linkUrl":"/app/tab","id":7}]}}"""
        )!!
        assertTrue(answer.success)
        assertEquals("200", answer.code)
        assertEquals(1, answer.data!!.total)
        val ad = answer.data!!.records!!.single()
        assertEquals("开屏", ad.primaryTitle)
        // The JSON number 7 comes back as a Long, and updateTime, absent from the record, stays
        // null.
        assertEquals(7L, ad.id)
        assertNull(ad.updateTime)
    }

    @Test
    fun missingSuccessIsFalseButNullSuccessIsRejected() {
        val noSuccess = adapter.fromJson("""{"code":"500","msg":"busy","data":null}""")!!
        assertFalse(noSuccess.success)
        assertNull(noSuccess.data)
        assertThrows(JsonDataException::class.java) {
            // An explicit null for success throws JsonDataException, whereas an absent success
            // takes the false default seen above.
            adapter.fromJson("""{"code":"200","success":null}""")
        }
    }
}
