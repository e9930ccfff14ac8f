package com.pritetia.kotlinbase.myview

import com.pritetia.kotlinbase.event.LakeDetail
import e.n.a.d.b as ResponseParser

/**
 * Parses the response body into the list shown by BlackWaterSelectPop.
 */
class BlackWaterSelectParser : ResponseParser<List<LakeDetail>>()
