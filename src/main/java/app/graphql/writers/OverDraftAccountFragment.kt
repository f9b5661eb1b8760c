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
            ResponseField.b_2.i("__typename", "__typename", false),
            ResponseField.b_2.i("accountNumber", "accountNumber", true),
            ResponseField.b_2.i("overdraftNumber", "overdraftNumber", true),
            ResponseField.b_2.i("currencyCode", "currencyCode", true)
        )
    }

}
