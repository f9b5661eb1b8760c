/*
 * Opens a hero banner CTA URL in a web view. Only when that returns ActionResult.Success does it
 * show a dialog with translated title and content and a single button; any other result does
 * nothing.
 */
package com.sc.feature_cyroria.ui.telraro

import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import crypto.StringLookup
import dialog.DialogConfig
import app.i18n.Translations
import navigation.ActionResult

private suspend fun ProductSolutionsViewModel.onHeroBannerCtaClick(ctaUrl: String) {
    when (navigateToWebView.openUrlInWebView(ctaUrl)) {
        is ActionResult.Success -> {
            val dialogTitle = Translations.translate(6, StringLookup.lookup(16976), null, null)
            val dialogContent = Translations.translate(6, StringLookup.lookup(16977), null, null)
            val buttonList = listOf(StringLookup.lookup(16978))

            // The tag is held in a local so the button callback dismisses exactly the dialog shown
            // here.
            val dialogTag = StringLookup.lookup(16979)
            dialogManager.show(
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
                    dialogManager.dismissById(dialogTag)
                }
            }
        }
        else -> Unit
    }
}
