/*
 * Hands a BalanceOwner's ownerName with FIELDS[0] to writer.a, then passes its
 * displayBalanceFields fragment as both leading arguments, along with the writer, to
 * FragmentWriter.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.BalanceSummary.BalanceOwner
import apollo.reader.k_2
import apollo.reader.p_2

class ReferenceNodeWriter(
    val ref: BalanceOwner
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(BalanceOwner.FIELDS[0], ref.ownerName)
        FragmentWriter.marshal(
            ref.fragments.displayBalanceFields,
            ref.fragments.displayBalanceFields,
            writer
        )
    }
}
