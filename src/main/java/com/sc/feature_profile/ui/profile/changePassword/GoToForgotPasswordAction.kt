/*
 * Opens a language-specific page for this screen: it reads the base URL and the language from the
 * view model's languageProvider, maps the language to a looked-up code, and passes the built URL
 * to messageDispatcher.openNotifications.
 */
package com.sc.feature_profile.ui.profile.changePassword

import com.sc.core_starter.i18n.Language
import crypto.StringLookup

internal class GoToForgotPasswordAction(
    private val viewModel: ChangePasswordViewModel,
) : () -> Unit {

    override fun invoke() {
        val baseUrl = viewModel.languageProvider.primaryUrl.baseUrl
        val currentLang = viewModel.languageProvider.versionName.uppercase()
        // The language is upper-cased before it is compared with Language enum names; any language
        // other than EN or ZH_HK gets the third code.
        val langCode = when (currentLang) {
            Language.EN.name -> StringLookup.lookup(6666)
            Language.ZH_HK.name -> StringLookup.lookup(6667)
            else -> StringLookup.lookup(6668)
        }
        val forgetPasswordUrl = baseUrl + StringLookup.lookup(6669) + langCode
        viewModel.messageDispatcher.openNotifications(forgetPasswordUrl)
    }
}
