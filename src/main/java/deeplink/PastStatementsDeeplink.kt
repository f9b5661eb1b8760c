/*
 * Deeplink to the past-statement histories screen; the parameter keys are the argument names
 * BaseStatementHistoriesFragment reads.
 */
package deeplink

import app.deeplink.Deeplink
import com.welnozo.estatement.R

class PastStatementsDeeplink(
    portfolioId: String,
    type: String,
    ccyCode: String,
    productName: String,
    productType: String,
    smartProductId: String,
    productCode: String,
    statementTypeDesc: String
) : Deeplink(R.string.deeplink_past_statements) {
    override val params: Map<String, String> = linkedMapOf(
        "portfolioId" to portfolioId,
        "type" to type,
        "currencyCode" to ccyCode,
        "productName" to productName,
        "productType" to productType,
        "accountId" to smartProductId,
        "productCode" to productCode,
        "statementTypeDesc" to statementTypeDesc
    )
}
