/*
 * Turns keys from key/value callbacks into user-facing dialogs, except for one key that updates
 * the push token. onKeyValue first checks whether the key is in ErrorCodes.gqlStatusCodes. Those
 * keys either attach a full-screen error host through DialogManager or go to showErrorDialog. Any
 * other key is either the push-token key, handed to the PushTokenListener, or is also routed to
 * showErrorDialog. showErrorDialog maps a small fixed set of keys to modal DialogConfig dialogs
 * whose text comes from the injected Translator.
 */
package com.sc.feature_melvavo.manager.impl

import androidx.compose.runtime.internal.StabilityInferred
import app.i18n.Translator
import app.i18n.translate
import app.network.response.ErrorCodes
import app.session3.ValueCallback2
import app.shell.PushTokenListener
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import crypto.StringLookup
import dialog.DialogConfig
import dialog.FullScreenErrorData

@StabilityInferred(parameters = 0)
class HttpErrorManagerImpl(
    private val translator: Translator,
    private val dialogManager: DialogManager,
    private val sessionManager: PushTokenListener
) : ValueCallback2 {
    /**
     * Keys in gqlStatusCodes that match none of the branches below fall through silently, and keys
     * outside that set never reach the full-screen path.
     */
    override fun onKeyValue(key: String, value: String?) {
        if (key in ErrorCodes.gqlStatusCodes) {
            when (key) {
                // This key and the five keys in the next branch build identical full-screen error
                // data from the same four strings, translated through the top-level translate
                // function rather than the injected translator.
                StringLookup.lookup(41599) -> {
                    dialogManager.attachHost(
                        FullScreenErrorData(
                            title = translate(StringLookup.lookup(41598)),
                            message = translate(StringLookup.lookup(41597)),
                            subMessage = translate(StringLookup.lookup(41596)),
                            btnText = translate(StringLookup.lookup(41595)),
                        )
                    )
                }

                StringLookup.lookup(41606),
                StringLookup.lookup(41605),
                StringLookup.lookup(41603),
                StringLookup.lookup(41601),
                StringLookup.lookup(41600) -> {
                    dialogManager.attachHost(
                        FullScreenErrorData(
                            title = translate(StringLookup.lookup(41598)),
                            message = translate(StringLookup.lookup(41597)),
                            subMessage = translate(StringLookup.lookup(41596)),
                            btnText = translate(StringLookup.lookup(41595)),
                        )
                    )
                }
                // These two keys go to showErrorDialog, which shows a dialog only when the key
                // equals one of its own three cases.
                StringLookup.lookup(41604) -> {
                    showErrorDialog(key)
                }
                StringLookup.lookup(41602) -> {
                    showErrorDialog(key)
                }
            }
        } else {
            // Unlike the exact matches in the when above, this test ignores case, so the
            // push-token key matches in any letter case; its value, which may be null, is passed
            // straight to setPushToken.
            if (StringLookup.lookup(41607).equals(key, true)) {
                sessionManager.setPushToken(value)
            } else {
                // Every remaining key goes to showErrorDialog, where a key it does not recognize
                // shows nothing.
                showErrorDialog(key)
            }
        }
    }

    /**
     * Maps a key to one of three modal dialogs, each tagged with its own lookup string, with a
     * single button and an onDismiss that does nothing; keys outside these cases are ignored.
     */
    fun showErrorDialog(key: String) {
        when (key) {
            // The only Info-mode case, using the WifiX icon; it shares its button text lookup with
            // the third case.
            StringLookup.lookup(41618) -> {
                dialogManager.show(
                    DialogConfig(
                        title = translator.get(StringLookup.lookup(41619)),
                        content = translator.get(StringLookup.lookup(41620)),
                        icon = ProtonIcons.WifiX,
                        dialogMode = DialogMode.Info,
                        btnList = listOf(translator.get(StringLookup.lookup(41608))),
                        tag = StringLookup.lookup(41621)
                    ),
                    callback = {
                        // doNothing
                    })
            }

            StringLookup.lookup(41613) -> {
                dialogManager.show(
                    DialogConfig(
                        title = translator.get(StringLookup.lookup(41614)),
                        content = translator.get(StringLookup.lookup(41615)),
                        icon = ProtonIcons.XRedCircle,
                        dialogMode = DialogMode.Error,
                        btnList = listOf(translator.get(StringLookup.lookup(41616))),
                        tag = StringLookup.lookup(41617)
                    ),
                    callback = {
                        // doNothing
                    })
            }

            StringLookup.lookup(41609) -> {
                dialogManager.show(
                    DialogConfig(
                        title = translator.get(StringLookup.lookup(41610)),
                        content = translator.get(StringLookup.lookup(41611)),
                        icon = ProtonIcons.XRedCircle,
                        dialogMode = DialogMode.Error,
                        btnList = listOf(translator.get(StringLookup.lookup(41608))),
                        tag = StringLookup.lookup(41612)
                    ),
                    callback = {
                        // doNothing
                    })
            }
        }
    }

}
