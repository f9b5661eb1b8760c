/*
 * Data holder for a card's type name and an optional cvv, plus a static field array that
 * CardPrivateDetailMarshaller reads by position.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField

data class CardPrivateDetail(
    val typename: String,
    val cvv: String?
) {

    override fun toString(): String = "CardPrivateDetail(__typename=$typename, cvv=$cvv)"

    companion object {
        @JvmField
        val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("cvv", "cvv", null, true, null)
        )
    }
}
