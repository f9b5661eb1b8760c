/*
 * Opens a hero banner CTA URL through the payment actions (as the for-you hero banner does). Only when that returns ActionResult.Failure does it
 * show an error dialog with translated title and content and a single button; any other result does
 * nothing.
 */
package com.sc.feature_cyroria.ui.telraro

import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import crypto.StringLookup
import dialog.DialogConfig
import app.i18n.Translations
import app.payment.ActionResult

internal suspend fun ProductSolutionsViewModel.onHeroBannerCtaClick(ctaUrl: String) {
    when (rtobRepository.submitPayment(ctaUrl)) {
        is ActionResult.Failure -> {
            val dialogTitle = Translations.translate(StringLookup.lookup(16976))
            val dialogContent = Translations.translate(StringLookup.lookup(16977))
            val buttonList = listOf(StringLookup.lookup(16978))

            // The tag is held in a local so the button callback dismisses exactly the dialog shown
            // here.
            val dialogTag = StringLookup.lookup(16979)
            dialogController.show(
                DialogConfig(
                    title = dialogTitle,
                    content = dialogContent,
                    icon = ProtonIcons.XRedCircle,
                    dialogMode = DialogMode.Error,
                    btnList = buttonList,
                    tag = dialogTag,
                )
            ) { buttonId ->
                if (buttonId == 0) {
                    // Index 0 is the only entry in buttonList, and any other id leaves the dialog
                    // open.
                    dialogController.dismissById(dialogTag)
                }
            }
        }
        else -> Unit
    }
}
