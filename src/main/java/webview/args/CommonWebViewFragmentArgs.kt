/*
 * Holds the title, URL and title-bar flag for a web view screen and rebuilds them from a Bundle
 * under the keys "title", "url" and "isShowTitleBar".
 */
package webview.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class CommonWebViewFragmentArgs(
    val title: String? = "",
    val url: String = "",
    val isShowTitleBar: Boolean = true
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommonWebViewFragmentArgs {
            // Setting the class loader first lets the Bundle unpack its contents with this class's
            // loader before any value is read.
            bundle.classLoader = CommonWebViewFragmentArgs::class.java.classLoader
            // A missing key gives the same default as the constructor. A title that is present but
            // null stays null, while a url that is present but null throws
            // IllegalArgumentException.
            return CommonWebViewFragmentArgs(
                if (bundle.containsKey("title")) bundle.getString("title") else "",
                    if (bundle.containsKey("url")) bundle.getString("url")
                        ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.") else "",
                        if (bundle.containsKey("isShowTitleBar")) bundle.getBoolean("isShowTitleBar") else true
            )
        }
    }
}
