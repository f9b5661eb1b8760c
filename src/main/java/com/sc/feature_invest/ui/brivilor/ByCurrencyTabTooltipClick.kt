/*
 * Wraps the tooltip callback as a Function0 whose invoke forwards each call unchanged.
 */
package com.sc.feature_invest.ui.brivilor

internal class ByCurrencyTabTooltipClick(
    private val onTooltipClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke(): Unit = onTooltipClick()
}
