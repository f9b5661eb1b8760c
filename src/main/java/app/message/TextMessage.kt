/*
 * Holds one text block: its content, style, line limit and top padding.
 */
package app.message

import androidx.compose.ui.text.TextStyle

data class TextMessage(
    val text: String,
    val fontStyle: TextStyle,
    val maxLine: Int,
    val topPadding: Int
)
