/*
 * Shows a network-error dialog built from translated strings. When the dialog returns code -1 or
 * 0, it asks the connectivity checker to update its state.
 */
package com.sc.feature_profile.ui.profile

import androidx.lifecycle.ViewModel
import app.i18n.Translator
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogLevel
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import connectivity.ConnectivityChecker
import dialog.DialogConfig
import eqwhbtf.an_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BaseNetDialogViewModel : ViewModel(), KoinComponent {
    /**
     * Koin resolves these lazily on first use, so they must be registered before
     * showNetworkErrorDialog runs.
     */
    val networkRetryHandler: ConnectivityChecker by inject()
    private val dialogManager: DialogManager by inject()
    private val stringResources: Translator by inject()

    fun showNetworkErrorDialog() {
        val title = stringResources[an_2.a(44444)]
        val message = stringResources[an_2.a(44445)]
        val config = DialogConfig(
            title = title,
            content = message,
            icon = ProtonIcons.WifiX,
            dialogMode = DialogMode.Info,
            btnList = listOf(
                stringResources[an_2.a(44446)]
            ),
            tag = an_2.a(44447),
            dialogLevel = DialogLevel.HIGH
        )

        // Only codes -1 and 0 trigger updateState, and every other code leaves the connectivity
        // state untouched.
        dialogManager.show(config) { code ->
            if (code == -1 || code == 0) {
                networkRetryHandler.updateState()
            }
        }
    }
}
