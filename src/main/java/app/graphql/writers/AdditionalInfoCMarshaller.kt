/*
 * Writes a CardSummary.Owner as its typename under FIELDS[0], then lets the wrapped amountFragment
 * write its fields through writeFragment.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.CardSummary

class AdditionalInfoCMarshaller(val fragment: CardSummary.Owner) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.Owner.FIELDS[0], fragment.__typename)
        writer.writeFragment(fragment.fragments.amountFragment.marshaller())
    }
}
