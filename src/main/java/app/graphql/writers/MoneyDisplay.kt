/*
 * Holds a money value from a GraphQL response. Its companion FIELDS array lists one Apollo
 * ResponseField descriptor per property, in declaration order.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.CurrencyCode
import com.sc.core_network.apollo.type.CustomType
import java.math.BigDecimal

data class MoneyDisplay private constructor(
        val amount: BigDecimal,
        val creditDebitIndicator: CreditDebitIndicator?,
        val currencyCode: CurrencyCode,
        val __typename: String
) {
    /**
     * This is the public way to build the class, since the primary constructor is private. Callers
     * give the three data values and __typename is set to "Money". For example,
     * MoneyDisplay(BigDecimal.TEN, null, code) has __typename "Money".
     */
    constructor(
            amount: BigDecimal,
            creditDebitIndicator: CreditDebitIndicator?,
            currencyCode: CurrencyCode
    ) : this(amount, creditDebitIndicator, currencyCode, "Money")

    companion object {
        // amount is declared against CustomType.DECIMAL, matching its BigDecimal type. The
        // trailing flag is true only for creditDebitIndicator, the one nullable property.
        val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forCustomType("amount", "amount", null, false, CustomType.DECIMAL, null),
                ResponseField.forEnum("creditDebitIndicator", "creditDebitIndicator", null, true, null),
                ResponseField.forEnum("currencyCode", "currencyCode", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
        )
    }
}
