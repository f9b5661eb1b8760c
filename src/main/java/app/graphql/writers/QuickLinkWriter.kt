/*
 * Writes a card summary quick link: the typename goes under response field 0, then its
 * quickLinkFields fragment goes through QuickLinkFieldsMarshaller, just as RelatedLinkWriter does.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CardSummary
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class QuickLinkWriter(@JvmField val fragment: CardSummary.QuickLink): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.QuickLink.FIELDS[0], fragment.typename)
        writer.writeFragment(QuickLinkFieldsMarshaller(fragment.quickLinkFragment.quickLinkFields))
    }
}
