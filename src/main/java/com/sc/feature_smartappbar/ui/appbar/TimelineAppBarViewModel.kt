/*
 * Holds the Compose state that setupToolbar reads: icon color, background color and a text
 * element, each with a starting value.
 */
package com.sc.feature_smartappbar.ui.appbar

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColor
import app.appbar.TextElement

class TimelineAppBarViewModel : ViewModel() {

    val iconColor = mutableStateOf<ThemeColor?>(ThemeColor.ResourceColor.WhiteRes)
    val backgroundColor = mutableStateOf<Color>(Color.Blue)
    val textElement = mutableStateOf<TextElement>(TextElement())

    /**
     * Restores the icon and background colors to their starting values and leaves textElement
     * unchanged.
     */
    val refresh: () -> Unit = {
        iconColor.value = ThemeColor.ResourceColor.WhiteRes
        backgroundColor.value = Color.Blue
    }

}
