/*
 * Hands a CipFieldsOutcome's reference with responseFields[0] to writer.a, then its profileFields,
 * wrapped in a NamedFieldsMarshaller, to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CipFields.Outcome as CipFieldsOutcome
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CipFieldsNodeWriter(
    val node: CipFieldsOutcome
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CipFieldsOutcome.responseFields[0], node.reference)
        writer.writeFragment(NamedFieldsMarshaller(node.profileOutcome.customerInvestmentProfileOutcome))
    }
}
