/*
 * Where customBorder draws: the left edge over the full height, joined at the top (LEFT_TOP) or at
 * the bottom (LEFT_BOTTOM) by a segment as wide as the border size. The gradient runs top to bottom.
 */
package com.sc.ui_components.motifier

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import ui.motifier.BorderStyle
import kotlin.math.max

enum class CustomBorderPosition {
    LEFT_TOP {
        override fun getPath(style: BorderStyle): Path = Path().apply {
            val h = style.halfStrokeWidth
            moveTo(h, style.size.height)
            lineTo(h, h)
            lineTo(max(h, style.borderSize.width), h)
        }
    },
    LEFT_BOTTOM {
        override fun getPath(style: BorderStyle): Path = Path().apply {
            val h = style.halfStrokeWidth
            moveTo(h, 0f)
            lineTo(h, style.size.height - h)
            lineTo(max(h, style.borderSize.width), style.size.height - h)
        }
    };

    abstract fun getPath(style: BorderStyle): Path

    fun getStartOffset(style: BorderStyle): Offset = Offset.Zero

    fun getEndOffset(style: BorderStyle): Offset = Offset(0f, style.size.height)
}
