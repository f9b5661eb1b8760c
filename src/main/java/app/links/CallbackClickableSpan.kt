/*
 * A clickable text span that passes its stored string to the callback on tap and draws in link
 * style without the underline.
 */
package app.links

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class CallbackClickableSpan(val callback: (String) -> Unit, val value: String) : ClickableSpan() {
    override fun onClick(view: View) {
        callback(value)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
