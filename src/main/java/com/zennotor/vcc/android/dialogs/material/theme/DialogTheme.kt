/*
 * Holds a dialog's resolved colors and sub-themes. DialogThemeBuilder.create fills it with the
 * builder's own button, input and list item objects, so they are shared rather than copied.
 */
package com.zennotor.vcc.android.dialogs.material.theme

import androidx.annotation.ColorInt

import com.zennotor.util.OpenClass

@OpenClass
data class DialogTheme(
    @ColorInt
    val backgroundColor: Int,
    @ColorInt
    val titleColor: Int,
    @ColorInt
    val messageColor: Int,
    val positiveButtonTheme: DialogThemeBuilder.ButtonTheme,
    val negativeButtonTheme: DialogThemeBuilder.ButtonTheme,
    val neutralButtonTheme: DialogThemeBuilder.ButtonTheme,
    val inputTheme: DialogThemeBuilder.InputTheme,
    val listItemTheme: DialogThemeBuilder.ListItemTheme
)
