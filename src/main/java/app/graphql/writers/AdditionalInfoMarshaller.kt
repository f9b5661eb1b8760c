/*
 * Writes a CardSummary.AdditionalInfo as its typename under FIELDS[0], then passes the marshaller
 * of the nested additionalInfoFields fragment to writeFragment.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.CardSummary

class AdditionalInfoMarshaller(val fragment: CardSummary.AdditionalInfo) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.AdditionalInfo.FIELDS[0], fragment.__typename)
        writer.writeFragment(fragment.fragments.additionalInfoFields.marshaller())
    }
}
