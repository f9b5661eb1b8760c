/*
 * Builds the retain-tier amount in two reads: the type name, then a MoneyAmount fragment read by
 * RetainMembershipTierAmountMoneyFragmentReader and wrapped in Fragments.
 */
package com.sc.feature_invest.apollo

import com.sc.core_network.apollo.fragment.MoneyAmount
import com.apollographql.apollo.api.internal.ResponseReader

internal object RetainMembershipTierAmountReader : (ResponseReader) -> GetFxMembershipQuery.RetainMembershipTierAmount {
    override fun invoke(reader: ResponseReader): GetFxMembershipQuery.RetainMembershipTierAmount {
        // The membership may hold no retain-tier amount. When this object is present, the type
        // name and the fragment are both required, and !! throws if either is missing.
        return GetFxMembershipQuery.RetainMembershipTierAmount(
            __typename = reader.readString(GetFxMembershipQuery.RetainMembershipTierAmount.fields[0])!!,
            fragments = GetFxMembershipQuery.RetainMembershipTierAmount.Fragments(
                reader.readFragment<MoneyAmount>(GetFxMembershipQuery.RetainMembershipTierAmount.Fragments.fields[0], RetainMembershipTierAmountMoneyFragmentReader)!!
            )
        )
    }
}
