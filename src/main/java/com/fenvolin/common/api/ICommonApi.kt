package com.fenvolin.common.api

import com.fenvolin.common.model.CheckVersionResponse
import com.fenvolin.common.network.ApiResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The calls every part of the app may make: the update check and the check of a scanned code.
 */
@JvmSuppressWildcards
interface ICommonApi {

    @POST("/app/component/versionUpdate")
    fun checkUpdateVersion(@Body params: Map<String, Any>): Observable<ApiResponse<CheckVersionResponse>>

    /** data: the holder of the code, as text fields (bizNo, fullname, mobile, organization, path, userType, username). */
    @GET("/app/accessControl/verifyCode")
    fun verifyCode(@Query("code") code: String): Observable<ApiResponse<Any>>
}
