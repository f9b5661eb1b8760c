/*
 * Deeplink to the promotional-offers screen; the parameter keys are the argument names
 * PromotionalOffersFragment reads.
 */
package deeplink

import app.deeplink.Deeplink
import com.welnozo.estatement.R

class PromotionalOffersDeeplink(navigatedFrom: String, profileStatementEntity: String) :
    Deeplink(R.string.deeplink_promotional_offers) {
    override val params: Map<String, String> =
        linkedMapOf("navigatedFrom" to navigatedFrom, "profileStatementEntity" to profileStatementEntity)
}
