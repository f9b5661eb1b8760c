/*
 * Key listener of a message dialog that is not cancelable: the back key is always consumed, and
 * only a LOW level dialog is dismissed by it, reporting -1 as the result (as a dismissal by tag
 * does).
 */
package app.dialog2

import android.content.DialogInterface
import android.view.KeyEvent
import com.sc.securewebview.dialog.DialogLevel
import com.sc.securewebview.dialog.MessageDialogFragment

class KeyDismissListener(
    private val dialogLevel: Int,
    private val fragment: MessageDialogFragment,
) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event?.action == KeyEvent.ACTION_UP && dialogLevel == DialogLevel.LOW.level) {
            fragment.sendResultAndDismiss(-1)
        }
        return true
    }
}
