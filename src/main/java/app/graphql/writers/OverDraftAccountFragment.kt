/*
 * Holds an overdraft account's typename and three nullable strings. The FIELDS array lists one
 * response field per property, in the same order as the constructor parameters.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField

data class OverDraftAccountFragment(
    val __typename: String,
    val accountNumber: String?,
    val overdraftNumber: String?,
    val currencyCode: String?
) {

    companion object {
        @JvmField
        val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("accountNumber", "accountNumber", null, true, null),
            ResponseField.forString("overdraftNumber", "overdraftNumber", null, true, null),
            ResponseField.forString("currencyCode", "currencyCode", null, true, null)
        )
    }

}
