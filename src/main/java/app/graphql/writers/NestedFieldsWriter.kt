/*
 * Marshals an AccountFragment by writing its typename under the first field, then the optional
 * account through InvestmentAccountMarshaller. When account is null the let yields null and
 * writeFragment receives null.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountFragment
import com.sc.core_network.apollo.fragment.InvestmentAccountMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class NestedFieldsWriter(val fragment: AccountFragment) : ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountFragment.fields[0], fragment.__typename)
        writer.writeFragment(fragment.account?.let { InvestmentAccountMarshaller(it) })
    }
}
