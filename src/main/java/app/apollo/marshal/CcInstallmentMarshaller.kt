/*
 * Passes an installment entry to a writer: the typename goes under the first field, then an
 * InstallmentDetailMarshaller built from its fragment goes through h with no field.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.CcInstallmentsQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CcInstallmentMarshaller(private val data: CcInstallmentsQuery.CcInstallment) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(CcInstallmentsQuery.CcInstallment.`$responseFields`[0], data.__typename)
        writer.writeFragment(
            com.sc.core_network.apollo.fragment.InstallmentDetailMarshaller(data.fragments.installmentDetail)
        )
    }
}
