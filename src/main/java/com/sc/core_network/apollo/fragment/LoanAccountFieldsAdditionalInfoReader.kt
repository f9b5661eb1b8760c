/*
 * Builds a LoanFragment.AdditionalInfo from the string at FIELDS[0] and an
 * AdditionalInfoFields fragment parsed by AdditionalInfoFieldsReader at Fragments.FIELDS[0]. Both
 * are required, so a null from either throws NullPointerException via !!.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object LoanAccountFieldsAdditionalInfoReader : Function1<ResponseReader, LoanFragment.AdditionalInfo> {
    override fun invoke(reader: ResponseReader): LoanFragment.AdditionalInfo {
        return LoanFragment.AdditionalInfo(reader.readString(LoanFragment.AdditionalInfo.fields[0])!!, LoanFragment.AdditionalInfo.AdditionalInfoFragment(reader.readFragment(LoanFragment.AdditionalInfo.AdditionalInfoFragment.fields[0], AdditionalInfoFieldsReader)!!))
    }
}
