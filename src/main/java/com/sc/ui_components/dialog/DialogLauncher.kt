/*
 * Extension functions that let a Fragment open an RdcUiDialogFragment and receive its result
 * through the FragmentManager result API. showMessage wraps one message string in a MessageInfo
 * with the common style and passes it to show. show builds the dialog, registers the listener and
 * shows the dialog. The tag is both the fragment tag and the result request key, so the listener
 * hears only the dialog it launched.
 */
package com.sc.ui_components.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.R
import crypto.StringLookup
import app.i18n.Translations

/**
 * Shows an [RdcUiDialogFragment] tagged with [tag] unless [fragmentManager] already holds one
 * with that tag, and registers [listener] for its result.
 */
fun Fragment.show(
    tag: String,
    title: String? = null,
    info: MessageInfo?,
    icon: ProtonIcons? = null,
    mode: DialogMode = DialogMode.Default,
    list: List<String> = listOf(Translations.translateInScope(StringLookup.get(45592))),
    isActionListHorizontal: Boolean = false,
    resultCode: Int = 4,
    isCancelable: Boolean = true,
    gravity: Int = 0,
    fragmentManager: FragmentManager = parentFragmentManager,
    requestCode: Int = 0,
    cancelable: Boolean = false,
    listener: FragmentResultListener,
    showDragHandle: Boolean = false
) {
    // A call whose tag is still present, for example after a quick double tap, returns without
    // showing a second dialog or replacing the listener.
    if (fragmentManager.findFragmentByTag(tag) != null) return
    // requestCode and showDragHandle have no counterpart on RdcUiDialogFragment and are not
    // passed on; cancelable is applied below.
    val dialog = RdcUiDialogFragment.newInstance(
        title = title,
        message = info,
        icon = icon,
        mode = mode,
        buttonList = list,
        tag = tag,
        isActionListHorizontal = isActionListHorizontal,
        resultCode = resultCode,
        isCancelable = isCancelable,
        gravity = gravity
    )
    // The listener is registered before show, so it is in place when the dialog posts a result.
    // Tying it to viewLifecycleOwner removes it when this fragment's view is destroyed, and the
    // call needs the view to exist.
    fragmentManager.setFragmentResultListener(tag, viewLifecycleOwner, listener)
    // DialogFragment.isCancelable is set here from cancelable, whose default is false, not from
    // isCancelable.
    dialog.isCancelable = cancelable
    dialog.show(fragmentManager, tag)
}

/**
 * Convenience method to show message dialog box.
 *
 * @receiver [Fragment] whose view lifecycle scopes the result listener.
 * @param tag [String] used to tag dialog.
 * @param title [String] to show as title.
 * @param message [String] to show as message.
 * @param icon icon to show as image, one of [ProtonIcons].
 * @param mode one of [DialogMode].
 * @param listener listener to receive result from dialog.
 * @param resultCode result code passed to the dialog.
 * @param fragmentManager [FragmentManager] to show dialog.
 */
fun Fragment.showMessage(
    tag: String,
    title: String?,
    message: String,
    icon: ProtonIcons? = null,
    mode: DialogMode = DialogMode.Default,
    list: List<String> = listOf(Translations.translateInScope(StringLookup.get(45600))),
    listener: FragmentResultListener,
    resultCode: Int = 4,
    isCancelable: Boolean = true,
    fragmentManager: FragmentManager = parentFragmentManager
) {
    show(
        tag = tag,
        title = title,
        info = MessageInfo(listOf(message), style = R.style.CommonRdcUiDialogMessageInfoStyle),
        icon = icon,
        mode = mode,
        list = list,
        resultCode = resultCode,
        isCancelable = isCancelable,
        fragmentManager = fragmentManager,
        listener = listener
    )
}
