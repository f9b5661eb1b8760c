/*
 * Builds the fragment's Compose content as three nested lambdas held in one object. The layers are
 * the list screen, that screen inside ProtonTheme, and the themed screen inside window insets
 * after the system bars are tinted.
 */
package com.sc.feature_insights.ui.transactionlist.fragment

import androidx.compose.runtime.Composable
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sc.feature_insights.ui.transactionlist.TransactionListScreen
import com.sc.ui.proton.theme.ProtonComposeTheme
import app.theme.ThemeColor

/**
 * Composables (singletons) for [TransactionListFragment].
 */
object ComposableSingletons {
    val screenContent: @Composable () -> Unit = {
        TransactionListScreen()
    }

    val themedContent: @Composable () -> Unit = {
        ProtonComposeTheme(screenContent)
    }

    /**
     * Outermost layer, and the one the fragment passes to setContent, so the theme and insets
     * always wrap the screen.
     */
    val insetsContent: @Composable () -> Unit = {
        // Tints the system bars with the theme colour, using dark icons
        rememberSystemUiController().setSystemBarsColor(
            ThemeColor.GlobalBackgroundColorSecondaryAttr.composeColor(),
            true,
        )
        ProvideWindowInsets(consumeWindowInsets = false, content = themedContent)
    }
}
