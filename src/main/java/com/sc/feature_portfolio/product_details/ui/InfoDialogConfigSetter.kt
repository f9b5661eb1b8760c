/*
 * Gives dialog code a plain function that writes into shared Compose state. Any composable reading
 * infoDialogConfig then recomposes with the new dialog, or with none.
 */
package com.sc.feature_portfolio.product_details.ui

import androidx.compose.runtime.MutableState
import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig

// Stores the info dialog configuration to show, or null to hide it.
internal class InfoDialogConfigSetter(
    private val infoDialogConfig: MutableState<ProtonBottomSheetDialogConfig?>
) : (ProtonBottomSheetDialogConfig?) -> Unit {
    override fun invoke(config: ProtonBottomSheetDialogConfig?) {
        infoDialogConfig.value = config
    }
}
