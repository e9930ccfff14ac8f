/*
 * Response parser typed to Any, whose result AddOrUpdateMakerPop awaits and discards.
 */
package com.pritetia.kotlinbase.myview

import com.pritetia.kotlinbase.network.ResponseParser

class SaveMakerParser : ResponseParser<Any>()
