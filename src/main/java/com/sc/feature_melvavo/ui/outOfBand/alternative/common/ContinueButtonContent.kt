/*
 * Content lambda that renders ContinueButton with the captured onClick and enable values and
 * ignores the changed argument it receives.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ContinueButtonContent(
    private val enable: Boolean,
    private val onClick: () -> Unit,
    private val outerChanged: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        ContinueButton(
            onClick,
            enable,
            composer,
            updateChangedFlags(outerChanged or 1)
        )
    }
}
