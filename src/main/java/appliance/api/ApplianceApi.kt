/*
 * Declares the Retrofit endpoints for the application lists, each returning an RxJava Observable
 * of an ApiResponse wrapper. The GET calls pass their ids as query parameters, while saveAppTemp
 * sends its map as the request body.
 */
package appliance.api

import com.fenvolin.common.model.ApplianceConfigBlack
import com.fenvolin.common.model.ApplianceEntity
import com.fenvolin.common.network.ApiResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Stops Kotlin from adding wildcards to generic parameters such as Map<String, Any>, which
 * Retrofit rejects.
 */
@JvmSuppressWildcards
interface ApplianceApi {

    //应用列表
    @GET("/app/app/applicationList")
    fun getApplications(@Query("userId") userId: String): Observable<ApiResponse<ApplianceEntity>>

    //我的应用列表
    @GET("/app/app/myApplicationList")
    fun getMyApplications(@Query("userId") userId: String): Observable<ApiResponse<MutableList<ApplianceConfigBlack>>>

    //保存临时应用
    @POST("/app/app/saveAppTemp")
    fun saveAppTemp(@Body params: Map<String, Any>): Observable<ApiResponse<Any>>

    //我的应用列表管理
    @GET("/app/app/myApplicationListManage")
    fun getManagedApplications(
        @Query("userId") userId: String,
        @Query("applicationIds") applicationIds: String
    ): Observable<ApiResponse<Any>>

    //检查应用
    @GET("/app/app/checkApplication")
    fun checkApplication(@Query("applicationId") applicationId: String):Observable<ApiResponse<String>>
}
