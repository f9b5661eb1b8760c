/*
 * Writes one CreditCardAccountFields.QuickLink1 for RelatedLinksWriter: its typename under
 * FIELDS[0], then its QuickLinkFields fragment through QuickLinkFieldsMarshaller.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.CreditCardAccountFields

class LinkNFragmentWriter(val fragment: CreditCardAccountFields.QuickLink1) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CreditCardAccountFields.QuickLink1.FIELDS[0], fragment.__typename)
        writer.writeFragment(QuickLinkFieldsMarshaller(fragment.fragments.quickLinkFields))
    }
}
