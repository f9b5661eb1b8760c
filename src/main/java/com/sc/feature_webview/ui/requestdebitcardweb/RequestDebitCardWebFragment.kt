/*
 * Loads a debit card request page when the user is authenticated. It fills the placeholders in a
 * URL template with the account number, a language code picked from the config service's version
 * name, and the user manager's path, then shows the result with no title bar and no access token.
 */
package com.sc.feature_webview.ui.requestdebitcardweb

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.navArgs
import com.sc.core_starter.i18n.Language
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import app.localization.AppConfig2
import crypto.StringLookup
import debitcard.args.DebitCardWebFragmentArgs
import org.koin.android.ext.android.inject
import app.session3.AuthManager

@StabilityInferred(parameters = 0)
class RequestDebitCardWebFragment : CordovaBaseFragment() {

    private val args: DebitCardWebFragmentArgs by navArgs()
    private val userService by inject<AuthManager>()
    val configService by inject<AppConfig2>()

    override val title: String = StringLookup.lookup(37607)

    override val isShowTitleBar: Boolean = false

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()
        val parameters = mutableMapOf<String, String>()
        parameters[StringLookup.lookup(37608)] = args.accountNumber
        val configLang = configService.versionName.uppercase()
        // The first code is used only when the uppercased value equals the name of the EN
        // constant; any other value gets the second code.
        val language = if (configLang == Language.EN.name) StringLookup.lookup(37610) else StringLookup.lookup(37611)
        parameters[StringLookup.lookup(37612)] = language
        parameters[StringLookup.lookup(37613)] = userService.path
        var linkToLine = args.urlTemplate
        // Substitute each placeholder (key wrapped in delimiters) in the URL template
        parameters.forEach { (k, v) ->
            linkToLine = linkToLine.replace("${StringLookup.lookup(37614)}$k${StringLookup.lookup(37615)}", v)
        }
        loadUrl(linkToLine)
    }

    override val isNeedAccessToken: Boolean = false

    override val isOverrideWindowOpen: Boolean = true
}
