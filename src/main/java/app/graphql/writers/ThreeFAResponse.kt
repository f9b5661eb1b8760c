/*
 * Holds a response with a type name and a success flag. The companion fields array lists
 * descriptors for __typename and success in that same order.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField

data class ThreeFAResponse(
    @JvmField val __typename: String,
    @JvmField val success: Boolean,
) {

    companion object {
        @JvmField
        val fields = arrayOf(
            ResponseField.b_2.i("__typename", "__typename", false),
            ResponseField.b_2.a("success", "success", false)
        )
    }
}
