package com.pritetia.kotlinbase.event

//经纬度, toString 为服务器保存的 "经度,纬度"
data class Position(var longitude: Double, var latitude: Double) {
    override fun toString() = "$longitude,$latitude"
}
