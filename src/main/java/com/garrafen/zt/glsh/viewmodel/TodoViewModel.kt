/*
 * Loads a user's to-do data, news count, system list, task-day string, gray-theme flag and
 * open-screen ad through `TaskApi`, and publishes each result through its own `MutableLiveData`.
 * Every `load*` call goes through `NetworkScheduler.compose()` and `subscribeData`. On success it
 * posts the mapped data. On an empty result or a failure it usually posts null, so observers must
 * handle null. To-do results are routed by the same `type` and `isSearch` values the caller
 * passed, so a screen must observe the holder returned for those same values. The ad path
 * downloads the image to external storage and stores the ad in `CacheDataUtil` rather than in
 * LiveData.
 */
package com.garrafen.zt.glsh.viewmodel

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import app.todo.api.TaskApi
import com.alibaba.android.arouter.utils.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.AdInfo
import com.fenvolin.common.model.ConfigBlock
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.user.model.NewsNumInfo
import com.garrafen.zt.glsh.model.SystemModel
import com.garrafen.zt.glsh.model.TodoInfo
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

class TodoViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    private var todoList = MutableLiveData<List<TodoInfo>>()
    private var todoListType1 = MutableLiveData<List<TodoInfo>>()
    private var todoListType3 = MutableLiveData<List<TodoInfo>>()
    private var todoListType4 = MutableLiveData<List<TodoInfo>>()
    private var todoListType5 = MutableLiveData<List<TodoInfo>>()

    /**
     * Shared by every type whenever `isSearch` is true, so concurrent searches of different types
     * post into this one holder.
     */
    private var searchTodoList = MutableLiveData<List<TodoInfo>>()
    private var taskDay = MutableLiveData<String>()
    private var newsNum = MutableLiveData<NewsNumInfo>()
    private var systemList = MutableLiveData<List<SystemModel>>()
    private var themeGray = MutableLiveData<Boolean>()
    /**
     * Created once per view model; the `!!` throws if `ApiClient.instance` is null when the view
     * model is constructed.
     */
    private val taskApi: TaskApi = ApiClient.instance!!.createRetrofit(TaskApi::class)

    /**
     * Downloads the open-screen ad image once into "openAds" and caches the ad info when done.
     */
    private fun cacheOpenAdImage(info: ConfigBlock) {
        if (TextUtils.isEmpty(info.imageUrl)) {
            return
        }

        val appContext = BaseApp.appContext
        val externalFilesDir = File(appContext.getExternalFilesDir(null), "openAds")
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs()
        }
        val url = info.imageUrl
        val slash = url!!.lastIndexOf("/")
        val file = File(externalFilesDir, url.substring(slash))
        // An already downloaded file returns early without rewriting `CacheDataUtil.openAdInfo`,
        // so the cache keeps whatever an earlier completed download stored.
        if (file.exists()) {
            return
        }
        val download = FileDownloader.getImpl().create(info.imageUrl)
        download.setPath(file.absolutePath)
        download.setAutoRetryTimes(1)
        // Only `completed` acts. On any other outcome the cached ad info is left unchanged.
        download.setListener(object : FileDownloadListener() {
            override fun completed(task: BaseDownloadTask?) {
                // The remote URL is replaced by the local file path before caching, so readers of
                // `openAdInfo` get a file path, not a URL.
                info.imageUrl = task?.path
                CacheDataUtil.openAdInfo = info
            }

            override fun warn(task: BaseDownloadTask?) {
            }

            override fun pending(task: BaseDownloadTask?, soFar: Int, total: Int) {
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
            }

            override fun progress(task: BaseDownloadTask?, soFar: Int, total: Int) {
            }

            override fun paused(task: BaseDownloadTask?, soFar: Int, total: Int) {
            }

        })
        download.start()
    }

    /**
     * Requests the first page of up to 10 records for model code MODE04, but only the first record
     * is ever used.
     */
    fun loadOpenAd() {
        val map = mapOf(
            Pair("modelCode", "MODE04"),
            Pair("pageNum", 1),
            Pair("pageSize", 10)
        )
        taskApi
            .getModelInfo(BaseRequestParam().addCommonParamWithMap(map).toMutableMap())
            .compose(NetworkScheduler.compose())
            .subscribeData(this, { data: AdInfo? ->
                if (data?.records != null && data.records!!.size > 0 &&
                    !TextUtils.isEmpty(data.records?.get(0)?.imageUrl) &&
                    Patterns.WEB_URL.matcher(data.records?.get(0)?.imageUrl)
                        .matches()
                ) {
                    cacheOpenAdImage(data.records!![0])
                } else {
                    CacheDataUtil.clearOpenAdInfo()
                }
            })
    }


    /**
     * 加载待办事宜-查询待办列表
     */
    fun loadTodoList(
        systemId: String,
        pageNum: Int,
        pageSize: Int,
        type: Int,
        startTime: String = "",
        endTime: String = "",
        searchText: String = "",
        isSearch: Boolean = false
    ) {
        taskApi.getTaskListDataFromPortal(
            systemId,
            pageNum,
            pageSize,
            UserInfoManager.getLoginName(),
            typeToCode(type),
            startTime,
            endTime,
            searchText
        )
            .compose(NetworkScheduler.compose())
            .subscribeData({ data ->
                if (data != null && !data.isEmpty()) {
                    todoListData().postValue(convertToTodoInfo(data))
                } else {
                    todoListData().postValue(null)
                }
            }, { code, message ->
                todoListData().postValue(null)
                // Failures show a fixed message instead of the server's message.
                ToastUtil.showShort("网络异常，请刷新")
            })
    }

    fun todoListByType(type: Int, isSearch: Boolean = false): MutableLiveData<List<TodoInfo>> {
        if (isSearch) {
            return searchTodoList
        }
        return when (type) {
            1 -> todoListType1
            2 -> todoList
            3 -> todoListType3
            4 -> todoListType4
            5 -> todoListType5
            else -> todoList
        }
    }

    /**
     * 加载待办事宜-查询新闻条数
     */
    fun newsNumData(): MutableLiveData<NewsNumInfo> {
        return newsNum
    }

    fun systemListData(): MutableLiveData<List<SystemModel>> {
        return systemList
    }

    fun themeGrayData(): MutableLiveData<Boolean> {
        return themeGray
    }

    /**
     * 加载待办事宜-查询新闻条数
     */
    fun loadNewsNum() {
        // On failure it posts null and shows the server message through `ToastUtils`, not
        // `ToastUtil`.
        taskApi.getNewsNum(
            BaseRequestParam().addCommonParamWithMap(
                mapOf(
                    Pair("userId", UserInfoManager.getLoginName())
                )
            ).toMutableMap()
        )
            .compose(NetworkScheduler.compose())
            .subscribeData({ data ->
                newsNumData().postValue(data)
            }, { code, message ->
                newsNumData().postValue(null)
                ToastUtils.showShort(message)
            })
    }

    /**
     * Sends the login token, where the other calls send the login name.
     */
    fun loadSystemList() {
        taskApi.getSystemInfoFromPortal(UserInfoManager.getLoginToken())
            .compose(NetworkScheduler.compose())
            .subscribeData({ data ->
                data?.let {
                    if (it.isNotEmpty()) {
                        // Marks only the first system as checked and clears `check` on all others,
                        // so one entry is preselected.
                        it.forEachIndexed { index, systemInfo ->
                            systemInfo.check = index == 0
                        }
                        systemListData().postValue(it)
                    } else {
                        systemListData().postValue(null)
                    }
                } ?: systemListData().postValue(null)
            }, { code, message ->
                systemListData().postValue(null)
            })
    }

    /**
     * The code "DB" is fixed here, independent of `typeToCode`. On success, the entry under key
     * "data" in the response map is cast to `String` and posted.
     */
    fun loadTaskDay(startTime: String, endTime: String) {
        taskApi.getTaskDay(
            "DB", UserInfoManager.getLoginToken(),
            UserInfoManager.getLoginName(),
            startTime, endTime
        )
            .compose(NetworkScheduler.compose())
            .subscribeData({ data ->
                taskDayData().postValue((data?.get("data") as String?))
            }, { code, message ->
                taskDayData().postValue(null)
                ToastUtil.showShort(message)
            })
    }

    fun taskDayData(): MutableLiveData<String> {
        return taskDay
    }

    /**
     * Only a value of exactly "1" turns gray on; any other value or a null response turns it off.
     * The flag is written to `CacheDataUtil` as well as posted.
     */
    fun loadThemeGray() {
        taskApi.getParamByCode("GRAY_STYLE")
            .compose(NetworkScheduler.compose())
            .subscribeData({ data ->
                if (data?.get("value") == "1") {
                    CacheDataUtil.themeGray = true
                    themeGrayData().postValue(true)
                } else {
                    CacheDataUtil.themeGray = false
                    themeGrayData().postValue(false)
                }
            }, { code, message ->

            })
    }

    fun loadTodoListByType(
        pageNum: Int,
        pageSize: Int,
        type: Int,
        startTime: String = "",
        endTime: String = "",
        searchText: String = "",
        isSearch: Boolean = false
    ) {
        taskApi.getTaskListData(
            pageNum,
            pageSize,
            UserInfoManager.getLoginName(),
            typeToCode(type),
            startTime,
            endTime,
            searchText
        ).compose(NetworkScheduler.compose()).subscribeData({ data ->
            if (data != null && !data.isEmpty()) {
                todoListByType(type, isSearch).postValue(convertToTodoInfo(data))
            } else {
                todoListByType(type, isSearch).postValue(null)
            }
        }, { code, message ->
            todoListByType(type, isSearch).postValue(null)
            ToastUtil.showShort(message)
        })
    }

    fun todoListData(): MutableLiveData<List<TodoInfo>> {
        return todoList
    }

    /**
     * Copies five string fields from each non-empty map. Null or empty maps are dropped.
     */
    private fun convertToTodoInfo(maps: List<Map<String, Any>>?): List<TodoInfo> {
        val list: MutableList<TodoInfo> = ArrayList()
        if (maps != null && maps.isNotEmpty()) {
            val iterator = maps.iterator()
            while (iterator.hasNext()) {
                val map = iterator.next()
                if (!map.isNullOrEmpty()) {
                    val info = TodoInfo()
                    try {
                        if (map["launchTime"] != null) {
                            info.launchTime = (map["launchTime"] as String?) ?: ""
                        }
                        if (map["dept"] != null) {
                            info.dept = (map["dept"] as String?) ?: ""
                        }
                        if (map["launchUser"] != null) {
                            info.launchUser = (map["launchUser"] as String?) ?: ""
                        }
                        if (map["title"] != null) {
                            info.title = (map["title"] as String?) ?: ""
                        }
                        if (map["url"] != null) {
                            info.url = (map["url"] as String?) ?: ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    list.add(info)
                }
            }
        }
        return list
    }

    /**
     * Maps 1→"", 2→"DB", 3→"DY", 4→"YB", 5→"YY". Any other type keeps the "DB" default.
     */
    private fun typeToCode(type: Int): String {
        var startCode = "DB"
        when (type) {
            1 -> startCode = ""
            2 -> startCode = "DB"
            3 -> startCode = "DY"
            4 -> startCode = "YB"
            5 -> startCode = "YY"
        }
        return startCode
    }

    /**
     * Despite its name, it only loads the news count.
     */
    fun loadTodoData() = loadNewsNum()

    /**
     * Both requests start independently; neither waits for the other.
     */
    fun loadConfig() {
        loadOpenAd()
        loadThemeGray()
    }

    fun getGrayThemeLiveData() = themeGrayData()

    fun requestTodoDates(startTime: String, endTime: String) = loadTaskDay(startTime, endTime)

    /**
     * `selectFlag` is passed on as the type. No search text is sent and `isSearch` is false, so
     * results never go to `searchTodoList`.
     */
    fun requestTodoList(pageNum: Int, pageSize: Int, selectFlag: Int, startTime: String, endTime: String) =
        loadTodoListByType(pageNum, pageSize, selectFlag, startTime, endTime)

    /**
     * With `isSearch` defaulting to false, this never returns the search holder.
     */
    fun getTodoList(type: Int) = todoListByType(type)

    fun getTodoDates() = taskDayData()
}
