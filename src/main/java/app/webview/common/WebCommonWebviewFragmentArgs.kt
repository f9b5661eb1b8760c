/*
 * Rebuilds the common web view screen's single system argument from a Bundle.
 */
package app.webview.common

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class WebCommonWebviewFragmentArgs(val system: String = "") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.webview.common.WebCommonWebviewFragmentArgs {
            // Sets the class loader before anything is read from the bundle.
            bundle.setClassLoader(app.webview.common.WebCommonWebviewFragmentArgs::class.java.classLoader)
            // A missing key gives an empty string, but a key that is present with a null value
            // throws IllegalArgumentException.
            val __system : String = if (bundle.containsKey("system")) {
                bundle.getString("system")
                    ?: throw IllegalArgumentException("Argument \"system\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return app.webview.common.WebCommonWebviewFragmentArgs(__system)
        }
    }
}
