/*
 * Tracks registered dialog fragments and dismisses every attached one in one pass, except those
 * flagged to keep showing.
 */
package app.dialogs

import androidx.fragment.app.DialogFragment
import com.sc.ui_components.dialog.RdcUiDialogFragment
import com.sc.ui_components.dialog.auto_dismiss.EnumKeepShowingDialogTag

class DialogManagerImpl : DialogManager {

    companion object {
        /**
         * The list sits in the companion, so all instances share it.
         */
        val dialogs = arrayListOf<DialogFragment>()
    }

    override fun register(dialogFragment: DialogFragment) {
        dialogs.add(dialogFragment)
    }

    override fun dismiss() {
        dialogs.forEach {
            if (it.isAdded) {
                var keepShowing = false
                if (it is RdcUiDialogFragment) {
                    val tags = EnumKeepShowingDialogTag.values()
                    // A dialog stays open when its message equals the name of any
                    // EnumKeepShowingDialogTag constant.
                    keepShowing = tags.any { tag -> tag.name == it.message }
                }
                if (!keepShowing) {
                    it.dismissAllowingStateLoss()
                }
            }
        }
        // The list is cleared even for dialogs left showing, so a later dismiss skips them unless
        // they are registered again.
        dialogs.clear()
    }
}
