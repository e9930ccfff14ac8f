package com.pritetia.kotlinbase.ui

import e.n.a.d.b

// Parses the sensor update response; its content is not used
class SensorDataParser : b<Any>()
