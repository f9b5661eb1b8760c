/*
 * Writes an overdraft account as four scalars in this order: typename, account number, overdraft
 * number and currency code, each under the FIELDS entry with the same index.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class LinkWriter(val fragment: OverDraftAccountFragment) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(OverDraftAccountFragment.FIELDS[0], fragment.__typename)
        writer.writeString(OverDraftAccountFragment.FIELDS[1], fragment.accountNumber)
        writer.writeString(OverDraftAccountFragment.FIELDS[2], fragment.overdraftNumber)
        writer.writeString(OverDraftAccountFragment.FIELDS[3], fragment.currencyCode)
    }
}
