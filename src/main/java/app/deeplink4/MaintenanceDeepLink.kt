/*
 * Builds the maintenance deep link, passing a header and error description as its params.
 */
package app.deeplink4

import com.sc.retail.authentication.ui.authentication.R
import app.deeplink.Deeplink

class MaintenanceDeepLink(header: String, errorDesc: String) : Deeplink(R.string.deeplink_maintenance) {
    override val params: Map<String, String?> = mutableMapOf(
        "header" to header,
        "errorDesc" to errorDesc
    )
}
