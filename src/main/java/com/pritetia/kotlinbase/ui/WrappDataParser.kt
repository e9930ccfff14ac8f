package com.pritetia.kotlinbase.ui

import com.pritetia.kotlinbase.event.MessageDetail
import com.pritetia.kotlinbase.event.WrappData
import com.pritetia.kotlinbase.network.ResponseParser

// Parses the paged message list response
class WrappDataParser : ResponseParser<WrappData<MessageDetail>>()
