/*
 * Writes a credit card account's typename, then its AsCreditCard fragment through
 * AsCreditCardWriter; when asCreditCard is null, writeFragment gets null instead of a
 * marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CreditCardAccountFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CardWriter(val fragment: CreditCardAccountFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CreditCardAccountFields.responseFields[0], fragment.__typename)
        writer.writeFragment(fragment.asCreditCard?.let { it -> AsCreditCardWriter(it) })
    }
}
