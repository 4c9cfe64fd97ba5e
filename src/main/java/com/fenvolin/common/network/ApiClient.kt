/*
 * Holds one process-wide ApiClient that owns a single OkHttpClient and turns Retrofit service
 * interfaces into proxies that use that client, an RxJava3 call adapter and the Moshi converter.
 * get() caches one proxy per interface against AppConfig.API_HOST, while the createRetrofit
 * overloads build a new Retrofit on every call, one of them for another host. Requests pass
 * TokenInterceptor, then ParameterInterceptor, then the debug-only loggers, so the loggers record
 * the request after the parameters are added.
 */
package com.fenvolin.common.network

import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.constants.AppConfig
import androidx.collection.ArrayMap
import com.ashokvarma.gander.GanderInterceptor
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

class ApiClient private constructor() {
    /**
     * Keyed by apiService.qualifiedName, so each key gets one proxy, created on its first get().
     */
    private val services = ArrayMap<String, Any>()
    /**
     * Built during construction, so the client!! reads below always find it set.
     */
    private var client: OkHttpClient? = initOKHttpClient()

    private fun initOKHttpClient(): OkHttpClient {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        val builder = OkHttpClient().newBuilder()
            .readTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(TokenInterceptor())
            .addInterceptor(ParameterInterceptor())
        if (AppConfig.IS_DEBUG) {
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(httpLoggingInterceptor)
            // Gander inspector, shown as a notification
            val ganderInterceptor = GanderInterceptor(BaseApp.appContext).showNotification(true)
            builder.addInterceptor(ganderInterceptor)
        }
        return builder.build()
    }


    companion object {
        @Volatile
        var instance: ApiClient? = null
            get() {
                if (field == null) {
                    synchronized(ApiClient::class.java) {
                        if (field == null) {
                            field = ApiClient()
                        }
                    }
                }
                return field
            }
            private set
    }

    /**
     * The first call for an interface creates and stores its proxy, and later calls return the
     * stored object; a class with no qualified name, such as an anonymous one, makes the !! throw.
     */
    fun <T : ICommonApi> get(apiService: KClass<T>): T {
        if (!services.containsKey(apiService.qualifiedName)) {
            services[apiService.qualifiedName!!] = createRetrofit(apiService)
        }

        // The unchecked cast holds because a key only ever stores the proxy created for that same
        // class.
        return services[apiService.qualifiedName!!] as T
    }

    fun <T : Any> createRetrofit(apiInterface: KClass<T>): T {
        val retrofit: Retrofit.Builder = Retrofit.Builder()
            .baseUrl(AppConfig.API_HOST)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
        return retrofit.client(client!!)
            .build().create(apiInterface.java)
    }

    fun <T> createRetrofit(apiInterface: Class<T>): T {
        val retrofit: Retrofit.Builder = Retrofit.Builder()
            .baseUrl(AppConfig.API_HOST)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
        return retrofit.client(client!!)
            .build().create(apiInterface)
    }

    /**
     * Retrofit rejects a host whose path does not end in a slash.
     */
    fun <T : Any> createRetrofit(apiInterface: KClass<T>, host: String): T {
        val retrofit: Retrofit.Builder = Retrofit.Builder()
            .baseUrl(host)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
        return retrofit.client(client!!)
            .build().create(apiInterface.java)
    }

}
