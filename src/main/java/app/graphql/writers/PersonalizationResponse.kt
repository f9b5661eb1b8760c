/*
 * Holds the typename, accountNumber and name of a personalization response. FIELDS gives one
 * ResponseField descriptor per property, in the same order.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField

data class PersonalizationResponse(
        val __typename: String,
        val accountNumber: String,
        val name: String
) {
    companion object {
        /**
         * PersonalizationResponseWriter pairs FIELDS entries 0 to 2 with the properties by index,
         * so reordering either side mismatches the output.
         */
        val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("accountNumber", "accountNumber", null, false, null),
                ResponseField.forString("name", "name", null, false, null)
        )
    }
}
