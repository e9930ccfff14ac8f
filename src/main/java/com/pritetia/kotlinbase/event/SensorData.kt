package com.pritetia.kotlinbase.event

import java.io.Serializable

//传感器数据
data class SensorData(
    var id: Int = 0,
    var siteName: String = "",
    var createTime: String = "",
    var ai: String = "",
    var c: String = "",
    var codmn: String = "",
    var cond: String = "",
    var `do`: String = "",
    var mst: String = "",
    var nh4n: String = "",
    var ph: String = "",
    var redox: String = "",
    var turb: String = ""
) : Serializable
