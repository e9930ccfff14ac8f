/*
 * Lets the user search river/lake sites and stations by name, list the results, and open a detail
 * screen for a tapped result. initEventAndData calls initRefresh, which builds an adapter over the
 * shared mLakeReals list. query sends the search text to the server and refills that same list in
 * place. The click handler reads items by position from the list. Type 1 items open
 * LakeDetailActivity and every other type opens StationDetailActivity.
 */
package com.pritetia.kotlinbase.ui

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.pritetia.kotlinbase.R
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.event.LakeReal
import com.pritetia.kotlinbase.network.RxHttpScope
import com.pritetia.kotlinbase.widgets.ClearEditText

import com.blankj.utilcode.util.ToastUtils
import com.pritetia.kotlinbase.adapter.BaseListAdapter
import com.pritetia.kotlinbase.adapter.ListViewHolder
import com.pritetia.kotlinbase.network.ResponseParser
import com.pritetia.kotlinbase.util.JsonUtil
import com.pritetia.kotlinbase.util.IntentBuilder
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class LakeRealWatchActivity:BaseActivity() {
    /**
     * Shared backing list: the adapter is built over it and the click handler indexes it, so query
     * mutates it in place rather than replacing it.
     */
    var mLakeReals = mutableListOf<LakeReal>()
    /**
     * Null until initRefresh runs, and query dereferences it with !!, so query must not fire
     * before initRefresh.
     */
    var mAdpater:BaseListAdapter<LakeReal>? = null
    override fun getLayout(): Int = com.weilan.blackwater.R.layout.activity_lake_real_watch

    override fun initEventAndData() {
        title!!.text = "河湖站点数据"
        initRefresh()
    }

    fun initRefresh(){
        findViewById<RecyclerView>(R.id.rv_lake_real).apply {
            mAdpater = object : BaseListAdapter<LakeReal>(mLakeReals, com.weilan.blackwater.R.layout.item_message){
                override fun onBindViewHolder(holder: ListViewHolder?, item: LakeReal?, position: Int) {
                    holder!!.text(com.weilan.blackwater.R.id.tv_desc,item!!.name)
                    // The second field shows a category label: type 1 gets one label, and any
                    // other value, including 0, gets the other.
                    holder.text(com.weilan.blackwater.R.id.tv_time,if (item.type == 1){"河湖"}else{"站点"})
                }
            }
            adapter = mAdpater
            // The position indexes mLakeReals directly, so it is only valid while the adapter
            // shows the same contents as that list.
            mAdpater!!.setOnItemClickListener { _, _, position, _ ->
                if (mLakeReals[position].type == 1){

                    // The whole item travels as a JSON string under the key "data", which the
                    // receiving screen has to read back.
                    IntentBuilder.newIntent(this@LakeRealWatchActivity)
                        .putString("data", JsonUtil.objectToJson(mLakeReals[position])).to(
                        LakeDetailActivity::class.java
                    ).launch()

                }else{
                    IntentBuilder.newIntent(this@LakeRealWatchActivity)
                        .putString("data", JsonUtil.objectToJson(mLakeReals[position])).to(
                        StationDetailActivity::class.java
                    ).launch()
                }
            }
        }

    }

    @OnClick(R.id.btn_query)
    fun query(){
        // await suspends inside RxHttpScope until ResponseParser has turned the response into a
        // list of LakeReal.
        RxHttpScope().launch {
            val lakeReals = RxHttp.get("/phone/black/findRiverOrSite").add("name",findViewById<ClearEditText>(R.id.edt_query).text.toString()).toParser(object : ResponseParser<List<LakeReal>>() {}).await()
            // An empty result shows the toast and then falls through, so the old results are still
            // cleared from the screen.
            if (lakeReals.isEmpty()){
                ToastUtils.showShort("暂无数据")
            }
            mLakeReals.clear()
            mLakeReals.addAll(lakeReals)
            mAdpater!!.refresh(mLakeReals)
        }
    }
}
