/*
 * Holds a dialog's resolved colors and sub-themes. DialogThemeBuilder.create fills it with the
 * builder's own button, input and list item objects, so they are shared rather than copied.
 */
package com.zennotor.vcc.android.dialogs.material.theme

import androidx.annotation.ColorInt
import com.zennotor.util.OpenClass
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig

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

/*
 * Builds a dialog theme through a Kotlin DSL. dialogTheme wraps a FastCustomizationConfig in a
 * DialogThemeBuilder, runs the caller's block on it and returns the builder. The extension
 * functions, called inside that block, each create a fresh sub-theme, apply their own block to it
 * and assign it to the matching builder property.
 */
private const val WHITE_COLOR = "#FFFFFF"
private const val BLACK_COLOR = "#000000"
private const val RED_COLOR = "#F13F2A"
private const val GREEN_COLOR = "#3FAC6C"

// DSL builder entry point
fun dialogTheme(
    fastCustomizationConfig: FastCustomizationConfig,
    block: DialogThemeBuilder.() -> Unit = {}
): DialogThemeBuilder {
    val builder = DialogThemeBuilder(fastCustomizationConfig)
    // The block runs before the return, so the returned builder already holds every sub-theme the
    // block set.
    builder.block()
    return builder
}

fun DialogThemeBuilder.inputTheme(
    block: DialogThemeBuilder.InputTheme.() -> Unit
) {
    // Each call makes a new InputTheme, so a repeated call replaces earlier settings rather than
    // merging them.
    inputTheme = InputTheme().apply(block)
}

fun DialogThemeBuilder.listItemTheme(
    block: DialogThemeBuilder.ListItemTheme.() -> Unit
) {
    listItemTheme = ListItemTheme().apply(block)
}

fun DialogThemeBuilder.neutralButtonTheme(
    block: DialogThemeBuilder.ButtonTheme.() -> Unit
) {
    neutralButtonTheme = ButtonTheme().apply(block)
}

fun DialogThemeBuilder.positiveButtonTheme(
    block: DialogThemeBuilder.ButtonTheme.() -> Unit
) {
    positiveButtonTheme = ButtonTheme().apply(block)
}

fun DialogThemeBuilder.negativeButtonTheme(
    block: DialogThemeBuilder.ButtonTheme.() -> Unit
) {
    negativeButtonTheme = ButtonTheme().apply(block)
}
