/*
 * Writes one CreditCardAccountFields.DetailsSecondaryQuickLink for SecondaryQuickLinksWriter: its
 * typename under FIELDS[0], then its ErrorFields fragment through CurrencyDetailsWriter.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.CreditCardAccountFields

class FragmentF2Marshaller(val fragment: CreditCardAccountFields.DetailsSecondaryQuickLink) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CreditCardAccountFields.DetailsSecondaryQuickLink.FIELDS[0], fragment.__typename)
        writer.writeFragment(CurrencyDetailsWriter(fragment.fragments.quickLink))
    }
}
