/*
 * Loads a web page for the authenticated user, with a URL built from the configured primary base
 * URL, a language code, the user's path and the session id. The language is taken from
 * getVersionName and mapped to one of two codes.
 */
package com.sc.feature_webview.ui.openbankingweb

import com.sc.core_starter.i18n.Language
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import app.localization.AppConfig2
import org.koin.android.ext.android.inject
import app.session3.AuthManager
import app.session3.SessionStore
import strings.StringLookup

class OpenBankingWebFragment : CordovaBaseFragment() {
    private val sessionProvider: SessionStore by inject()
    private val userProvider: AuthManager by inject()
    private val configLazy: AppConfig2 by inject()
    val configService: AppConfig2
        get() = configLazy

    override val title: String
        get() = StringLookup.get(8578)

    override val isNeedAccessToken: Boolean = false

    override val isShowTitleBar: Boolean = false

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()
        val userId = userProvider.path
        val sessionId = sessionProvider.sessionId
        // The value is uppercased before it is compared with Language.EN.name, so "en" and "EN"
        // both match. Any other value, including an empty one, gets the second code.
        val language = configService.versionName.uppercase().let {
            if (it == Language.EN.name) StringLookup.get(8580) else StringLookup.get(8581)
        }
        // The parts are joined in a fixed order with lookup strings between them. The user path
        // and session id are appended as they are, without URL encoding.
        loadUrl(
            buildString {
                append(configService.primaryUrl.baseUrl)
                append(StringLookup.get(8582))
                append(language)
                append(StringLookup.get(8583))
                append(userId)
                append(StringLookup.get(8584))
                append(sessionId)
            }
        )
    }

    override val isOverrideWindowOpen = true
}
