/*
 * Describes the discover navigation target, which carries a single subType parameter.
 */
package app.deeplink6

import app.deeplink.Deeplink
import com.sc.feature_cyroria.R

class DiscoverDeeplink(subType: String) : Deeplink(
    R.string.deeplink_discover
) {
    override val params = linkedMapOf(
        "subType" to subType
    )
}
