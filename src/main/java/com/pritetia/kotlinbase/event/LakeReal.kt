/*
 * Holds one river-lake section with its type, name, position and numeric ids.
 */
package com.pritetia.kotlinbase.event

data class LakeReal(
        var type: Int,
        var name: String,// 河湖断面名称
        var position: String,// 位置
        var riverLakeId: Int,
        var siteId: Int
)
