/*
 * A function object that renders SamsungWalletButtonKt.addSamsungWalletManagementButton with a
 * captured click handler, text size and change mask, using the composer supplied at invocation.
 * Unlike the plain button content, it carries no default-flags value.
 */
package com.sc.feature_portfolio.wallets.ui.item

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.TextUnit

internal class AddSamsungWalletManagementButtonContent(
    private val addWalletClick: () -> Unit,
    private val textSize: TextUnit,
    private val changed: Int
): (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, flags: Int) {
        // Bit 1 is forced on before updateChangedFlags, so a changed value of 0 becomes 1.
        SamsungWalletButtonKt.addSamsungWalletManagementButton(
            updateChangedFlags(changed or 1),
            textSize,
            composer,
            addWalletClick
        )
    }
}
