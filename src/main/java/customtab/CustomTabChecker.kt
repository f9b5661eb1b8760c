/*
 * Finds the browser that can show Custom Tabs on this device and opens a link in it.
 */
package customtab

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

class CustomTabChecker {
    /** The package of the Custom Tabs browser, once isCustomTabsSupported has found one. */
    var packageName: String? = null
        private set

    fun isCustomTabsSupported(context: Context): Boolean {
        packageName = CustomTabsClient.getPackageName(context, null)
        return packageName != null
    }

    companion object {
        fun openChromeTab(context: Context, uri: Uri, packageName: String) {
            val intent = CustomTabsIntent.Builder().build()
            intent.intent.setPackage(packageName)
            intent.launchUrl(context, uri)
        }
    }
}
