/*
 * Shows a warning dialog for a TMX high-risk error and ends the session when the dialog's callback
 * runs.
 */
package com.sc.feature_melvavo.manager.impl

import auth.AuthProvider
import com.sc.core_utils.normalizeNames
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import dialog.DialogConfig
import eqwhbtf.an_2
import app.i18n.Translator
import manager.TmxHighRiskManager
import app.ui.callbacks.AuthenticationRouter

class TmxHighRiskManagerImpl(
    private val strings: Translator,
    private val tmxRepository: AuthenticationRouter,
    private val dialogs: DialogManager,
    private val session: AuthProvider
) : TmxHighRiskManager {
    override fun handleTmxHighRiskError(errorMessage: String?) {
        // Show the TMX high risk dialog; closing it logs the user out
        val normalizedMessage = when {
            // A null or blank message is replaced by a translated default text; any other message
            // goes through normalizeNames first.
            errorMessage.isNullOrBlank() -> strings[an_2.a(2676)]

            else -> normalizeNames(errorMessage)
        }
        // The trailing lambda is the dialog callback and the only place session.logout() is called
        // here. The tag is a fixed value, not the incoming message.
        dialogs.show(
            DialogConfig(
                title = strings[an_2.a(2677)],
                content = normalizedMessage,
                icon = ProtonIcons.WarningCircleBlue,
                dialogMode = DialogMode.Info,
                btnList = listOf(strings[an_2.a(2678)]),
                tag = an_2.a(2679)
            )
        ) { session.logout() }
    }
}
