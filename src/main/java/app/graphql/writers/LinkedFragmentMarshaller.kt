/*
 * Writes a CardSummary.Issuer back out through a ResponseWriter. Its type name goes into the first
 * declared field, and then its nested issuer fragment is handed to FragmentWriter as both fragment
 * and root.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.CardSummary
import com.apollographql.apollo.api.internal.ResponseWriter

internal class LinkedFragmentMarshaller(
    private val linkedFragment: CardSummary.Issuer
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val issuerFragment = linkedFragment.issuerFragment.amount
        writer.writeString(field = CardSummary.Issuer.FIELDS[0], value = linkedFragment.typename)
        FragmentWriter.write(issuerFragment, issuerFragment, writer)
    }
}
