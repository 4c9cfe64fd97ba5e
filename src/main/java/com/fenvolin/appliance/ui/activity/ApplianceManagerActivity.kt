/*
 * Lets the user edit a list of "my" applications. Two JSON intent extras fill a catalogue of
 * application groups and the starting selection; the selection is shown in a draggable four-column
 * grid and the catalogue in a vertical list. Tapping a catalogue entry appends it to the selection
 * and tapping a grid entry removes it, and both paths keep the catalogue entries' select flags and
 * both adapters in step. Saving sends the selected ids, in their current order, to the view model,
 * and a true result posts an update event and closes the screen.
 */
package com.fenvolin.appliance.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvolin.appliance.R
import appliance.adapter.ApplianceEditAdapter
import appliance.adapter.ApplianceGroupAdapter2
import com.fenvolin.appliance.databinding.ActivityApplianceManagerBinding
import app.recyclerview.drag.ItemDragCallback
import com.fenvolin.appliance.viewmodel.ApplianceViewModel
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.model.ApplianceConfigBlack
import com.fenvolin.common.model.ApplianceEntity
import com.fenvolin.common.utils.ToastUtil

@Route(path = "/appliance/ApplianceManagerActivity")
class ApplianceManagerActivity :
        BaseBindingActivity<ActivityApplianceManagerBinding, ApplianceViewModel>() {

    /**
     * Catalogue groups; each entry's select flag is meant to show, by id, whether it is in
     * selectedList.
     */
    private var appGroups: MutableList<ApplianceEntity.ApplianceGroup> = mutableListOf()
    /**
     * Parsed from the intent only to seed selectedList; it is not read after that.
     */
    private val myAppliances: MutableList<ApplianceConfigBlack> = mutableListOf()
    /**
     * Working selection in display order; this order is what gets saved.
     */
    private val selectedList: MutableList<ApplianceConfigBlack> = mutableListOf()

    private lateinit var myAdapter: ApplianceEditAdapter
    private lateinit var modelAdapter: ApplianceGroupAdapter2

    override fun getDataFromIntent(intent: Intent) {
        val modelJson = getStringExtra("appliance_model_data", "")
        val myJson = getStringExtra("appliance_my_data", "")
        // A missing or empty extra leaves the list empty, and JSON that parses to null falls back
        // to an empty list.
        if (!TextUtils.isEmpty(modelJson)) {
            appGroups =
                    Gson().fromJson(
                            modelJson,
                            object : TypeToken<List<ApplianceEntity.ApplianceGroup?>?>() {}.type
                    )
                            ?: mutableListOf()
        }
        if (!TextUtils.isEmpty(myJson)) {
            myAppliances.addAll(
                    Gson().fromJson(
                            myJson,
                            object : TypeToken<List<ApplianceConfigBlack?>?>() {}.type
                    )
                            ?: mutableListOf()
            )
        }

        if (myAppliances.isNotEmpty()) selectedList.addAll(myAppliances)
        // Must run after both lists are parsed, so that the catalogue flags match the starting
        // selection.
        syncSelectionState()
    }

    override fun getTitleBarMode(): Int = 2

    override fun getDefaultTitle(): String = "管理我的应用"

    override fun getLayoutRes(): Int = R.layout.activity_appliance_manager

    override fun initViews(savedInstanceState: Bundle?) {
        val right = TextView(this).apply {
            text = "保存"
            textSize = 16f
            setTextColor(resources.getColor(com.fenvolin.common.R.color.text_normal_black))
        }
        // The added option only starts the save; its result is handled by the observer in
        // initData.
        titleBar?.addOption(right)?.setOnOptionItemClickListener { _, _ ->
            saveSelection()
        }

        setupRecyclerViews()
    }

    override fun initData() {
        // The loading dialog closes for either result, but only true posts the refresh event and
        // finishes; on false the screen stays open with the edits intact.
        mViewModel?.getSortResult()?.observe(this, Observer { sorted ->
            dismissLoadingDialog()
            if (sorted) {
                LiveDataBus.getInstance().with("update_my_appliance", Boolean::class.java)
                        .postValue(true)
                finish()
            }
        })
    }

    private fun setupRecyclerViews() {
        mBinding.rv.layoutManager = GridLayoutManager(this, 4)
        myAdapter = ApplianceEditAdapter(R.layout.item_my_edit)
        // The drag callback reports moves through the adapter, which forwards them to the change
        // listener set below.
        val dragCallback = ItemDragCallback(myAdapter)
        val dragHelper = ItemTouchHelper(dragCallback)
        dragHelper.attachToRecyclerView(mBinding.rv)
        mBinding.rv.adapter = myAdapter
        myAdapter.setList(selectedList)
        myAdapter.setOnItemClickListener { _, _, position -> removeSelectedApp(position) }
        myAdapter.setOnItemChangeListener(object :
                ApplianceEditAdapter.OnItemChangeListener {
            override fun onItemMoved(from: Int, to: Int) {
                // Moves with an index outside selectedList are ignored. Example: with [A,B,C],
                // moving from 0 to 2 removes A to give [B,C], then inserts at 2 to give [B,C,A].
                if (from < selectedList.size && to < selectedList.size) {
                    val item = selectedList[from]
                    selectedList.removeAt(from)
                    selectedList.add(to, item)
                }
            }
        })
        mBinding.rvModel.layoutManager = LinearLayoutManager(this)
        modelAdapter = ApplianceGroupAdapter2(R.layout.item_model)
        mBinding.rvModel.adapter = modelAdapter
        modelAdapter.setList(appGroups)
        modelAdapter.setOnItemClickListener(object : ApplianceGroupAdapter2.OnItemClickListener {
            override fun onItemClick(model: ApplianceConfigBlack) {
                addSelectedApp(model)
            }
        })
    }

    /** 同步“我的”里的选中状态到模型列表 */
    private fun syncSelectionState() {
        // Only ever sets flags to true, so entries not in the selection keep whatever flag they
        // were parsed with. Each catalogue entry is compared by id against every selected entry.
        if (appGroups.isEmpty()) return
        for (grp in appGroups) {
            val list = grp.appList
            if (list.isNullOrEmpty()) continue
            for (m in list) {
                for (sel in selectedList) {
                    if (m.id == sel.id) {
                        m.select = true
                        break
                    }
                }
            }
        }
    }

    /** 添加一个微应用到“我的”，并在“模型”中标记为已选 */
    private fun addSelectedApp(item: ApplianceConfigBlack) {
        // An entry already flagged as selected is ignored, and once 7 entries are selected a toast
        // is shown and nothing is added.
        if (item.select) return
        if (selectedList.size >= 7) {
            ToastUtil.showShort("最多添加7个微应用")
            return
        }
        // 是否已在我的里
        var exists = false
        // The id check stops duplicates even when the tapped entry's flag is clear.
        for (x in selectedList) {
            if (x.id == item.id) {
                exists = true
                break
            }
        }
        if (!exists) {
            selectedList.add(item)
            myAdapter.replaceData(selectedList)
            myAdapter.notifyItemInserted(selectedList.size - 1)
            // 模型列表标记
            var matchedGroup: ApplianceEntity.ApplianceGroup? = null
            // Only the first entry with a matching id, across all groups, is flagged, and only
            // that group's row is refreshed.
            for (g in appGroups) {
                g.appList?.let { list ->
                        for (m in list) {
                            if (m.id == item.id) {
                                m.select = true
                                matchedGroup = g
                                break
                            }
                        }
                }
                if (matchedGroup != null) break
            }
            matchedGroup?.let {
                modelAdapter.replaceData(appGroups)
                modelAdapter.notifyItemChanged(appGroups.indexOf(it))
            }
        }
    }

    /** 从“我的”移除一个，并在“模型”中取消选中 */
    private fun removeSelectedApp(pos: Int) {
        // Positions past the end of the selection are ignored.
        if (pos >= selectedList.size) return
        var matchedGroup: ApplianceEntity.ApplianceGroup? = null
        for (g in appGroups) {
            g.appList?.let { list ->
                    for (m in list) {
                        // The id is read from selectedList[pos] here, so the removeAt below has to
                        // stay after this loop.
                        if (selectedList[pos].id == m.id) {
                            m.select = false
                            matchedGroup = g
                            break
                        }
                    }
            }
            if (matchedGroup != null) break
        }
        if (matchedGroup != null) {
            modelAdapter.replaceData(appGroups)
            modelAdapter.notifyItemChanged(appGroups.indexOf(matchedGroup))
        }
        // The entry is removed from the selection even when no catalogue entry matched its id.
        selectedList.removeAt(pos)
        myAdapter.notifyItemRemoved(pos)
        myAdapter.replaceData(selectedList)
    }

    /** 保存：提交当前选中应用的排序 */
    private fun saveSelection() {
        showLoadingDialog()
        mViewModel?.sortAppliance(joinSelectedIds())
    }

    /**
     * Builds a comma-separated id list in selection order: ids 3, 5, 9 give "3,5,9", and an empty
     * selection gives an empty string.
     */
    private fun joinSelectedIds(): String {
        val sb = StringBuffer()
        for (bean in selectedList) {
            if (TextUtils.isEmpty(sb.toString())) sb.append(bean.id)
            else sb.append("," + bean.id)
        }
        return sb.toString()
    }
}
