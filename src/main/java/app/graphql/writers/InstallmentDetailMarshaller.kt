/*
 * Writes an InstallmentDetail.Installment as its typename under FIELDS[0], then hands the
 * productInfoFragment it carries to writeFragment through that fragment's own marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InstallmentDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InstallmentDetailMarshaller(val fragment: InstallmentDetail.Installment) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InstallmentDetail.Installment.FRAGMENTS[0], fragment.__typename)
        writer.writeFragment(AccountFieldsWriter(fragment.fragments.onGoingInstallment))
    }
}
