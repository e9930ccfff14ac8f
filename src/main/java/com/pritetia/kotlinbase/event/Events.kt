package com.pritetia.kotlinbase.event

import com.amap.api.maps2d.model.Marker

//传感器数据已保存
class SersorSaveEvent

//录入历史需要刷新
class HistoryRefreshEvent

//地图标注已保存
data class AddMakerEvent(var title: String, var desc: String, var marker: Marker?)
