/*
 * Writes an AccountLabel fragment back into a response by emitting its code, name and value under
 * the first three AccountLabel field descriptors, in array order.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountLabel
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SimpleFieldsWriter(val fragment: AccountLabel)  : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountLabel.FIELDS[0], fragment.code)
        writer.writeString(AccountLabel.FIELDS[1], fragment.name)
        writer.writeString(AccountLabel.FIELDS[2], fragment.value)
    }
}
