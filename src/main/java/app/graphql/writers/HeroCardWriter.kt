/*
 * Writes a member wrapper's typename under FIELDS[0], then delegates the nested memberFields
 * fragment to LeafValueMarshaller on the same writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HeroCardWriter(val fragment: AccountFragment2.LinkedAccount) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountFragment2.LinkedAccount.RESPONSE_FIELDS[0], fragment.__typename)
        writer.writeFragment(LeafValueMarshaller(fragment.member.memberFields))
    }
}
