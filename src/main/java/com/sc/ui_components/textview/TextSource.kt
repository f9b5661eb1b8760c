/*
 * Text for a text view, either whole or paired with an IntRange.
 */
package com.sc.ui_components.textview

import kotlin.ranges.IntRange

sealed interface TextSource {
    val text: String

    data class PlainText(
        override val text: String
    ) : TextSource

    data class RangedText(
        override val text: String,
        val normalizedRange: IntRange
    ) : TextSource
}
