package com.pritetia.kotlinbase.ui

import com.pritetia.kotlinbase.event.MessageDetail
import com.pritetia.kotlinbase.event.WrappData
import e.n.a.d.b

// Parses the paged message list response
class WrappDataParser : b<WrappData<MessageDetail>>(){
}
