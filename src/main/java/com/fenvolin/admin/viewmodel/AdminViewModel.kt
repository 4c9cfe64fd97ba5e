/*
 * Holds three LiveData streams for the admin screens, each filled by requests made through one
 * HomeApi instance and switched by NetworkScheduler. fetchAdminConfig runs two requests together
 * and merges them with ConfigCombiner, while loadNewsList and searchKeyword each run one. On
 * failure the matching LiveData receives null, which observers must treat as no data.
 */
package com.fenvolin.admin.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenvolin.admin.model.AdminConfig
import com.fenvolin.admin.model.SearchConfig
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.AdInfo
import com.fenvolin.common.model.ApplianceConfigBlack
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.ApiResponse
import com.fenvolin.common.network.NetworkScheduler
import home.api.HomeApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

class AdminViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    val adminConfigLiveData = MutableLiveData<AdminConfig>()
    val newsLiveData = MutableLiveData<List<ConfigBlock>>()
    val searchLiveData = MutableLiveData<SearchConfig>()

    private val api: HomeApi = ApiClient.instance!!.createRetrofit(HomeApi::class)

    /**
     * Merges the home config with the appliance list. The home data is used when that call
     * succeeded with a body, otherwise an empty AdminConfig. At most the first five appliances are
     * attached, so eight become five, and a failed or empty list becomes an empty one. An
     * exception during merging is printed and whatever result was built so far is returned.
     */
    object ConfigCombiner : BiFunction<ApiResponse<AdminConfig>, ApiResponse<List<ApplianceConfigBlack>>, AdminConfig> {
        override fun apply(homeResponse: ApiResponse<AdminConfig>, appsResponse: ApiResponse<List<ApplianceConfigBlack>>): AdminConfig {
            var result = AdminConfig()
            try {
                if (homeResponse.success && homeResponse.data != null) result = homeResponse.data!!
                val apps = if (appsResponse.success && appsResponse.data != null && appsResponse.data!!.isNotEmpty()) (if (appsResponse.data!!.size > 5) appsResponse.data!!.subList(0, 5) else appsResponse.data!!) else mutableListOf()
                result.appliance = apps.toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }
    }

    fun fetchAdminConfig() {
        val map = BaseRequestParam().addCommonParamWithMap(mapOf(
                "userId" to UserInfoManager.getLoginName()
        ))
        // zip emits only once both requests have answered; an error in either one fails the whole
        // stream and posts null.
        addDisposable(Observable.zip(api.homeLoad(),
                api.getAppTemp(map),
                ConfigCombiner
        ).compose(NetworkScheduler.compose()).subscribe({
            adminConfigLiveData.postValue(it)
        }, {
            adminConfigLiveData.postValue(null)
        }))
    }

    fun loadNewsList(pageNum: Int, pageSize: Int) {
        val requestParam = mapOf("modelCode" to "MODE03", "pageNum" to pageNum, "pageSize" to pageSize)
        val observable = api.getModelInfoPage(BaseRequestParam().addCommonParamWithMap(requestParam))
                .compose(NetworkScheduler.compose())

        // Posts the page's records, null when the response has no body, and null again on error;
        // NewsActivity treats either null as an empty page.
        subscribeData(observable, this, { adInfo: AdInfo? ->
            newsLiveData.postValue(adInfo?.records)
        }, { _, _ ->
            newsLiveData.postValue(null)
        })
    }

    fun searchKeyword(keyword: String) {
        val requestParam = mapOf("keyword" to keyword, "userId" to UserInfoManager.getLoginName())
        val observable = api.homeSearch(BaseRequestParam().addCommonParamWithMap(requestParam))
                .compose(NetworkScheduler.compose())

        subscribeData(observable, this, { searchConfig ->
            searchLiveData.postValue(searchConfig)
        }, { _, _ ->
            searchLiveData.postValue(null)
        })
    }
}
