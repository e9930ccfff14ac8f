package com.pritetia.kotlinbase.event

/**
 * 需要录入区域水质指标枚举
 *
 * @Title: ZB
 */
enum class ZB(value: String) {
    /**
     * 电导率
     */
    DDCA("ddca"),

    /**
     * PH
     */
    ABAD("abad"),

    /**
     * 溶解氧
     */
    WATER_DO("water_do"),

    /**
     * 氨氮
     */
    NH3_N("nh3_n"),

    /**
     * 透明度
     */
    CADD("cadd")

}
