/*
 * A function object that renders SamsungWalletButtonKt.addSamsungWalletButton with a captured
 * click handler, change mask and default flags. It passes through whichever composer it is invoked
 * with.
 */
package com.sc.feature_portfolio.wallets.ui.item

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class AddSamsungWalletButtonContent(
    private val addClick: () -> Unit,
    private val changed: Int,
    private val defaultFlags: Int
): (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, flags: Int) {
        // Bit 1 is ORed into the captured mask before updateChangedFlags normalizes it, so a
        // changed value of 6 is passed on as 7.
        SamsungWalletButtonKt.addSamsungWalletButton(
            updateChangedFlags(changed or 1),
            defaultFlags,
            composer,
            addClick
        )
    }
}
