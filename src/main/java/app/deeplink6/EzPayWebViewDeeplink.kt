/*
 * Describes the EzPay web view navigation target, turning seven optional transaction fields into
 * the string parameters that the base Deeplink carries.
 */
package app.deeplink6

import app.deeplink.Deeplink
import com.sc.core_navigation.R

class EzPayWebViewDeeplink(
    link: String?,
    maskedCardNumber: String?,
    transactionDate: String?,
    transactionAmount: String?,
    transactionDescription: String?,
    status: String?,
    authCode: String?,
) : Deeplink(R.string.deeplink_ezpay_webview) {

    /**
     * Each null argument becomes an empty string, so the map always holds all seven keys and never
     * a null value.
     */
    override val params: Map<String, String> = mapOf(
        "link" to (link ?: ""),
        "maskedCardNumber" to (maskedCardNumber ?: ""),
        "transactionDate" to (transactionDate ?: ""),
        "transactionAmount" to (transactionAmount ?: ""),
        "transactionDescription" to (transactionDescription ?: ""),
        "status" to (status ?: ""),
        "authCode" to (authCode ?: ""),
    )
}
