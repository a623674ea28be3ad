package com.sina.lottery.gai.helper

/**
 * Reads a share the server sends as text ("45.5", "45.5%"); 0 when it is no number.
 */
object FloatParser {
    @JvmStatic
    fun parse(text: String): Float = text.trim().removeSuffix("%").trim().toFloatOrNull() ?: 0f
}
