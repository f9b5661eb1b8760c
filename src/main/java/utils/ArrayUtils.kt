/*
 * Short messages of the e-statement screens (the promotional offers' storage permission): shown as
 * a toast in the context the statements were opened with (LanguageHolder).
 */
package utils

import android.widget.Toast
import sdk.LanguageHolder

object ArrayUtils {
    fun showMessage(message: String) {
        LanguageHolder.context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
