/*
 * Loads the logged-in user's application catalogue and personal application list, merges them into
 * one ApplianceEntity and publishes it through the appliance LiveData. loadAppliances runs two
 * requests in parallel and joins their results in ApplianceZipper. sortAppliance and saveTemp each
 * send a single request keyed by an appId. sortAppliance reports its outcome as a Boolean on
 * sortResult, and saveTemp announces success on the "update_local_history" bus channel. UI code
 * observes appliance and getSortResult() rather than reading return values.
 */
package com.fenvolin.appliance.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import appliance.api.ApplianceApi
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.ApplianceConfigBlack
import com.fenvolin.common.model.ApplianceEntity
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.ApiResponse
import com.fenvolin.common.network.NetworkScheduler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer

class ApplianceViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    private val api: ApplianceApi = ApiClient.instance!!.createRetrofit(ApplianceApi::class)
    private val applianceData: MutableLiveData<ApplianceEntity> = MutableLiveData()
    private val sortResult = MutableLiveData<Boolean>()

    fun sortAppliance(appId: String) {
        // The success callback posts true and the error callback posts false, so each call yields
        // one value on sortResult.
        val observable = api.getManagedApplications(UserInfoManager.getLoginName(), appId).compose(NetworkScheduler.compose())
        subscribeData(observable, {
            sortResult.postValue(true)
        }, { _, _ ->
            sortResult.postValue(false)
        })
    }

    fun loadAppliances() {
        // zip emits only once both responses arrive. If either request fails, the error consumer
        // posts null, so observers of appliance must handle a null entity.
        Observable.zip(api.getApplications(UserInfoManager.getLoginName()), api.getMyApplications(UserInfoManager.getLoginName()), ApplianceZipper)
                .compose(NetworkScheduler.compose<ApplianceEntity>())
                .subscribe(Consumer { applianceEntity -> applianceData.postValue(applianceEntity) }, Consumer { applianceData.postValue(null) })
    }

    val appliance: MutableLiveData<ApplianceEntity>
        get() = applianceData

    fun getSortResult(): MutableLiveData<Boolean> {
        return sortResult
    }

    object ApplianceZipper : BiFunction<ApiResponse<ApplianceEntity>, ApiResponse<MutableList<ApplianceConfigBlack>>, ApplianceEntity> {

        /**
         * Starts from an empty ApplianceEntity so a failed catalogue response still yields a
         * usable object. Any exception in the merge is printed and the partly built entity is
         * returned.
         */
        override fun apply(appsResponse: ApiResponse<ApplianceEntity>, myAppsResponse: ApiResponse<MutableList<ApplianceConfigBlack>>): ApplianceEntity {
            var applianceEntity = ApplianceEntity()
            try {
                if (appsResponse.success && appsResponse.data != null) {
                    applianceEntity = appsResponse.data!!
                }
                if (applianceEntity.appGroupList != null && applianceEntity.appGroupList!!.isNotEmpty()) {
                    // Only the first group is marked checked; an empty or null group list is left
                    // untouched.
                    applianceEntity.appGroupList!![0].check = true
                }
                var data: MutableList<ApplianceConfigBlack> = ArrayList()
                if (myAppsResponse.success && myAppsResponse.data != null) {
                    if (myAppsResponse.data!!.isNotEmpty()) {
                        // The response's own list is reused, so the add below also changes
                        // myAppsResponse.data.
                        data = myAppsResponse.data!!
                    }
                }
                // The fixed entry is appended last on every path. For example, three items from
                // the server give a myList of four, while an empty or failed response gives a list
                // of one.
                data.add(ApplianceConfigBlack().apply {
                    name = "应用管理"
                    url = "/appliance/ApplianceManagerActivity"
                })
                applianceEntity.myList = data
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return applianceEntity
        }
    }

    fun saveTemp(appId: String) {
        val params = mapOf("appId" to appId, "userId" to UserInfoManager.getLoginName())
        val param = BaseRequestParam().addCommonParamWithMap(params)
        val observable = api.saveAppTemp(param).compose(NetworkScheduler.compose())
        // On success this posts true to the "update_local_history" channel so its listeners can
        // refresh.
        subscribeData(observable, this, {
            LiveDataBus.getInstance().with("update_local_history", Boolean::class.java).postValue(true)
        })
    }
}
