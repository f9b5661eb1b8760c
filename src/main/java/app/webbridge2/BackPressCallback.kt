/*
 * Sends each back press to the fragment's back navigation as a hardware-key back; the callback is
 * enabled from construction.
 */
package app.webbridge2

import androidx.activity.OnBackPressedCallback
import com.sc.securewebview.SecureWebViewFragment

class BackPressCallback(private val fragment: SecureWebViewFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.handleBackNavigation(null, goBack = true)
    }
}
