/*
 * Click listener that records the share call-to-action page in analytics, then opens a share
 * chooser with the title, message and URL from the UI config's share JSON.
 */
package webview.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.sc.core_model.entities.UiConfigEntity
import com.sc.feature_webview.ui.webcommondeeplink.WebCommonWebviewFragment
import unnamed.OperationAnalyticsID

class WebViewShareListener(
    private val fragment: WebCommonWebviewFragment,
    private val uiConfig: UiConfigEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.analytics.sendPage(OperationAnalyticsID.CommonWebViewShareCTA.value)
        // The cast throws when the fragment has no activity attached, because null cannot be cast
        // to FragmentActivity.
        fragment.shareViaChooser(uiConfig.shareJson.title,uiConfig.shareJson.shareMessage,uiConfig.shareJson.shareURL,fragment.activity as FragmentActivity)
    }
}
