/*
 * Deep link to the mobile key validation screen with the challenge code, the request details (under
 * the screen's argument name) and whether the high-risk check is off; create gives the link.
 */
package destinations

import android.content.Context
import android.net.Uri
import app.deeplink.Deeplink
import com.sc.feature_melvavo.R

class MobileKeyValidateDestination(challengeCode: String, stRequestDetails: String, disableHRT: Boolean) :
    Deeplink(R.string.deeplink_validation_mobile_key) {
    override val params: Map<String, String?> = mapOf(
        "challengeCode" to challengeCode,
        "requestDetails" to stRequestDetails,
        "disableHRT" to disableHRT.toString()
    )

    fun create(context: Context): Uri = buildUri(context)
}
