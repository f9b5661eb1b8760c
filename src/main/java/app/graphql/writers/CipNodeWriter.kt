/*
 * Hands a CipFieldsExpiryDate's date with responseFields[0] to writer.a, then passes
 * node.dateFields.dateFields as both leading arguments, along with the writer, to
 * FragmentWriterHelper.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CipFields.CipFieldsExpiryDate
import apollo.reader.k_2
import apollo.reader.p_2

class CipNodeWriter(
    val node: CipFieldsExpiryDate
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(CipFieldsExpiryDate.responseFields[0], node.date)
        FragmentWriterHelper.marshal(
            node.dateFields.dateFields,
            node.dateFields.dateFields,
            writer
        )
    }
}
