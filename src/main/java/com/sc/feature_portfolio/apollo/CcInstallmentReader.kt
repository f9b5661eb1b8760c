/*
 * Builds CcInstallments from the typename field and a nested InstallmentDetail, which comes from
 * handing InstallmentDetailReader to the reader, then wraps that detail in Fragments.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * Manual reader for [CcInstallmentsQuery.CcInstallment]. Reads the object shell
 * and delegates the inner fragment to the shared [InstallmentDetailReader].
 */
internal object CcInstallmentReader : (ResponseReader) -> CcInstallmentsQuery.CcInstallment {
    override fun invoke(reader: ResponseReader): CcInstallmentsQuery.CcInstallment {
        // The !! throws NullPointerException when the value is null, so the object is never built.
        val _typename = reader.readString(CcInstallmentsQuery.CcInstallment.`$responseFields`[0])!!
        // Fragments' field list is indexed here, not the outer fields.
        val detail = reader.readFragment(CcInstallmentsQuery.CcInstallment.Fragments.`$responseFields`[0], InstallmentDetailReader)!!
        return CcInstallmentsQuery.CcInstallment(
            __typename = _typename,
            fragments = CcInstallmentsQuery.CcInstallment.Fragments(detail),
        )
    }
}
