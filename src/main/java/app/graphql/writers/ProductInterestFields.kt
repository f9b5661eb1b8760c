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
            ResponseField.b_2.i("__typename", "__typename", false),
            ResponseField.b_2.i("label", "label", false),
            ResponseField.b_2.i("value", "value", false)
        )
    }
}
