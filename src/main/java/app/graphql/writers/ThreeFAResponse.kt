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
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forBoolean("success", "success", null, false, null)
        )
    }
}
