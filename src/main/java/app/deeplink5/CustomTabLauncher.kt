/*
 * Opens a URL in a Custom Tab with a fixed toolbar color and slide animations looked up by name in
 * the app's own resources. The tab opens only when CustomTabsHelper reports a preferred browser
 * package. Any exception along the way is printed and swallowed, so callers get no error signal.
 */
package app.deeplink5

import android.content.Context
import android.graphics.Color
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityOptionsCompat
import com.sc.feature_webview.jshandler.safari_view_controller.helpers.CustomTabsHelper

object CustomTabLauncher {
    fun openInCustomTab(context: Context, url: String) {
        try {
            val packageName = context.packageName

            // Animation ids are resolved at runtime by name, so slide_in_right and slide_out_left
            // must exist as anim resources in this package; getIdentifier returns 0 for a missing
            // name.
            val pendingTransitionOptions = ActivityOptionsCompat.makeCustomAnimation(
                context,
                context.resources.getIdentifier("slide_in_right", "anim", packageName),
                context.resources.getIdentifier("slide_out_left", "anim", packageName)
            )
            val enterAnimationBundle = pendingTransitionOptions.toBundle()

            // The builder adds the session, instant apps, toolbar color and share state extras
            val elementPrepareCustomTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(Color.parseColor("#0091ea"))
                .build()
            // This packageName is the browser package and shadows the app package above; with no
            // preferred package, nothing is launched.
            CustomTabsHelper.getPreferredPackage(context)?.let { packageName ->

                elementPrepareCustomTabsIntent.intent.setPackage(packageName)
                elementPrepareCustomTabsIntent.intent.data =
                    Uri.parse(url)

                // Passing the animation bundle to startActivity applies the enter and exit slides
                // to this launch.
                context.startActivity(
                    elementPrepareCustomTabsIntent.intent, enterAnimationBundle
                )

            }

        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

}
