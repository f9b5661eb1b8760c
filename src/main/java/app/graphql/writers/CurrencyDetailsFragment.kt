/*
 * Holds currency details: a required typename and three optional strings. FIELDS holds one
 * ResponseField descriptor per property, in declaration order.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField

data class CurrencyDetailsFragment(
    val __typename: String,
    val currencyCode: String?,
    val outstandingLoanAmt: String?,
    val availableLineLimit: String?
) {
    companion object {
        /**
         * The trailing flag is true for exactly the three nullable properties.
         * CurrencyDetailsWriter2 reads entries 0 to 3 by index.
         */
        val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("currencyCode", "currencyCode", null, true, null),
                ResponseField.forString("outstandingLoanAmt", "outstandingLoanAmt", null, true, null),
                ResponseField.forString("availableLineLimit", "availableLineLimit", null, true, null)
        )
    }
}
