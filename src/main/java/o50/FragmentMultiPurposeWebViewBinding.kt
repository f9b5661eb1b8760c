/*
 * View binding of R.layout.fragment_multi_purpose_web_view, written out by hand since the
 * data-binding generator is not part of the build: a FrameLayout root holding the web view
 * (id webView). MultiPurposeWebViewFragment inflates the layout and builds it.
 */
package o50

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.sc.feature_webview.ui.MultiPurposeWebView

class FragmentMultiPurposeWebViewBinding(
    override val root: FrameLayout,
    val webView: MultiPurposeWebView,
) : ViewBinding
