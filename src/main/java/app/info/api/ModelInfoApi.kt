/*
 * Declares a Retrofit POST endpoint that sends a loosely typed map body and emits the paged
 * model-info response as an RxJava Observable.
 */
package app.info.api

import com.fenvolin.common.model.AdInfo
import com.fenvolin.common.network.ApiResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

@JvmSuppressWildcards
interface ModelInfoApi {

    @POST("/app/model/getModelInfoPage")
    fun fetchModelInfoPage(@Body body: Map<String, Any?>): Observable<ApiResponse<AdInfo>>
}
