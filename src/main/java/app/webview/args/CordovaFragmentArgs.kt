/*
 * Rebuilds the web view screen's navigation arguments from a Bundle, using the same defaults as
 * the data class for any key that is absent. Every key is checked with containsKey first, so a
 * missing key is handled differently from a key that holds null or false.
 */
package app.webview.args

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CordovaFragmentArgs(
    val title: String? = "",
    val url: String = "",
    val isShowTitleBar : Boolean = true ,
    val needAccessToken : Boolean = false,
    val overrideWindowOpen : Boolean = true,
    val loadOverviewMode: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.webview.args.CordovaFragmentArgs {
            // Set before any read, so that unparcelling the bundle's values uses this class's
            // loader.
            bundle.setClassLoader(app.webview.args.CordovaFragmentArgs::class.java.classLoader)
            // title is nullable: a present key holding null stays null, while a missing key gives
            // an empty string.
            val __title : String? = if (bundle.containsKey("title")) {
                bundle.getString("title")
            } else {
                ""
            }
            // url rejects an explicitly stored null with IllegalArgumentException, but an absent
            // key gives an empty string.
            val __url : String = if (bundle.containsKey("url")) {
                bundle.getString("url")
                    ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val __isShowTitleBar : Boolean = if (bundle.containsKey("isShowTitleBar")) {
                // Bundle.getBoolean returns false for a value of another type, so only a missing
                // key gets the true default.
                bundle.getBoolean("isShowTitleBar")
            } else {
                true
            }

            val __needAccessToken : Boolean = if (bundle.containsKey("needAccessToken")) {
                bundle.getBoolean("needAccessToken")
            } else {
                false
            }

            val __overrideWindowOpen : Boolean = if (bundle.containsKey("overrideWindowOpen")) {
                bundle.getBoolean("overrideWindowOpen")
            } else {
                true
            }

            val __loadOverviewMode : Boolean = if (bundle.containsKey("loadOverviewMode")) {
                bundle.getBoolean("loadOverviewMode")
            } else {
                false
            }
            // Arguments are positional and must follow the constructor order; swapping two Boolean
            // values would still compile but would mix up the flags.
            return app.webview.args.CordovaFragmentArgs(__title, __url, __isShowTitleBar, __needAccessToken,__overrideWindowOpen,__loadOverviewMode)
        }
    }
}
