/*
 * Click listener that sends the share call-to-action analytics page and then opens the fragment's
 * share chooser, filled with the share JSON of the UI config, which is exposed publicly here.
 */
package webview.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.sc.core_model.entities.UiConfigEntity
import com.sc.feature_webview.ui.webcommondeeplink.WebCommonWebviewFragment
import unnamed.OperationAnalyticsID

class WebViewShareClickListener(private val fragment: WebCommonWebviewFragment,
                                val uiConfig: UiConfigEntity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Analytics is sent first, so the event is recorded even if the activity cast below
        // throws.
        fragment.analytics.sendPage(OperationAnalyticsID.CommonWebViewShareCTA.value)
        fragment.shareViaChooser(uiConfig.shareJson.title, uiConfig.shareJson.shareMessage,
            uiConfig.shareJson.shareURL,fragment.activity as FragmentActivity);
    }
}
