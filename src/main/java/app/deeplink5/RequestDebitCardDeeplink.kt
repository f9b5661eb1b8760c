/*
 * Debit card request deeplink that passes the URL template and account number as unencoded
 * parameters.
 */
package app.deeplink5

import com.sc.feature_webview.R
import app.deeplink.Deeplink

class RequestDebitCardDeeplink(urlTemplate: String, accountNumber: String) : Deeplink(
    stringRes = R.string.deeplink_request_debit_card
) {

    override val params: Map<String, String> = linkedMapOf(
        "urlTemplate" to urlTemplate,
        "accountNumber" to accountNumber
    )
}
