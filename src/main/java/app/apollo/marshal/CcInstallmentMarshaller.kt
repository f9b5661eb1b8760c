/*
 * Passes an installment entry to a writer: the typename goes under the first field, then an
 * InstallmentDetailMarshaller built from its fragment goes through h with no field.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.CcInstallmentsQuery
import apollo.reader.k_2
import apollo.reader.p_2

class CcInstallmentMarshaller(private val data: CcInstallmentsQuery.CcInstallment) :
    k_2 {
    override fun a(writer: p_2) {
        writer.a(CcInstallmentsQuery.CcInstallment.FIELDS[0], data.typename)
        writer.h(
            com.sc.core_network.apollo.fragment.InstallmentDetailMarshaller(data.fragments.installmentDetail)
        )
    }
}
