/*
 * Holds one water-quality monitoring report for a single station as a plain value: the station id
 * and name, report number, creation and monitoring times, frequency, water condition and position,
 * followed by one reading per measured item and a final grade. Apart from the integer station id,
 * every value, numeric readings included, is held as a String, so any parsing or unit handling
 * happens wherever the report is used.
 */
package com.pritetia.kotlinbase.event

/**
 * Every property is a non-null var with no default, so each value must be passed at construction
 * and may be changed later. Being a data class, its equals, hashCode, toString and copy all cover
 * every property, so two reports count as equal only when every reading matches. The names
 * water_do and water_as carry a prefix because do and as are Kotlin keywords and could not serve
 * as plain property names without backticks.
 */
data class OverView(
        /**
         * 站点Id
         */
        var waterBodyId:Int,

        /**
         * 站点名称
         */
        var waterBodyName:String,
        /**
         * 上报编号
         */
        var reportNumber:String,
        /**
         * 生成时间
         */
        var createTime:String,

        /**
         * 监测时间
         */
        var monitoringTime:String,

        /**
         * 监测频次
         */
        var monitoringFrequency:String,

        /**
         * 水情
         */
        var waterCourse:String,

        /**
         * 定位
         */
        var position:String,

        /**
         * 水温
         */
        var waterTemperature:String,

        /**
         * 溶解氧
         */
        var water_do:String,

        /**
         * 高锰酸盐指数
         */
        var permanganate:String,

        /**
         * COD
         */
        var cod:String,

        /**
         * BOD5
         */
        var bod5:String,

        /**
         * 氨氮
         */
        var nh3_n:String,

        /**
         *TP
         */
        var tp:String,

        /**
         * TN
         */
        var tn:String,

        /**
         * 铜
         */
        var cu:String,

        /**
         * 锌
         */
        var zn:String,

        /**
         *氟
         */
        var f:String,

        /**
         * 硒
         */
        var se:String,

        /**
         * 砷
         */
        var water_as:String,

        /**
         * 汞
         */
        var hg:String,

        /**
         * 镉
         */
        var cd:String,

        /**
         * 六价铬
         */
        var cr6:String,

        /**
         * 铅
         */
        var pb:String,

        /**
         *氰化物
         */
        var cn:String,

        /**
         * 挥发酚
         */
        var vp:String,

        /**
         * 石油类
         */
        var petroleum:String,

        /**
         * 阴离子表面活性剂
         */
        var las:String,

        /**
         * 硫化物
         */
        var sulfide:String,

        /**
         * 粪大肠菌群
         */
        var fcb:String,

        /**
         * 丙烯醛
         */
        var abad:String,

        /**
         * 二氯甲烷
         */
        var ddca:String,

        /**
         * 1,1-二氯乙烯
         */
        var cadd:String,

        /**
         *反-1,2-二氯乙烯
         */
        var adcb:String,

        /**
         *1,1-二氯乙烷
         */
        var dbba:String,

        /**
         * 一氯丙烷
         */
        var caad:String,

        /**
         * 2,2-二氯丙烷
         */
        var dddb:String,

        /**
         * 1-2-二氯乙烷
         */
        var dbdd:String,

        /**
         *1,1,1-三氯乙烷
         */
        var bccc:String,

        /**
         *评分
         */
        var grade:String


)
