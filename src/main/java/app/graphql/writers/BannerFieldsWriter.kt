/*
 * Writes a loan fragment's typename, then its loanDetails through LoanAccountMarshaller; when
 * loanDetails is null, writeFragment gets null instead of a marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.LoanAccountMarshaller
import com.sc.core_network.apollo.fragment.LoanFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BannerFieldsWriter(val fragment: LoanFragment) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(LoanFragment.fields[0], fragment.__typename)
        writer.writeFragment(fragment.loan?.let { it -> LoanAccountMarshaller(it) })
    }
}
