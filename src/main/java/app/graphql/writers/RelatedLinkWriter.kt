/*
 * Writes a card summary related link: the typename goes under response field 0, then its
 * quickLinkFields fragment goes through QuickLinkFieldsMarshaller, the same as QuickLinkWriter.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.CardSummary

class RelatedLinkWriter(@JvmField val fragment: CardSummary.RelatedLink): FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.RelatedLink.responseFields[0], fragment.typename)
        writer.writeFragment(QuickLinkFieldsMarshaller(fragment.fragment.quickLinkFields))
    }
}
