/*
 * Writes an owner wrapper. The typename goes under FIELDS[0], then the nested owner link writes
 * its own fields into the same writer, after the typename.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LimitWriter(private val fragment: AccountFragment2.OwnerWrapper) :
    ResponseFieldMarshaller {
    override fun writeTo(writer: ResponseWriter) {
        writer.writeString(AccountFragment2.OwnerWrapper.FIELDS[0], fragment.typename)

        val ownerLink = fragment.owner.ownerLink
        ownerLink.write(ownerLink, writer)
    }
}
