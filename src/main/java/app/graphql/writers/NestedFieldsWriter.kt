/*
 * Marshals an AccountFragment by writing its typename under the first field, then the optional
 * account through InvestmentAccountMarshaller. When account is null the let yields null and
 * writeFragment receives null.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.AccountFragment
import com.sc.core_network.apollo.fragment.InvestmentAccountMarshaller

class NestedFieldsWriter(val fragment: AccountFragment) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(AccountFragment.fields[0], fragment.typename)
        writer.writeFragment(fragment.account?.let { InvestmentAccountMarshaller(it) })
    }
}
