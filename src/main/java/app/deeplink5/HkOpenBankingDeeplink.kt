/*
 * HK IADS open banking webview deeplink that sends the enum's destination string and a raw params
 * string.
 */
package app.deeplink5

import com.sc.connectivity.constants.HkIADSOpenBankingWebViewDestinationEnum
import com.sc.feature_webview.R
import app.deeplink.Deeplink

class HkOpenBankingDeeplink(
    destinationEnum: HkIADSOpenBankingWebViewDestinationEnum,
    params: String
) : Deeplink(stringRes = R.string.deeplink_hk_iads_open_banking_webview) {

    /**
     * Inside this initializer, params means the constructor string, which shadows the property.
     */
    override val params: Map<String, String> = linkedMapOf(
        "destination" to destinationEnum.destination,
        "params" to params,
    )

    companion object
}
