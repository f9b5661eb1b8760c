/*
 * Writes a CardSummary.AdditionalInfo as its typename under FIELDS[0], then passes the marshaller
 * of the nested additionalInfoFields fragment to writeFragment.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CardSummary
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AdditionalInfoMarshaller(val fragment: CardSummary.AdditionalInfo) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.AdditionalInfo.FIELDS[0], fragment.typename)
        writer.writeFragment(com.sc.core_network.apollo.fragment.AdditionalInfoMarshaller(fragment.additionalInfoFragment.additionalInfo))
    }
}
