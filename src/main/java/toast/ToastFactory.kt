/*
 * Makes the toasts the screens show: a short toast of the text, whatever its kind.
 */
package toast

import android.content.Context
import android.widget.Toast
import com.sc.ui_components.toast.ToastType

object ToastFactory {
    fun create(context: Context, text: String, type: ToastType): Toast =
        Toast.makeText(context, text, Toast.LENGTH_SHORT)
}
