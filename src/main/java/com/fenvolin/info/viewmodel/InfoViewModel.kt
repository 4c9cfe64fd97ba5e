/*
 * Loads one page of content blocks for a numeric type and publishes them as typed list rows.
 * loadNews maps the type to a model code and sends a paged request on the network scheduler. It
 * then turns each record into a NewsTypeItems row and posts the list to newsItems. A failed
 * request posts null instead, so observers must handle a null list.
 */
package com.fenvolin.info.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.info.api.ModelInfoApi
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.info.model.NewsTypeItems

class InfoViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    val newsItems = MutableLiveData<List<NewsTypeItems>>()

    /**
     * The !! throws while the view model is being built if ApiClient.instance is null.
     */
    private val api = ApiClient.instance!!.createRetrofit(ModelInfoApi::class)

    fun loadNews(pageNum: Int, pageSize: Int, type: Int) {
        // Type 1 maps to MODE03 and type 2 to MODE02; any other value, such as 0 or 3, maps to
        // MODE05.
        val modelCode = if (type == 1) "MODE03" else {
            if (type == 2) "MODE02" else "MODE05"
        }
        val param = BaseRequestParam().addCommonParamWithMap(
            mapOf(
                "modelCode" to modelCode,
                "pageNum" to pageNum,
                "pageSize" to pageSize
            )
        )
        val observable = api.fetchModelInfoPage(param)
            .compose(NetworkScheduler.compose())
        // Each response replaces the whole list rather than appending to it, and postValue lets
        // the callbacks run off the main thread.
        observable.subscribeData(
            this,
            success = {
                val newResult =
                    arrayListOf<NewsTypeItems>()
                it?.records?.forEach { item ->
                    when {
                        // cssStyle 2 is checked first, so an image row wins even when type is 2.
                        item.cssStyle == 2 -> {
                            val result = NewsTypeItems(NewsTypeItems.TYPE_IMG)
                            result.data = item
                            newResult.add(result)
                        }
                        // The type of the request that made this response, not the latest one.
                        type == 2 -> {
                            val result = NewsTypeItems(NewsTypeItems.TYPE_NOTICE)
                            result.data = item
                            newResult.add(result)
                        }
                        else -> {
                            val result = NewsTypeItems(NewsTypeItems.TYPE_NEWS)
                            result.data = item
                            newResult.add(result)
                        }
                    }
                }
                newsItems.postValue(newResult)
            },
            error = { _, _ ->
                newsItems.postValue(null)
            }
        )
    }
}
