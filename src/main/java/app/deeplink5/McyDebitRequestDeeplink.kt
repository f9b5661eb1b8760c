/*
 * Deeplink whose only parameter is always the fixed pair type=requestDebitCard.
 */
package app.deeplink5

import com.sc.feature_webview.R
import app.deeplink.Deeplink

class McyDebitRequestDeeplink : Deeplink(stringRes = R.string.deeplink_mcydebit_request) {

    override val params: Map<String, String> = linkedMapOf("type" to "requestDebitCard")
}
