/*
 * Response parser typed to a list of LakeDetail, used by BlackWaterSelectPop's water-body request.
 */
package com.pritetia.kotlinbase.myview

import com.pritetia.kotlinbase.event.LakeDetail
import com.pritetia.kotlinbase.network.ResponseParser

class BlackWaterSelectParser : ResponseParser<List<LakeDetail>>()
