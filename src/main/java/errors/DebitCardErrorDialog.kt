/*
 * The error dialog of the multi-currency debit card request on the holdings screen: an Info
 * dialog with one translated button, which dismisses it.
 */
package errors

import androidx.fragment.app.Fragment
import app.i18n.Translator
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import crypto.StringLookup
import dialog.DialogConfig
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
fun showDebitCardErrorDialog(fragment: Fragment) {
    // Translator and DialogManager are looked up in the fragment's scope only when the dialog is
    // shown.
    val translator = fragment.getKoinScope().get<Translator>()
    val dialogManager = fragment.getKoinScope().get<DialogManager>()
    val tag = StringLookup.get(22585)
    dialogManager.show(
        DialogConfig(
            title = translator.get(StringLookup.get(22582)),
            content = translator.get(StringLookup.get(22583)),
            icon = ProtonIcons.WarningCircleBlue,
            dialogMode = DialogMode.Info,
            btnList = listOf(translator.get(StringLookup.get(22584))),
            tag = tag
        )
    ) {
        dialogManager.dismissById(tag)
    }
}
