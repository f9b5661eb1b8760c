/*
 * Writes a loan document into a response. The typename string goes first, then the nested error
 * fields are written as an inline fragment through a CurrencyDetailsWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.LoanFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class RecordRefWriter(private val fragment: LoanFragment.LoanDocument) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(LoanFragment.LoanDocument.fields[0], fragment.__typename)

        val errorFields = fragment.fragments.errorFields
        writer.writeFragment(CurrencyDetailsWriter(errorFields))
    }
}
