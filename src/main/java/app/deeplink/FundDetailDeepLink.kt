/*
 * Fund detail deep link carrying an account number and currency code.
 */
package app.deeplink

import app.deeplink.Deeplink
import com.sc.feature_portfolio.R

class FundDetailDeepLink(
    accountNumber: String?,
    currencyCode: String?,
) : Deeplink(R.string.deeplink_fund_detail) {
    /**
     * Insertion-ordered: accountNumber, then currencyCode; a null input becomes an empty string.
     */
    override val params: Map<String, String> = linkedMapOf(
        "accountNumber" to (accountNumber ?: ""),
        "currencyCode" to (currencyCode ?: ""),
    )
}
