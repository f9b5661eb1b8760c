/*
 * Writes any config it receives straight into the shared infoDialogConfig state, replacing the
 * earlier value. A null config leaves no dialog config set.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.MutableState
import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig

// Stores the info dialog configuration produced by a money lock click.
internal class MoneyLockInfoDialogSetter(
    private val infoDialogConfig: MutableState<ProtonBottomSheetDialogConfig?>
) : (ProtonBottomSheetDialogConfig?) -> Unit {
    override fun invoke(config: ProtonBottomSheetDialogConfig?) {
        infoDialogConfig.value = config
    }
}
