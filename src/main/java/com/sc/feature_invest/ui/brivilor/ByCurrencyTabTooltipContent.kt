/*
 * Builds the tooltip heading item of the by-currency list. It resolves a translated title through
 * the LocalTranslations resolver and keeps one ByCurrencyTabTooltipClick stored in the composer.
 * It then hands the title, a second looked-up string and that handler to
 * BriviLorScreenKt.subHeading.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import app.localization.StringResolver
import com.sc.core_config.LocalTranslations
import crypto.StringLookup
import ui.state.e_2

internal class ByCurrencyTabTooltipContent(
    private val onTooltipClick: () -> Unit,
    private val dirty: Int,
) : Function3<e_2, Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        itemScope: e_2,
        composer: Composer?,
        changed: Int,
    ) {
        // Masking with 0x51 keeps bits 0, 4 and 6, and the result equals 16 only when bit 4 alone
        // is set. For example, changed 0x10 passes but 0x11 does not, so composer.c() is only
        // checked in that case.
        if ((changed and 0x51) == 16 && composer!!.c()) {
            composer.j()
            return
        }
        ComposerKt.a
        // A null composer is only tolerated when the early check above short-circuits; here the !!
        // throws instead.
        composer!!.z(-826883874)
        val title = (composer.D(LocalTranslations) as StringResolver).resolve(StringLookup.get(14255), null)
        composer.J()
        val tooltipClick = onTooltipClick
        composer.z(1157296644)
        val invalid = composer.l(tooltipClick)
        val remembered = composer.A()
        // Reuse the remembered click handler unless the callback changed
        val onClick = if (invalid || remembered === Composer.Empty) {
            // A new wrapper is created and passed to composer.v only when the callback changed or
            // nothing has been stored yet.
            ByCurrencyTabTooltipClick(tooltipClick).also {
                composer.v(it)
            }
        } else {
            remembered
        } as Function0<Unit>
        composer.J()
        BriviLorScreenKt.subHeading(title, true, StringLookup.get(14256), onClick, composer, 0b0110110000, 0)
    }
}
