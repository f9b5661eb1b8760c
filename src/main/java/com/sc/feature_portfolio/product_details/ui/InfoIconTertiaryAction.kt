/*
 * Tertiary action for the info sheet that calls the same click callback with null instead of a
 * config.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig

internal class InfoIconTertiaryAction(
    private val onInfoIconClick: (ProtonBottomSheetDialogConfig?) -> Unit
) : () -> Unit {
    override fun invoke() {
        onInfoIconClick(null)
    }
}
