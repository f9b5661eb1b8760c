/*
 * Writes a card summary related link: the typename goes under response field 0, then its
 * quickLinkFields fragment goes through QuickLinkFieldsMarshaller, the same as QuickLinkWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CardSummary
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class RelatedLinkWriter(@JvmField val fragment: CardSummary.RelatedLink): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CardSummary.RelatedLink.FIELDS[0], fragment.typename)
        writer.writeFragment(QuickLinkFieldsMarshaller(fragment.relatedLinkFragment.quickLinkFields))
    }
}
