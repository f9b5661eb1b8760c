/*
 * Defines the callback through which content hands over a fragment to show, or a Cordova fragment
 * together with a navigation handler.
 */
package app.links

import android.net.Uri
import androidx.fragment.app.Fragment
import com.sc.feature_webview.ui.base.CordovaBaseFragment

interface ContentCallback {
    fun handleFragment(fragment: Fragment)
    fun handleCordovaFragment(fragment: CordovaBaseFragment, navigationHandler: (Uri?) -> Unit)
}
