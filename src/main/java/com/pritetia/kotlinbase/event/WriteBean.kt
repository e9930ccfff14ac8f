package com.pritetia.kotlinbase.event

import java.io.Serializable

/**
 * 手动录入数据填写模型
 *
 * @Title: WriteBean
 */
data class WriteBean(
        var waterCourse: String = "",//河道id
        var qsdIndex: String = "",//控制断面id
        var position: String = "",//河道监测点位
        var ddca: Float? = -1f,
        var abad: Float? = -1f,
        var water_do: Float? = -1f,
        var nh3_n: Float? = -1f,
        var cadd: Float? = -1f
) : Serializable
