/*
 * Writes a display balance. Its amount string goes under FIELDS[0], then the fragment held by its
 * item writes its own fields into the same writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingSummaryWriter(
    private val fragment: HoldingDetail.DisplayBalance
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(HoldingDetail.DisplayBalance.FIELDS[0], fragment.amount)

        val item = fragment.item
        val fragments = item.fragment
        FragmentWriter.write(fragments, fragments, writer)
    }
}
