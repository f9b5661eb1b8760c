/*
 * Builds the help-and-about deep link whose langSelect param is read from an optional bundle.
 */
package app.deeplink4

import android.os.Bundle
import com.sc.retail.authentication.ui.authentication.R
import app.deeplink.Deeplink

class HelpAndAboutDeepLink(val args: Bundle?) : Deeplink(R.string.deeplink_help_and_about) {
    override val params: Map<String, String?> get() {
        // A missing bundle or key gives false, so the param is always "true" or "false".
        val langSelect = args?.getBoolean("langSelect") ?: false
        return mutableMapOf("langSelect" to langSelect.toString())
    }
}
