/*
 * Routes each key/value pair it receives to a user-facing result. Keys in
 * ErrorCodes.gqlStatusCodes open either a full-screen error or a small dialog. One key instead
 * passes its value to the navigator as a push token, and every other key goes to showErrorDialog.
 * Texts come from Translations, from the injected Translator, or straight from StringLookup, and
 * DialogManager shows them. A key that no branch matches produces nothing.
 */
package com.sc.core_authentication.authProviders

import app.i18n.Translations
import app.i18n.Translator
import app.network.response.ErrorCodes
import app.session3.ValueCallback2
import app.shell.PushTokenListener
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import crypto.StringLookup
import dialog.DialogConfig
import dialog.FullScreenErrorData

class HttpErrorManagerImpl(
    val errorParams: Translator,
    val dialogs: DialogManager,
    val navigator: PushTokenListener
) : ValueCallback2 {

    override fun onKeyValue(key: String, value: String?) {
        // This set check runs first, so a key in the set never reaches the push-token or generic
        // branches, even when the inner when matches none of its cases.
        if (ErrorCodes.gqlStatusCodes.contains(key)) {// Full screen dialogs
            when (key) {
                // These six codes share one full-screen page, whose four texts go through
                // Translations.translate rather than the Translator used by the dialogs.
                StringLookup.get(32591), StringLookup.get(32590), StringLookup.get(32588),
                StringLookup.get(32586), StringLookup.get(32585), StringLookup.get(32584) -> {
                    val errorTitle = Translations.translate(StringLookup.get(32583))
                    val errorDescription = Translations.translate(StringLookup.get(32582))
                    val errorReason = Translations.translate(StringLookup.get(32581))
                    val errorTryAgain = Translations.translate(StringLookup.get(32580))
                    dialogs.attachHost(
                        FullScreenErrorData(
                            title = errorTitle,
                            message = errorDescription,
                            subMessage = errorReason,
                            btnText = errorTryAgain
                        )
                    )
                }
                // These two codes fall back to the same dialogs as non-gql keys; if
                // showErrorDialog has no case for them, nothing is shown.
                StringLookup.get(32589), StringLookup.get(32587) -> {
                    showErrorDialog(key)
                }
            }
        } else if (key.equals(StringLookup.get(32592), true)) {
            navigator.setPushToken(value)
        } else {
            showErrorDialog(key)
        }
    }

    /**
     * Picks one of three fixed dialogs by exact key match. Title, description and reason come from
     * the Translator, while the button text is used as looked up. A key without a case shows no
     * dialog.
     */
    fun showErrorDialog(key: String) {
        when (key) {
            StringLookup.get(32603) -> {
                val errorTitle = errorParams.get(StringLookup.get(32604))
                val errorDescription = errorParams.get(StringLookup.get(32605))
                val errorReason = errorParams.get(StringLookup.get(32593))
                val errorTryAgain = StringLookup.get(32606)
                // Info mode with the WifiX icon sets this case apart from the two error-mode cases
                // below.
                dialogs.show(
                    DialogConfig(
                        title = errorTitle,
                        content = errorDescription,
                        icon = ProtonIcons.WifiX,
                        dialogMode = DialogMode.Info,
                        btnList = listOf(errorTryAgain)
                    )
                ) {

                }
            }
            StringLookup.get(32598) -> {
                val errorTitle = errorParams.get(StringLookup.get(32599))
                val errorDescription = errorParams.get(StringLookup.get(32600))
                val errorReason = errorParams.get(StringLookup.get(32601))
                val errorTryAgain = StringLookup.get(32602)
                dialogs.show(
                    DialogConfig(
                        title = errorTitle,
                        content = errorDescription,
                        icon = ProtonIcons.XRedCircle,
                        dialogMode = DialogMode.Error,
                        btnList = listOf(errorTryAgain)
                    )
                ) {

                }
            }
            StringLookup.get(32594) -> {
                val errorTitle = errorParams.get(StringLookup.get(32595))
                val errorDescription = errorParams.get(StringLookup.get(32596))
                // This reason lookup is the same as in the first case, so both dialogs show the
                // same reason text.
                val errorReason = errorParams.get(StringLookup.get(32593))
                val errorTryAgain = StringLookup.get(32597)
                dialogs.show(
                    DialogConfig(
                        title = errorTitle,
                        content = errorDescription,
                        icon = ProtonIcons.XRedCircle,
                        dialogMode = DialogMode.Error,
                        btnList = listOf(errorTryAgain)
                    )
                ) {

                }
            }
        }
    }
}
