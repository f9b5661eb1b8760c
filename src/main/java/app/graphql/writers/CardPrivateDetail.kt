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
            ResponseField.b_2.i("__typename", "__typename", false),
            ResponseField.b_2.i("cvv", "cvv", true)
        )
    }
}
