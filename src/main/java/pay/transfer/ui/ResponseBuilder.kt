/*
 * Editor action listener of the transfer amount field: the keyboard's done action takes the focus
 * off the field, so the field pads its fraction as it does on any focus loss. The keyboard still
 * handles the action itself.
 */
package pay.transfer.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.sc.ui_components.edittext.TransferAmountEditText

class ResponseBuilder(
    private val editText: TransferAmountEditText,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            editText.clearFocus()
        }
        return false
    }
}
