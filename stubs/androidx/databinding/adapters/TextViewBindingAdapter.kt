/*
 * Stand-in for androidx.databinding.adapters.TextViewBindingAdapter of databinding-adapters (not
 * served by any registry): the adapter the generated bindings set a TextView's text through.
 */
package androidx.databinding.adapters

import android.text.Spanned
import android.widget.TextView

object TextViewBindingAdapter {
    /** Sets text unless the view already shows the same characters, so the cursor is not reset. */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        val oldText = view.text
        if (text === oldText || (text == null && oldText.isEmpty())) return
        if (text is Spanned) {
            if (text == oldText) return
        } else if (text != null && oldText != null && text.toString() == oldText.toString()) {
            return
        }
        view.text = text
    }
}
