/*
 * Click listener of one dialog button: reports the button's index as the dialog result and
 * dismisses the dialog.
 */
package app.dialog2

import android.view.View
import com.sc.securewebview.dialog.MessageDialogFragment

class ButtonClickListener(
    private val buttonIndex: Int,
    private val fragment: MessageDialogFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.sendResultAndDismiss(buttonIndex)
    }
}
