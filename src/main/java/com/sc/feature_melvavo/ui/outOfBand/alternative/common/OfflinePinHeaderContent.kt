/*
 * Content lambda that renders OfflinePinHeader from the captured title, close callback and padding
 * flag, and ignores the changed value it receives.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class OfflinePinHeaderContent(
    private val title: String,
    private val isAddPaddingBottom: Boolean,
    private val onCloseButtonClick: () -> Unit,
    private val outerChanged: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        OfflinePinHeader(
            updateChangedFlags(outerChanged or 1),
            composer,
            title,
            onCloseButtonClick,
            isAddPaddingBottom
        )
    }
}
