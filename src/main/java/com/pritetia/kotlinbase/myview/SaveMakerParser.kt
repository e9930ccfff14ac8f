package com.pritetia.kotlinbase.myview

import e.n.a.d.b as ResponseParser

/**
 * Save response is parsed as Any; the caller discards the result.
 */
class SaveMakerParser : ResponseParser<Any>()
