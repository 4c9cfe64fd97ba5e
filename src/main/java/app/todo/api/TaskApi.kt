package app.todo.api

import com.fenvolin.common.model.AdInfo
import com.fenvolin.common.network.ApiResponse
import com.fenvolin.user.model.NewsNumInfo
import com.garrafen.zt.glsh.model.SystemModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service; each call returns an Observable of ApiResponse. A null pageNum or pageSize is left
 * out of the query string, and getTaskListDataFromPortal takes the getTaskListData query plus
 * systemId.
 */
@JvmSuppressWildcards
interface TaskApi {

    /**
     * The params map is sent as the request body rather than as query parameters.
     */
    @POST("/app/model/getModelInfoPage")
    fun getModelInfo(@Body params: MutableMap<String, Any>): Observable<ApiResponse<AdInfo>>

    /**
     * Sent as a GET with code in the query string; the result is an untyped map that callers read
     * by key.
     */
    @GET("/app/commonparam/getParamByCode")
    fun getParamByCode(@Query("code") code: String): Observable<ApiResponse<MutableMap<String, Any>>>
    /**
     * 获取待办消息数量
     */
    @POST("/app/appTask/getNewsNum")
    fun getNewsNum(@Body params: MutableMap<String, Any>): Observable<ApiResponse<NewsNumInfo>>

    /**
     * 日历数据
     */
    @GET("/app/appTask/getTaskDay")
    fun getTaskDay(
        @Query("type")type: String,
        @Query("token")token: String,
        @Query("userName")userName: String,
        @Query("startTime")startTime: String,
        @Query("endTime")endTime: String
    ): Observable<ApiResponse<MutableMap<String, Any>>>

    /**
     * 列表数据
     */
    @GET("/app/appTask/getTaskListData")
    fun getTaskListData(
        @Query("pageNum")pageNum: Int?,
        @Query("pageSize")pageSize: Int?,
        @Query("userName")userName: String,
        @Query("type")type: String,
        @Query("startTime")startTime: String,
        @Query("endTime")endTime: String,
        @Query("searchText")searchText: String
    ): Observable<ApiResponse<MutableList<MutableMap<String, Any>>>>

    /**
     * 根据系统获取列表数据
     */
    @GET("/app/appTask/getTaskListDataFromPortal")
    fun getTaskListDataFromPortal(
        @Query("systemId")systemId: String,
        @Query("pageNum")pageNum: Int?,
        @Query("pageSize")pageSize: Int?,
        @Query("userName")userName: String,
        @Query("type")type: String,
        @Query("startTime")startTime: String,
        @Query("endTime")endTime: String,
        @Query("searchText")searchText: String
    ): Observable<ApiResponse<MutableList<MutableMap<String, Any>>>>

    /**
     * 获取系统信息
     */
    @GET("/app/appTask/getSystemInfoFromPortal")
    fun getSystemInfoFromPortal(@Query("token")token: String): Observable<ApiResponse<MutableList<SystemModel>>>

}
