/*
 * Debit card activation deeplink that passes the URL template, card number and card sequence
 * unencoded, in that order.
 */
package app.deeplink5

import com.sc.feature_webview.R
import app.deeplink.Deeplink

class DebitCardActivationDeeplink(
    urlTemplate: String,
    cardNum: String,
    cardSeq: String
) : Deeplink(
    stringRes = R.string.deeplink_activate_debit_card
) {

    override val params: Map<String, String> = linkedMapOf(
        "urlTemplate" to urlTemplate,
        "cardNum" to cardNum,
        "cardSeq" to cardSeq
    )
}
