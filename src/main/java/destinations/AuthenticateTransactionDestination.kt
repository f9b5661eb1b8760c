/*
 * Deep link to the transaction notice-verify screen with its caller, the transaction id, the
 * request details and whether the high-risk check is off; create gives the link to navigate to.
 */
package destinations

import android.content.Context
import android.net.Uri
import app.deeplink.Deeplink
import com.sc.feature_melvavo.R

class AuthenticateTransactionDestination(from: String, transactionId: String, stRequestDetails: String, disableHRT: Boolean) :
    Deeplink(R.string.deeplink_notice_verify) {
    override val params: Map<String, String?> = mapOf(
        "from" to from,
        "transactionId" to transactionId,
        "stRequestDetails" to stRequestDetails,
        "disableHRT" to disableHRT.toString()
    )

    fun create(context: Context): Uri = buildUri(context)
}
