/*
 * Fragment.showDialog: the request-key form of Fragment.show (DialogLauncher.kt). The request key
 * is the dialog's tag and result key, the caption its title, the message its MessageInfo, the
 * buttons its labels and the result listener hears the result. backgroundColor and
 * dismissAllowingStateLoss have no counterpart on RdcUiDialogFragment and are not passed on.
 */
package com.sc.ui_components.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.sc.ui.proton.icon.ProtonIcons

fun Fragment.showDialog(
    requestKey: String,
    icon: ProtonIcons? = null,
    caption: String? = null,
    message: MessageInfo? = null,
    mode: DialogMode = DialogMode.Default,
    buttons: List<String>,
    isCancelable: Boolean = true,
    dismissAllowingStateLoss: Boolean = false,
    backgroundColor: Int = 0,
    resultListener: FragmentResultListener,
) = show(
    tag = requestKey,
    title = caption,
    info = message,
    icon = icon,
    mode = mode,
    list = buttons,
    isCancelable = isCancelable,
    listener = resultListener,
)
