/*
 * Builds a LoanAccountFields.AdditionalInfo from the string at FIELDS[0] and an
 * AdditionalInfoFields fragment parsed by AdditionalInfoFieldsReader at Fragments.FIELDS[0]. Both
 * are required, so a null from either throws NullPointerException via !!.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object LoanAccountFieldsAdditionalInfoReader : Function1<ResponseReader, LoanAccountFields.AdditionalInfo> {
    override fun invoke(reader: ResponseReader): LoanAccountFields.AdditionalInfo {
        return LoanAccountFields.AdditionalInfo(reader.readString(LoanAccountFields.AdditionalInfo.FIELDS[0])!!, LoanAccountFields.AdditionalInfo.Fragments(reader.readFragment(LoanAccountFields.AdditionalInfo.Fragments.FIELDS[0], AdditionalInfoFieldsReader)!!))
    }
}
