/*
 * Holds one lake's detail record as a mutable data class that is Serializable, so instances can go
 * through Java object serialization; every field is non-null except projectId.
 */
package com.pritetia.kotlinbase.event

import java.io.Serializable

//湖详情
data class LakeDetail(var id: Int,
                      var name: String,
                      var position: String,
                      var enclosure: String,
                      var boundary: String,
                      var acreage: String,
                      var liabilitySubject: String,
                      var personChargeName: String,
                      var personChargePhone: String,
                      var personChargeEmail: String,
                      var type: String,
                      var createPerson: String,
                      var createTime: String,
                      var updateTime: String,
                      var deleteState: Boolean,
                      var centralPoint: String,
                      var grade: Int,
                      var projectId: String?
) : Serializable {

    /**
     * Returns only name instead of the generated all-field text, so printing or listing a
     * LakeDetail shows just the lake name.
     */
    override fun toString(): String {
        return name
    }
}
