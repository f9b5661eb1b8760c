/*
 * Builds the padded modifier: it reads LocalWindowInsets from the composition, takes its status
 * bars insets, and pads the modifier at the top by them (accompanist's statusBarsPadding).
 */
package com.sc.ui_components.confirmationscreen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Pads the modifier at the top by the status bar insets read from [LocalWindowInsets].
 */
object StatusBarsPaddingModifier : Function3<Modifier, Composer?, Int, Modifier> {
    // A composable lambda is compiled to a function of (receiver, Composer, changed), which is how
    // invoke runs it with the composer it is handed.
    private val factory: @Composable Modifier.() -> Modifier = {
        padding(
            rememberInsetsPaddingValues(
                LocalWindowInsets.current.statusBars,
                applyStart = false,
                applyTop = true,
                applyEnd = false,
                applyBottom = false
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(modifier: Modifier, composer: Composer?, changed: Int): Modifier =
        (factory as (Modifier, Composer, Int) -> Modifier)(modifier, composer!!, changed)
}
