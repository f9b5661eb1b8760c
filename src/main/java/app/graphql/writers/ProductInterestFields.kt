/*
 * Holds a typename, label and value. The FIELDS array lists them in the order whose indices
 * ProductInterestFieldsWriter reads: 0 typename, 1 label, 2 value.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField

data class ProductInterestFields(
    val __typename: String,
    val label: String,
    val value: String
    ) {

    companion object {
        @JvmField
        val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("label", "label", null, false, null),
            ResponseField.forString("value", "value", null, false, null)
        )
    }
}
