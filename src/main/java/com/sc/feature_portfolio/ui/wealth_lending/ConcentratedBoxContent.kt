/*
 * Recomposition lambda that calls showConcentratedBox again with the captured concentration state,
 * shortfall amount, trimming date and flags. Only the Composer from invoke is used; the force
 * argument is ignored.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Recomposes the concentration box with the captured arguments.
internal class ConcentratedBoxContent(
    private val isOverConcentrated: Boolean,
    private val shortFallAmount: String,
    private val isExceedTrimmingDate: Boolean,
    private val effectiveTrimmingDate: String,
    private val changed: Int,
    private val default: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        // The order differs from the constructor: after the flags, default and composer come the
        // two strings (shortfall, date), then the two booleans (over-concentrated, exceeded date).
        showConcentratedBox(
            updateChangedFlags(changed or 1),
            default,
            composer,
            shortFallAmount,
            effectiveTrimmingDate,
            isOverConcentrated,
            isExceedTrimmingDate
        )
    }
}
