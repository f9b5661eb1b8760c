/*
 * Writes a card summary quick link: the typename goes under response field 0, then its
 * quickLinkFields fragment goes through QuickLinkFieldsMarshaller, just as RelatedLinkWriter does.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.CardSummary

class QuickLinkWriter(@JvmField val fragment: CardSummary.QuickLink): FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.QuickLink.responseFields[0], fragment.typename)
        writer.writeFragment(QuickLinkFieldsMarshaller(fragment.fragment.quickLinkFields))
    }
}
