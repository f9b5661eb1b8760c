/*
 * Builds a LoanAccountFields.AdditionalInfo from the string at FIELDS[0] and an
 * AdditionalInfoFields fragment parsed by AdditionalInfoFieldsReader at Fragments.FIELDS[0]. Both
 * are required, so a null from either throws NullPointerException via !!.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object AdditionalInfoReader : Function1<l_2, LoanAccountFields.AdditionalInfo> {
    override fun invoke(reader: l_2): LoanAccountFields.AdditionalInfo {
        return LoanAccountFields.AdditionalInfo(reader.f(LoanAccountFields.AdditionalInfo.FIELDS[0])!!, LoanAccountFields.AdditionalInfo.Fragments(reader.a(LoanAccountFields.AdditionalInfo.Fragments.FIELDS[0], AdditionalInfoFieldsReader)!!))
    }
}
