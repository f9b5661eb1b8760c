/*
 * Serializes a HoldingDetail.LastUpdateDate. Its date goes out with FIELDS[0], and then the
 * fragment inside its item is handed to FragmentWriterHelper.write instead of being written field
 * by field.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail
import apollo.reader.k_2
import apollo.reader.p_2

class HoldingDetailNestedWriter(
        private val fragment: HoldingDetail.LastUpdateDate): k_2 {

    override fun a(writer: p_2) {
        writer.a(HoldingDetail.LastUpdateDate.FIELDS[0], fragment.date)
        val itemFragment = fragment.item.fragment
        FragmentWriterHelper.write(itemFragment, itemFragment, writer)
    }
}
