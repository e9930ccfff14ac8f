/*
 * Shows a paged list of history records for one selected water body, filtered by a start and end
 * date held in two on-screen labels. initView sets both labels to today, registers for EventBus
 * and calls initRefresh, which builds the adapter over mHistoryDatas and wires pull-to-refresh and
 * load-more. Picking a lake, confirming a date, pulling to refresh or receiving a
 * HistoryRefreshEvent all call initData(1). Load-more calls initData with the next page. initData
 * posts a JSON page request and either replaces or extends mHistoryDatas before handing it back to
 * the adapter.
 */
package com.pritetia.kotlinbase.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.OnClick

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.pritetia.kotlinbase.app.BaseFragment
import com.pritetia.kotlinbase.event.HistoryRefreshEvent
import com.pritetia.kotlinbase.event.HistoryWriteDataDto
import com.pritetia.kotlinbase.event.LakeDetail
import com.pritetia.kotlinbase.myview.LakeSelectPop
import com.pritetia.kotlinbase.network.RxHttpScope
import com.pritetia.kotlinbase.ui.WriteDataDetailActivity
import com.weilan.blackwater.R

import com.pritetia.kotlinbase.adapter.BaseListAdapter
import com.pritetia.kotlinbase.adapter.ListViewHolder
import com.pritetia.kotlinbase.listener.OnLakeSelectListener
import com.pritetia.kotlinbase.network.ResponseParser
import com.pritetia.kotlinbase.util.Extras.SKIP_TYPE
import com.pritetia.kotlinbase.util.Extras.SKIP_TYPE_HISTORY
import com.pritetia.kotlinbase.util.JsonUtil
import com.pritetia.kotlinbase.util.IntentBuilder

import kotlinx.android.synthetic.main.write_history_fragment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

import java.text.SimpleDateFormat
import java.util.Calendar

class WriteHistoryFragment : BaseFragment<HistoryWriteDataDto>() {
    /**
     * One-based page number: dataClear resets it to 1, load-more increments it, and initData
     * overwrites it with the page it requests.
     */
    var pageIndex = 1
    /**
     * Backing list shared by the adapter and the item click handler; it is mutated in place and
     * passed back through refresh rather than swapped for a new list.
     */
    var mHistoryDatas: MutableList<HistoryWriteDataDto> = mutableListOf()
    /**
     * Stays null until a lake is chosen in the popup; its id is sent as waterBodyId.
     */
    var mSelectLakeDetail: LakeDetail? = null
    var mAdpater: BaseListAdapter<HistoryWriteDataDto>? = null

    override fun getLayoutId(): Int {
        return R.layout.write_history_fragment
    }

