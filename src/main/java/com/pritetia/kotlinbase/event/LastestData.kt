package com.pritetia.kotlinbase.event

//最近一条信息
//各类别信息，最近一条
data class LastestData(var highestIndex: String,
                       var highestDate: String,
                       var newestIndex: String,
                       var newestDate: String,
                       var normText: String
)
