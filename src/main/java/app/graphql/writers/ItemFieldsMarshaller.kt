/*
 * Writes a whole AccountFragment2 (a local portfolio's CASA account): its typename, then its account
 * through ProductDetailFieldsMarshaller; when account is null, writeFragment gets null instead of a
 * marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import com.sc.core_network.apollo.fragment.ProductDetailFieldsMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemFieldsMarshaller(val fragment: AccountFragment2) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountFragment2.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeFragment(fragment.account?.let { it -> ProductDetailFieldsMarshaller(it) })
    }
}
