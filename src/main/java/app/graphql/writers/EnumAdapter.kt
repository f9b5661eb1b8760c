/*
 * Reads a GraphQL enum field into its BalanceStatus constant through the enum's companion
 * (safeValueOf), as the fragment readers of com.sc.core_network call it: a value this build does
 * not know reads as UNKNOWN__, a missing one throws. Written from those callers.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.sc.core_network.apollo.type.BalanceStatus

object EnumAdapter {
    fun read(reader: ResponseReader, field: ResponseField, enumType: BalanceStatus.Companion): BalanceStatus =
        enumType.safeValueOf(reader.readString(field)!!)
}
