package com.pritetia.kotlinbase.ui

import com.pritetia.kotlinbase.network.ResponseParser

// Parses the sensor update response; its content is not used
class SensorDataParser : ResponseParser<Any>()
