/*
 * Declares the home screen's Retrofit endpoints. Each call returns an RxJava Observable of an
 * ApiResponse wrapper, and the POST calls send their parameter map as the request body.
 */
package home.api

import com.fenvolin.admin.model.AdminConfig
import com.fenvolin.admin.model.SearchConfig
import com.fenvolin.common.model.AdInfo
import com.fenvolin.common.model.ApplianceConfigBlack
import com.fenvolin.common.network.ApiResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Stops Kotlin from emitting wildcard generic types such as Map<String, ? extends Object>, which
 * Retrofit rejects in method parameter types.
 */
@JvmSuppressWildcards
interface HomeApi {

    /**
     * 首页加载接口
     */
    @GET("/app/model/homeLoad")
    fun homeLoad(): Observable<ApiResponse<AdminConfig>>

    /**
     * 分页获取模型信息
     */
    @POST("/app/model/getModelInfoPage")
    fun getModelInfoPage(@Body params: Map<String, Any?>): Observable<ApiResponse<AdInfo>>

    /***
     * 首页搜素
     */
    @POST("/app/model/homeSearch")
    fun homeSearch(@Body params: Map<String, Any?>): Observable<ApiResponse<SearchConfig>>

    /**
     * 获取应用配置列表
     */
    @POST("/app/app/getAppTemp")
    fun getAppTemp(@Body params: Map<String, Any?>): Observable<ApiResponse<List<ApplianceConfigBlack>>>
}
