/*
 * Turns a response reader into CcInstallmentsQuery.Data, using the static field tables of the
 * nested classes to locate each value.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.InstallmentDetail

class CcInstallmentsQueryMapper : q7.j_2<CcInstallmentsQuery.Data> {
    override fun a(responseReader: q7.l_2): CcInstallmentsQuery.Data {
        // The lambda builds a CcInstallment from the type name at field 0 and the
        // InstallmentDetail fragment. A null result from d is passed through, leaving
        // ccInstallments null.
        return CcInstallmentsQuery.Data(
            responseReader.d<CcInstallmentsQuery.CcInstallment>(CcInstallmentsQuery.Data.`$responseFields`[0]
            ) { reader ->
                CcInstallmentsQuery.CcInstallment(
                    reader.readString(CcInstallmentsQuery.CcInstallment.`$responseFields`[0])!!,
                    CcInstallmentsQuery.CcInstallment.Fragments(
                        reader.readFragment<InstallmentDetail>(CcInstallmentsQuery.CcInstallment.Fragments.`$responseFields`[0]) { reader ->
                            InstallmentDetail(reader)
                        }!!
                    )
                )
            })
    }
}