    override fun initView(
        view: View?,
        savedInstanceState: Bundle?
    ) {
        title?.text = resources.getText(R.string.tab3)
        back?.visibility = View.GONE
        // Registration here is paired with unregistration in onDestroyView, since EventBus rejects
        // a second registration of the same subscriber.
        EventBus.getDefault().register(this)

        // Both ends of the range default to today as yyyy-MM-dd text, and these label strings are
        // sent unchanged as the request's date bounds.
        spi_start_date.text = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
        spi_end_date.text = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))

        initRefresh()
    }

    override fun onDestroyView() {
        // Unregistering before the views go away stops a later HistoryRefreshEvent from running
        // initData, which reads the date labels and refreshLayout.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun refreshEvent(event: HistoryRefreshEvent) {
        initData(1)
    }

    @OnClick(R.id.spi_lake)
    fun spiLake() {
        // mActivity!! throws if the fragment is not attached when the lake field is clicked.
        XPopup.Builder(mActivity).asCustom(LakeSelectPop(mActivity!!, object : OnLakeSelectListener {
            override fun done(lake: LakeDetail) {
                spi_lake.text = lake.name
                mSelectLakeDetail = lake
                initData(1)
            }
        })).show()
    }

    @OnClick(R.id.spi_start_date)
    fun spiStartDate() {
        // A new picker is built on every click, bound to the label it should write into.
        initTimePicker(spi_start_date).show()
    }


    @OnClick(R.id.spi_end_date)
    fun spiEndDate() {
        initTimePicker(spi_end_date).show()
    }

    /**
     * 刷新数据列表
     */
    fun initRefresh() {

        mAdpater = object : BaseListAdapter<HistoryWriteDataDto>(
            mHistoryDatas,
            R.layout.item_luru_history
        ) {
            override fun onBindViewHolder(
                holder: ListViewHolder?,
                bean: HistoryWriteDataDto?,
                position: Int
            ) {

                // Both holder and bean are force-unwrapped; a null field inside bean is printed as
                // the text "null" by the string templates.
                holder!!.text(R.id.tv_desc, bean!!.waterBodyName)
                holder.text(R.id.tv_time, "报告编号:${bean.reportNumber}  ${bean.monitoringTime}")
                holder.text(R.id.tv_pinci, "监测频次: ${bean.monitoringFrequency}")

            }
        }
        rv_history.setAdapter(mAdpater)
        // Position indexes mHistoryDatas, the same list the adapter was built with, so the clicked row's
        // object is serialized as JSON for the detail screen.
        mAdpater!!.setOnItemClickListener(AdapterView.OnItemClickListener { _, _, position, _ ->
            IntentBuilder.newIntent(mActivity)
                .putInt(
                    SKIP_TYPE,
                    SKIP_TYPE_HISTORY
                )
                .putString("data", JsonUtil.objectToJson(mHistoryDatas[position]))
                .to(WriteDataDetailActivity::class.java)
                .launch()
        })

        // dataClear empties the visible list and sets pageIndex to 1 before requesting, so the
        // reload replaces rather than appends.
        refreshLayout.setOnRefreshListener {
            dataClear()
            initData(pageIndex)
        }
        refreshLayout.setOnLoadMoreListener {
            // For example, after page 1 is shown, pageIndex becomes 2 and initData(2) appends the
            // next 15 rows.
            pageIndex = pageIndex + 1
            initData(pageIndex)
        }
    }

    private fun dataClear() {
        pageIndex = 1
        mHistoryDatas.clear()
        // Refreshing with the emptied list clears the rows on screen before the new request
        // returns.
        mAdpater!!.refresh(mHistoryDatas)
    }

    /**
     * The parameter shadows the pageIndex field and is stored in it, so a later load-more asks for
     * the next page; 1 replaces the list, anything higher appends to it.
     */
    private fun initData(pageIndex: Int) {

        this.pageIndex = pageIndex
        RxHttpScope(
            mActivity = mActivity!!, refreshLayout = refreshLayout
        ).launch {
            // Nothing is requested until a lake is picked, so refresh, date changes and refresh
            // events only finish the refresh layout before the first lake selection.
            if (mSelectLakeDetail == null) return@launch
            // Requests 15 rows per page for the chosen lake, with the two label dates as the lower
            // and upper monitoringTime bounds; await suspends until the parsed list arrives.
            val list: List<HistoryWriteDataDto> = RxHttp
                .postJson("/phone/black/manual/data/findPage")
                .add("current", pageIndex)
                .add("size", 15)
                .add("waterBodyId", mSelectLakeDetail!!.id)
                .add("monitoringTime_small", spi_start_date.text.toString())
                .add("monitoringTime_big", spi_end_date.text.toString())
                .toParser<List<HistoryWriteDataDto>>(object :
                    ResponseParser<List<HistoryWriteDataDto>>() {}).await()

            // This reads the parameter, not the field, though both hold the same value here: page
            // 2 or higher appends, page 1 replaces.
            if (pageIndex > 1) {
                mHistoryDatas.addAll(list)
                mAdpater!!.refresh(mHistoryDatas)
            } else {
                // The no-data toast appears only for page 1; an empty later page just adds
                // nothing.
                if (list.isEmpty()) ToastUtils.showShort("暂无数据")
                mHistoryDatas.clear()
                mHistoryDatas.addAll(list)
                mAdpater!!.refresh(mHistoryDatas)
            }

        }
    }

    /**
     * 时间选择器
     */
    fun initTimePicker(dateView: TextView): TimePickerView {
        //时间选择器
        val pvCustomTime = TimePickerBuilder(
            mActivity,
            OnTimeSelectListener { date, v ->//选中事件回调
                dateView.text = SimpleDateFormat("yyyy-MM-dd").format(date)
                // Any confirmed date reloads from page 1 using both labels as they now stand.
                initData(1)
            })
            .setTimeSelectChangeListener {
            }
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            )
            .isDialog(true)
            .addOnCancelClickListener { }
            .setItemVisibleCount(7)
            .setLineSpacingMultiplier(2.0f)
            .isAlphaGradient(true)
            .setCancelText(" ")
            .setSubmitText("确定")
            .setTitleSize(18)
            .setTitleText("请选择日期")
            .setOutSideCancelable(true)
            .isCyclic(true) //循环与否
            .setTitleColor(Color.parseColor("#343434")) //标题文字颜色
            .setSubmitColor(Color.parseColor("#007EFF")) //确定按钮文字颜色
            .setTitleBgColor(Color.WHITE)
            .setDate(Calendar.getInstance())
            .setLabel(
                "年",
                "月",
                "日",
                "时",
                "分",
                "秒"
            )
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setTextColorCenter(Color.parseColor("#007EFF")) //设置选中项文字颜色
            .setDividerColor(Color.TRANSPARENT) //设置分割线的颜色
            .build()
        // The builder's type array shows only year, month and day wheels. When the picker has a
        // dialog, its container is laid out full width and pinned to the bottom.
        val dialog = pvCustomTime.dialog
        if (dialog != null) {
            // MATCH_PARENT width with zero side margins lets the picker span the screen, and
            // WRAP_CONTENT height keeps it to the wheels' own size.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvCustomTime.dialogContainerLayout.layoutParams = params
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                // Slide animation, bottom gravity and a 0.3 dim amount make the dialog appear as a
                // bottom sheet over a lightly darkened screen.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f) //改变黑色背景透明度
            }
        }

        // The picker is returned unshown; both date click handlers call show() on it.
        return pvCustomTime

    }

}
