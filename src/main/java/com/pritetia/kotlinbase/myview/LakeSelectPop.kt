/*
 * Bottom popup listing all lakes and rivers. Tapping a row highlights it, hands its LakeDetail to
 * the listener and closes the popup 200 ms later. onCreate builds the adapter over mLakeDetails
 * before calling getData. getData fills that same list from the shared DataCache.cacheLakeRiver,
 * or from the getAll request when the cache is empty, and the request also refills the cache.
 */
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
import com.pritetia.kotlinbase.listener.OnLakeSelectListener
import com.pritetia.kotlinbase.util.DataCache
import rxhttp.wrapper.param.RxHttp
import rxhttp.toParser

class LakeSelectPop(
    context: Activity,
    listener: OnLakeSelectListener
) : BottomPopupView(context) {

    var mContext = context
    var mLakeDetails = mutableListOf<LakeDetail>()
    var mAdpater: BaseListAdapter<LakeDetail>? = null
    var mListener = listener

    /**
     * Any non-empty cache is shown as is, without a request, whatever code filled it.
     */
    fun getData() {
        if (DataCache.cacheLakeRiver.isEmpty()) {
            RxHttpScope(mContext).launch {
                val lakes = RxHttp.get("/phone/black/river/lake/getAll")
                    .toParser(LakeSelectParser())
                    .await()
                mLakeDetails.clear()
                mLakeDetails.addAll(lakes)
                // mAdpater is set in onCreate before getData runs, so the !! holds on this path.
                mAdpater!!.refresh(mLakeDetails)
                // This runs only after await returns, so a failed request leaves the cache empty
                // and the next open requests again.
                DataCache.cacheLakeRiver.clear()
                DataCache.cacheLakeRiver.addAll(mLakeDetails)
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
            delayDismiss(200)
        }
        getData()
    }

    override fun getImplLayoutId() = R.layout.pop_select_lake
}
