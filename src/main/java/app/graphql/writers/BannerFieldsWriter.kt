/*
 * Writes a loan fragment's typename, then its loanDetails through LoanAccountMarshaller; when
 * loanDetails is null, writeFragment gets null instead of a marshaller.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.LoanAccountMarshaller
import com.sc.core_network.apollo.fragment.LoanFragment

class BannerFieldsWriter(val fragment: LoanFragment) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.write(LoanFragment.FIELDS[0], fragment.typename)
        writer.writeFragment(fragment.loanDetails?.let { it -> LoanAccountMarshaller(it) })
    }
}
