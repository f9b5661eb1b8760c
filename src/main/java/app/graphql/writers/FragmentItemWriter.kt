/*
 * Marshals an AccountFragment2 quaternary link wrapper the same way ItemFragmentWriter handles the
 * tertiary one: the typename first, then the quaternaryLink.link fragment through
 * FragmentWriter.write.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class FragmentItemWriter(val fragment: AccountFragment2.Owner1) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountFragment2.Owner1.RESPONSE_FIELDS[0], fragment.__typename)
        FragmentWriter.write(fragment.quaternaryLink.link, fragment.quaternaryLink.link, writer)
    }
}
