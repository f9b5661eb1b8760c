/*
 * Writes an InstallmentDetail.Installment as its typename under FIELDS[0], then hands the
 * productInfoFragment it carries to writeFragment through that fragment's own marshaller.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.InstallmentDetail

class InstallmentDetailMarshaller(val fragment: InstallmentDetail.Installment) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InstallmentDetail.Installment.FIELDS[0], fragment.__typename)
        writer.writeFragment(fragment.fragments.productInfoFragment.marshaller())
    }
}
