/*
 * Writes a display balance. Its amount string goes under FIELDS[0], then the fragment held by its
 * item writes its own fields into the same writer.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.HoldingDetail

class HoldingSummaryWriter(
    private val fragment: HoldingDetail.DisplayBalance
) : FragmentMarshaller {
    override fun writeTo(writer: ResponseWriter) {
        writer.writeString(HoldingDetail.DisplayBalance.FIELDS[0], fragment.amount)

        val item = fragment.item
        val fragments = item.fragment
        fragments.write(fragments, writer)
    }
}
