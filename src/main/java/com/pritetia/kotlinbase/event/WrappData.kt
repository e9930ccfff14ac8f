package com.pritetia.kotlinbase.event

//分页数据
data class WrappData<T>(var list: List<T>)

//曲线上的一点
data class HalfMonthData(var monitoringTime: String, var value: String)
