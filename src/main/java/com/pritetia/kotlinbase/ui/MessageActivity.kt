/*
 * Shows a paged list of messages from the server, with pull-to-refresh and load-more. One mutable
 * list is shared with the adapter. initData replaces that list for page 1 and appends to it for
 * later pages, and the refresh listeners set pageIndex before each fetch. initRefresh must run
 * before initData, because the fetch result dereferences the adapter.
 */
package com.pritetia.kotlinbase.ui

import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.pritetia.kotlinbase.R
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.event.MessageDetail
import com.pritetia.kotlinbase.event.WrappData
import com.pritetia.kotlinbase.network.RxHttpScope
import com.blankj.utilcode.util.ToastUtils
import com.pritetia.kotlinbase.adapter.BaseListAdapter
import com.pritetia.kotlinbase.adapter.ListViewHolder
import rxhttp.wrapper.param.RxHttp
import rxhttp.toParser

class MessageActivity:BaseActivity() {
    override fun getLayout(): Int {
        return com.weilan.blackwater.R.layout.activity_message
    }

    /**
     * Next page to request: it starts at 1, dataClear resets it to 1, and each load-more raises it
     * by one.
     */
    private var pageIndex = 1
    /**
     * Backing list handed to the adapter at creation; every refresh call passes this same list
     * back in.
     */
    private var mMessageDetails= mutableListOf<MessageDetail>()
    private var mAdpater:BaseListAdapter<MessageDetail>?=null
    override fun initEventAndData() {
        title!!.text = "我的消息"
        initRefresh()
        // Runs after initRefresh so that mAdpater exists when the page 1 result arrives.
        initData(1)
    }

    private fun dataClear() {
        pageIndex=1
        mMessageDetails.clear()
        mAdpater!!.refresh(mMessageDetails)
    }
    /**
     * Requests one page of 15 items; the parameter shadows the field, so the caller decides which
     * page is fetched.
     */
    private fun initData(pageIndex:Int) {
        RxHttpScope(this,findViewById<SmartRefreshLayout>(R.id.refreshLayout)).launch {
            val data=RxHttp.postJson("phone/black/warning/data/listByPage")
                .add("current",pageIndex)
                .add("size",15)
                .toParser(WrappDataParser()).await()
            // Pages 2 and up are appended, so after pages 1 and 2 the list holds up to 30 items;
            // page 1 replaces the list.
            if (pageIndex>1){
                mMessageDetails.addAll(data.list)
                mAdpater!!.refresh(mMessageDetails)

            } else {
                // An empty first page shows a toast and leaves the list empty.
                if (data.list.isEmpty()){
                    ToastUtils.showShort("暂无数据")
                }
                mMessageDetails.clear()
                mMessageDetails.addAll(data.list)
                mAdpater!!.refresh(mMessageDetails)
            }
        }
    }

    fun initRefresh(){
        val mRecyclerView= findViewById<RecyclerView>(R.id.rv_msg)
        mAdpater=object:BaseListAdapter<MessageDetail>(mMessageDetails,com.weilan.blackwater.R.layout.item_message){
            override fun onBindViewHolder(holder: ListViewHolder?, item: MessageDetail?, position: Int) {
                // The description is siteName, a hyphen, then blackOdorCause, for example "A-B".
                holder!!.text(com.weilan.blackwater.R.id.tv_desc,"${item!!.siteName}-${item.blackOdorCause}")
                holder.text(com.weilan.blackwater.R.id.tv_time,item.startAlarmTime)
            }
        }

        mRecyclerView.adapter=mAdpater
        // Pull-to-refresh empties the list and resets pageIndex to 1, then fetches page 1.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { dataClear();initData(pageIndex) }
        // Load-more raises the page before fetching, so the first pull asks for page 2.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { pageIndex++;initData(pageIndex) }

    }

}
