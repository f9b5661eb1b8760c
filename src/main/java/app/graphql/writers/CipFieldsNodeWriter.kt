/*
 * Hands a CipFieldsOutcome's reference with responseFields[0] to writer.a, then its profileFields,
 * wrapped in a NamedFieldsMarshaller, to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CipFields.CipFieldsOutcome
import apollo.reader.k_2
import apollo.reader.p_2

class CipFieldsNodeWriter(
    val node: CipFieldsOutcome
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(CipFieldsOutcome.responseFields[0], node.reference)
        writer.h(NamedFieldsMarshaller(node.profileOutcome.profileFields))
    }
}
