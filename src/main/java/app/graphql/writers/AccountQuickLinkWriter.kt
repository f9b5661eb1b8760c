/*
 * Serializes an AccountFragment2.QuickLink. The typename goes out with FIELDS[0], and then
 * the wrapped quickLink's quickLinkFields are handed on through a QuickLinkFieldsMarshaller passed
 * to writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AccountQuickLinkWriter(
        private val fragment: AccountFragment2.QuickLink): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountFragment2.QuickLink.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeFragment(QuickLinkFieldsMarshaller(fragment.quickLink.quickLinkFields))
    }
}
