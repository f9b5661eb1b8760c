/*
 * Shows a warning dialog for a high-risk authentication error and logs out when its button is
 * clicked.
 */
package com.sc.feature_authentication.tmx

import app.ui.callbacks.AuthenticationRouter
import com.sc.core_utils.normalizeNames
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import crypto.StringLookup
import dialog.DialogConfig
import app.i18n.Translator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session2.SessionManager
import app.shell.PushTokenListener

class TmxHighRiskManagerImpl(
    private val resourceProvider: Translator,
    private val tmxDataSource: AuthenticationRouter,
    private val dialogController: DialogManager,
) : PushTokenListener, KoinComponent {

    /**
     * Kept lazy, so SessionManager is resolved only when the button is tapped.
     */
    private val authServiceLazy = inject<SessionManager>()

    override fun setPushToken(token: String?) {
        // A null or blank token falls back to the translated default text. Any other token is
        // passed through normalizeNames before it is shown.
        val message = if (token.isNullOrBlank()) {
            resourceProvider.get(StringLookup.decrypt(17660))
        } else {
            normalizeNames(token)
        }

        // The dialog has a single button, and clicking it always calls logout.
        dialogController.show(
            DialogConfig(
                title = resourceProvider.get(StringLookup.decrypt(17661)),
                content = message,
                icon = ProtonIcons.WarningCircleBlue,
                dialogMode = DialogMode.Info,
                btnList = listOf(resourceProvider.get(StringLookup.decrypt(17662))),
                tag = StringLookup.decrypt(17663),
            ), callback = {
                authServiceLazy.value.logout()

            }
        )
    }
}
