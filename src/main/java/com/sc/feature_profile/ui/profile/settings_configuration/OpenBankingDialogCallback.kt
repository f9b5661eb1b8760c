/*
 * Handles the result codes of the open banking entry. Code 0 goes straight into the open banking
 * flow through bankingFlow, and code 10 shows an informational warning dialog with two buttons.
 * The first dialog button opens a URL in a Custom Tab on the current activity, while any other
 * button or result code does nothing.
 */
package com.sc.feature_profile.ui.profile.settings_configuration

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogMode
import crypto.StringLookup
import dialog.DialogConfig
import app.i18n.Translations

class OpenBankingDialogCallback(val viewModel: SettingsAndConfigurationViewModel) :
    (Int) -> Unit {
    override fun invoke(p1: Int) {

        when (p1) {
            0 -> viewModel.run {
                bankingFlow.goToOpenBankingFragment()
            }

            // Code 10 does not navigate by itself; navigation happens only from the dialog's first
            // button.
            10 -> {

                viewModel.dialogManager.show(
                    config = DialogConfig(
                        title = Translations.translateInScope(StringLookup.get(40661)),
                        icon = ProtonIcons.WarningCircleBlue,
                        dialogMode = DialogMode.Info,
                        btnList = listOf(
                            Translations.translateInScope(StringLookup.get(40662)),
                            Translations.translateInScope(StringLookup.get(40663))
                        ),
                        tag = StringLookup.get(40664)
                    )
                ) { it ->
                    when (it) {
                        0 -> {
                            // The URL is opened only when an activity is current. With none, the
                            // run block returns and no tab is launched.
                            viewModel.activityProvider.safeUseScope { coroutineScope, fragment ->

                                viewModel.run {
                                    val context = activityProvider.currentActivity
                                    if (context == null) return@run
                                    val openBankingUrl =
                                        Translations.translateInScope(StringLookup.get(24909))
                                    val uri: Uri = Uri.parse(openBankingUrl)
                                    CustomTabsIntent.Builder().build()
                                        .launchUrl(context, uri)
                                }
                            }
                        }

                    }
                }


            }
        }

    }
}
