/*
 * Hands a BalanceOwner's ownerName with FIELDS[0] to writer.a, then passes its
 * displayBalanceFields fragment as both leading arguments, along with the writer, to
 * FragmentWriter.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.BalanceSummary.BalanceOwner
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ReferenceNodeWriter(
    val ref: BalanceOwner
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(BalanceOwner.FIELDS[0], ref.ownerName)
        FragmentWriter.marshal(
            ref.fragments.displayBalanceFields,
            ref.fragments.displayBalanceFields,
            writer
        )
    }
}
