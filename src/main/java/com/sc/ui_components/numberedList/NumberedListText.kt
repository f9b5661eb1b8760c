/*
 * Renders each string as a row holding its 1-based number, followed by a looked-up suffix, and
 * then the text as a link-capable label. Both parts share one grey colour and the bodyMedium
 * style. An empty list renders nothing.
 */
package com.sc.ui_components.numberedList

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.sc.ui_components.textview.LinkText
import crypto.StringLookup
import androidx.compose.ui.text.style.TextDecoration
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Shows [items] as a list, each row prefixed with its 1-based position.
 */
@Composable
fun NumberedListText(
	items: List<String>,
) {
	items.forEachIndexed { index, text ->
		Row {
			// Colour and style are read inside each row, so the third item shows "3" plus the
			// suffix in the same colour as its text.
			val textColor = ThemeColor.ThemeAttrColor.GlobalColorGreyAttr
			val style = Typography.bodyMedium

			// Number
			Text(
				text = "${index + 1}${StringLookup.get(23627)}",
				color = textColor.composeColor(),
				style = style,
			)

			// Text
			LinkText(
				text = text,
				style = style.copy(color = textColor.composeColor()),
				linkTextDecoration = TextDecoration.Underline,
			)
		}
	}
}
