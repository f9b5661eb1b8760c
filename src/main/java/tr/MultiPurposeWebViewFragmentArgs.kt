/*
 * Navigation arguments of multiPurposeWebViewFragment, read from the bundle that
 * LoginFragmentToWebViewAction builds: url (required), protocol (default "") and showLoader
 * (default false), under the same keys.
 */
package tr

import android.os.Bundle
import androidx.navigation.NavArgs

data class MultiPurposeWebViewFragmentArgs(
    val url: String,
    val protocol: String = "",
    val showLoader: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MultiPurposeWebViewFragmentArgs {
            bundle.classLoader = MultiPurposeWebViewFragmentArgs::class.java.classLoader
            val url = requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing or null." }
            val protocol = if (bundle.containsKey("protocol")) {
                requireNotNull(bundle.getString("protocol")) { "Argument \"protocol\" is marked as non-null but was passed a null value." }
            } else {
                ""
            }
            val showLoader = if (bundle.containsKey("showLoader")) bundle.getBoolean("showLoader") else false
            return MultiPurposeWebViewFragmentArgs(url, protocol, showLoader)
        }
    }
}
