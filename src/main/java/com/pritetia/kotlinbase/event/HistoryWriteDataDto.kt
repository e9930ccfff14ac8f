package com.pritetia.kotlinbase.event

import java.io.Serializable

//录入历史
data class HistoryWriteDataDto(
    var id: Int = 0,
    var waterBodyName: String = "",
    var reportNumber: String = "",
    var monitoringTime: String = "",
    var monitoringFrequency: String = "",
    var ddca: Float? = null,
    var abad: Float? = null,
    var water_do: Float? = null,
    var nh3_n: Float? = null,
    var cadd: Float? = null
) : Serializable
