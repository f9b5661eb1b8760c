/*
 * Turns a response reader into CcInstallmentsQuery.Data, using the static field tables of the
 * nested classes to locate each value.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.InstallmentDetail
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CcInstallmentsQueryMapper : ResponseFieldMapper<CcInstallmentsQuery.Data> {
    override fun map(responseReader: ResponseReader): CcInstallmentsQuery.Data {
        // The lambda builds a CcInstallment from the type name at field 0 and the
        // InstallmentDetail fragment. A null result from d is passed through, leaving
        // ccInstallments null.
        return CcInstallmentsQuery.Data(
            responseReader.readObject<CcInstallmentsQuery.CcInstallment>(CcInstallmentsQuery.Data.`$responseFields`[0]
            ) { reader ->
                CcInstallmentsQuery.CcInstallment(
                    reader.readString(CcInstallmentsQuery.CcInstallment.`$responseFields`[0])!!,
                    CcInstallmentsQuery.CcInstallment.Fragments(
                        reader.readFragment<InstallmentDetail>(CcInstallmentsQuery.CcInstallment.Fragments.`$responseFields`[0]) { reader ->
                            InstallmentDetail.fromReader(reader)
                        }!!
                    )
                )
            })
    }
}
