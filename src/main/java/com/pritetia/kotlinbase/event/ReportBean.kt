/*
 * Holds two Double values and a nullable, mutable list of HalfMonthData entries.
 */
package com.pritetia.kotlinbase.event

data class ReportBean(
    var lightBlack: Double,
    var heavyBlack: Double,
    var list: MutableList<HalfMonthData>?
)
