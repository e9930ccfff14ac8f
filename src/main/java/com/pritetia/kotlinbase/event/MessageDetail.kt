package com.pritetia.kotlinbase.event

/**
 * 消息列表对应的详情
 *
 * @Title: MessageDetail
 */
data class MessageDetail(
    var id: Int,
    var siteId: Int,
    var siteName: String,
    var indexType: String,
    var indexData: Int,
    var threshold: Int,
    var blackWaterId: Int,
    var blackWaterName: String,
    var blackWaterGrade: Int,
    var mainPollutants: String,
    var blackOdorCause: String,
    var renovationPropose: String,
    var analysisPeriod: String,
    var startAlarmTime: String,
    var alarmReleaseTime: String
)
