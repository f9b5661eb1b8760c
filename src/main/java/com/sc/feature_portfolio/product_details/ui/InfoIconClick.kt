/*
 * Builds the question-icon info bottom sheet config from the title, body and button lambdas, then
 * hands it to the click callback.
 */
package com.sc.feature_portfolio.product_details.ui

import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogConfig

private class InfoIconClick(
    private val onInfoIconClick: (ProtonBottomSheetDialogConfig?) -> Unit
) : () -> Unit {

    override fun invoke() {
        // The lambdas are passed without being called, so their strings are resolved only when the
        // sheet composes. The tertiary action reuses onInfoIconClick and sends null.
        val config =
            ProtonBottomSheetDialogConfig(
                icon = ProtonIcons.Question,
                titleProvider = { AccountDetailInfoTitle().orEmpty() },
                messageProvider = { AccountDetailInfoBody().orEmpty() },
                mode = DialogMode.Info,
                primaryButtonTextProvider = { AccountDetailInfoButton().orEmpty() },
                tertiaryAction = InfoIconTertiaryAction(onInfoIconClick)
            )

        onInfoIconClick(config)
    }
}
