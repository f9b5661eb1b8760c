/*
 * A composable lambda that shows a warning whose text comes from the fragment's strings, using the
 * same bitmask gate as the other content lambdas here.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import crypto.StringLookup

internal class DataSummaryWarning(private val fragment: WealthLendingSummaryFragment) : Function2<Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer?, changed: Int) {
        if ((changed and 0b1011) != 0b0010 || !composer!!.c()) {
            // The text is looked up again on every invocation, with key StringLookup.get(46772),
            // so it always follows the fragment's current strings.
            showWarningMessage(
                message = fragment.strings.get(StringLookup.get(46772)),
                composer = composer,
                changed = 0b0000
            )
        } else {
            composer.j()
        }
    }
}
