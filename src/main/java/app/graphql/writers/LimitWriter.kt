/*
 * Writes an owner wrapper. The typename goes under FIELDS[0], then the nested owner link writes
 * its own fields into the same writer, after the typename.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LimitWriter(private val fragment: AccountFragment2.Customer) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountFragment2.Customer.RESPONSE_FIELDS[0], fragment.__typename)

        val ownerLink = fragment.owner.ownerLink
        AmountMarshalling.writeFragment(ownerLink, ownerLink, writer)
    }
}
