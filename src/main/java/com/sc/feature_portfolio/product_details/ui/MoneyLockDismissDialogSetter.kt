/*
 * Writes the config produced on money lock dismissal into the shared infoDialogConfig state,
 * replacing any earlier value, and null leaves none.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.MutableState
import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig

// Stores the info dialog configuration produced when the money lock dialog is dismissed.
internal class MoneyLockDismissDialogSetter(
    private val infoDialogConfig: MutableState<ProtonBottomSheetDialogConfig?>
) : (ProtonBottomSheetDialogConfig?) -> Unit {
    override fun invoke(config: ProtonBottomSheetDialogConfig?) {
        infoDialogConfig.value = config
    }
}
