/*
 * Declares the Retrofit endpoints the user module calls: access-code generation, authentication,
 * password change, the pre-login version check, file upload, avatar update, badge counts, system
 * parameter lookup and saving health data. Each method returns an RxJava Observable of
 * ApiResponse. POST methods send their Map or multipart argument as the request body, and GET
 * methods send their argument as a query parameter. Callers get an implementation through
 * ApiClient.createRetrofit and apply NetworkScheduler.compose before subscribing, as
 * UserFragment.reLogin does.
 */
package user.api

import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.model.CheckVersionResponse
import com.fenvolin.common.model.LoginAccount
import com.fenvolin.common.network.ApiResponse
import com.fenvolin.user.model.NewsNumInfo
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Kotlin would otherwise emit Map<String, Any> parameters as wildcard types in the Java
 * signatures. Retrofit rejects parameter types that contain wildcards when it parses a method, so
 * this annotation keeps the Map bodies usable.
 */
@JvmSuppressWildcards
interface UserApi : ICommonApi {

    /**
     * 生成门禁码
     * @param username 登录账号
     */
    @GET("/app/accessControl/createCode")
    fun createCode(@Query("username") username: String): Observable<ApiResponse<Map<String, Any>>>

    /**
     * 获取用户登录权限
     */

    @POST("/idp/restful/IDPAuthenticate")
    fun authenticate(@Body params: Map<String, Any>): Observable<ApiResponse<LoginAccount>>

    /**
     * 修改密码
     */

    @POST("/idp/changePassword")
    fun changePassword(@Body params: Map<String, Any>): Observable<ApiResponse<Any>>

    /**
     * 验证版本
     */

    @POST("/app/component/versionUpdateBeforeLogin")
    fun checkVersionUpdate(@Body params: Map<String, Any>): Observable<ApiResponse<CheckVersionResponse>>

    /**
     * 上传文件
     * @param filePart 文件
     */
    @Multipart
    @POST("/app/file/upload")
    fun uploadFile(@Part filePart: MultipartBody.Part): Observable<ApiResponse<String>>

    /**
     * 更新头像
     */
    @POST("/app/user/updateUserAvatar")
    fun updateUserAvatar(@Body params: Map<String, Any>): Observable<ApiResponse<Any>>


    /**
     * 获取角标
     */
    @POST("/app/appTask/getNewsNum")
    fun getNewsNum(@Body params: Map<String, Any>): Observable<ApiResponse<NewsNumInfo>>

    /**
     * 获取系统参数
     */
    @GET("/app/commonparam/getParamByCode")
    fun getParamByCode(@Query("code") code: String): Observable<ApiResponse<MutableMap<String, Any>>>

    /**
     * 保存健康信息
     */
    @POST("/app/accessControl/saveHealth")
    fun saveHealth(@Body params: Map<String, Any>): Observable<ApiResponse<Any>>
}
