/*
 * NPS webview deeplink passing the event id and NPS country unencoded, in that order.
 */
package app.deeplink5

import com.sc.feature_webview.R
import app.deeplink.Deeplink

class NpsDeeplink(eventId: String, npsCountry: String) : Deeplink(
    stringRes = R.string.deeplink_nps_webview
) {

    override val params: Map<String, String> = linkedMapOf(
        "eventId" to eventId,
        "npsCountry" to npsCountry
    )
}
