package com.pritetia.kotlinbase.myview

import android.app.Activity
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.pritetia.kotlinbase.event.LakeDetail
import com.pritetia.kotlinbase.network.RxHttpScope
import com.weilan.blackwater.R
import com.pritetia.kotlinbase.adapter.BaseListAdapter
import com.pritetia.kotlinbase.adapter.ListViewHolder
import com.pritetia.kotlinbase.listener.OnBlackWaterSelectListener
import com.pritetia.kotlinbase.util.DataCache
import rxhttp.wrapper.param.RxHttp
import rxhttp.toParser

/**
 * Bottom list of water bodies for lakeId; a tap reports the item to listener and closes the popup.
 */
class BlackWaterSelectPop(
    context: Activity,
    lakeId: Int,
    listener: OnBlackWaterSelectListener
) : BottomPopupView(context) {

    var mContext = context
    var mLakeDetails = mutableListOf<LakeDetail>()
    var mAdpater: BaseListAdapter<LakeDetail>? = null
    var mLakeId = lakeId
    var mListener = listener

    companion object {
        /** The lake this popup last put in the shared cache, with the list it put there. */
        var cachedLake: Pair<Int, List<LakeDetail>>? = null
    }

    fun getData() {
        // The cache is shared with LakeSelectPop and Tab0Fragment and stores no lake id, so it is
        // shown only while it still holds the list this popup loaded for mLakeId.
        if (DataCache.cacheLakeRiver.isEmpty() || cachedLake != Pair(mLakeId, DataCache.cacheLakeRiver.toList())) {
            RxHttpScope().launch {
                val lakes = RxHttp.get("/phone/hcs/black/water/body/getWaterById")
                    .add("riverId", mLakeId)
                    .toParser(BlackWaterSelectParser())
                    .await()
                mLakeDetails.clear()
                mLakeDetails.addAll(lakes)
                // mAdpater is set in onCreate before getData runs, so !! holds here.
                mAdpater!!.refresh(mLakeDetails)
                // Cache is refilled only after a successful load; a failed request leaves it as it
                // was, so the next open retries.
                DataCache.cacheLakeRiver.clear()
                DataCache.cacheLakeRiver.addAll(mLakeDetails)
                cachedLake = Pair(mLakeId, mLakeDetails.toList())
            }
        } else {
            mLakeDetails.clear()
            mLakeDetails.addAll(DataCache.cacheLakeRiver)
            mAdpater!!.refresh(mLakeDetails)
        }
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageButton>(R.id.ib_close).setOnClickListener {
            dismiss()
        }
        val rvLake = findViewById<RecyclerView>(R.id.rv_lake)
        mAdpater = object : BaseListAdapter<LakeDetail>(
            mLakeDetails, R.layout.item_lake_select
        ) {
            override fun onBindViewHolder(holder: ListViewHolder?, item: LakeDetail?, pos: Int) {
                holder!!.text(R.id.tv_desc, item!!.name)
            }
        }.also { c ->
            rvLake.adapter = c
        }
        mAdpater!!.setOnItemClickListener { _, view, pos, _ ->
            view.setBackgroundColor(mContext.resources.getColor(R.color.bg_select))
            view.findViewById<TextView>(R.id.tv_desc)
                .setTextColor(mContext.resources.getColor(R.color.app_blue))
            // pos indexes mLakeDetails because the adapter was built on that same list.
            mListener.done(mLakeDetails[pos])
            // The 200 ms delay keeps the highlighted row visible before the popup closes.
            delayDismiss(200)
        }
        // Called last so the adapter exists before any refresh.
        getData()
    }

    override fun getImplLayoutId() = R.layout.pop_select_lake
}
