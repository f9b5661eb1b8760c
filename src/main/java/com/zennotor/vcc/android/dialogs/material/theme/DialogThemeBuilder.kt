/*
 * Builds a DialogTheme from FastCustomizationConfig colors, falling back to fixed defaults for any
 * color the config leaves null. The constructor resolves the default colors, and init then seeds
 * every public property and inner sub-theme from them. Callers may overwrite properties afterwards
 * and then call create.
 */
package com.zennotor.vcc.android.dialogs.material.theme

import android.graphics.Color

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig

open class DialogThemeBuilder(fastCustomizationConfig: FastCustomizationConfig) {

    @ColorInt
    var backgroundColor: Int

    @ColorInt
    var titleColor: Int

    @ColorInt
    var messageColor: Int

    var positiveButtonTheme: ButtonTheme

    var negativeButtonTheme: ButtonTheme

    var neutralButtonTheme: ButtonTheme

    var listItemTheme: ListItemTheme

    var inputTheme: InputTheme

    /**
     * Each default parses its config string with Color.parseColor, which throws
     * IllegalArgumentException on an unrecognised color, so construction fails. A null config
     * value selects the fallback instead.
     */
    @ColorInt
    private val defaultTextColor: Int =
        fastCustomizationConfig.clientPopupFontColor?.let { Color.parseColor(it) }
            ?: Color.BLACK
    @ColorInt
    private val defaultBackgroundColor: Int =
        fastCustomizationConfig.clientPopupColor?.let { Color.parseColor(it) }
            ?: Color.WHITE
    @ColorInt
    private val defaultPositiveFontColor: Int =
        fastCustomizationConfig.clientPositiveButtonsFontColor?.let { Color.parseColor(it) }
            ?: Color.parseColor("#3FAC6C")
    @ColorInt
    private val defaultNegativeFontColor: Int =
        fastCustomizationConfig.clientNegativeButtonsFontColor?.let { Color.parseColor(it) }
            ?: Color.parseColor("#F13F2A")

    @ColorInt
    private val defaultIconColor: Int =
        fastCustomizationConfig.clientMainColor?.let { Color.parseColor(it) }
            ?: Color.WHITE

    @ColorInt
    private val defaultHighlightColor: Int =
        fastCustomizationConfig.messageNotificationColor?.let { Color.parseColor(it) }
            ?: Color.parseColor("#3FAC6C")


    /**
     * Must stay below the default vals. Initializers run in textual order, so if this block came
     * earlier, the defaults and the inner themes reading them would still be 0.
     */
    init {
        backgroundColor = defaultBackgroundColor
        titleColor = defaultTextColor
        messageColor = defaultTextColor
        // Only enabledButtonColor is overridden per button, so disabledButtonColor stays
        // defaultTextColor for all three.
        positiveButtonTheme = ButtonTheme().apply { enabledButtonColor = defaultPositiveFontColor }
        negativeButtonTheme = ButtonTheme().apply { enabledButtonColor = defaultNegativeFontColor }
        neutralButtonTheme = ButtonTheme().apply { enabledButtonColor = defaultNegativeFontColor }
        listItemTheme = ListItemTheme()
        inputTheme = InputTheme()
    }

    /**
     * Inner so that its initializers can read the outer builder's resolved default colors when
     * init constructs it.
     */
    inner class ButtonTheme {
        @ColorInt
        var enabledButtonColor = defaultTextColor

        @ColorInt
        var disabledButtonColor = defaultTextColor
    }

    inner class InputTheme{
        @ColorInt
        var inputTextColor: Int = defaultTextColor
        @ColorInt
        var inputHintColor: Int = defaultTextColor
        @ColorInt
        var inputUnderLineColor: Int = defaultTextColor
        /**
         * The two password icons are drawable resources; only the ColorInt properties come from
         * the config.
         */
        @DrawableRes
        var enabledPasswordIcon: Int = R.drawable.ic_password_eye
        @DrawableRes
        var disabledPasswordIcon: Int = R.drawable.ic_password_eye_off
    }

    inner class ListItemTheme{
        @ColorInt
        var labelColor: Int = defaultTextColor

        @ColorInt
        var iconColor: Int = defaultIconColor

        @ColorInt
        var highlightColor: Int = defaultHighlightColor
    }

    /**
     * Passes the current sub-theme instances by reference. Changing a sub-theme's fields after
     * create therefore also changes the returned DialogTheme, while reassigning a builder property
     * does not.
     */
    open fun create(): DialogTheme {
        return DialogTheme(
            backgroundColor = backgroundColor,
            titleColor = titleColor,
            messageColor = messageColor,
            positiveButtonTheme = positiveButtonTheme,
            negativeButtonTheme = negativeButtonTheme,
            neutralButtonTheme = neutralButtonTheme,
            inputTheme = inputTheme,
            listItemTheme = listItemTheme
        )
    }
}
