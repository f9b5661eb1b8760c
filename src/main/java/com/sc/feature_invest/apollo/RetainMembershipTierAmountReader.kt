/*
 * Builds the retain-tier amount in two reads: the type name, then a MoneyAmount fragment read by
 * RetainMembershipTierAmountMoneyFragmentReader and wrapped in Fragments.
 */
package com.sc.feature_invest.apollo

import com.sc.core_network.apollo.fragment.MoneyAmount
import com.apollographql.apollo.api.internal.ResponseReader

internal object RetainMembershipTierAmountReader : (ResponseReader) -> GetFxMembershipQuery.FxLimitInfo {
    override fun invoke(reader: ResponseReader): GetFxMembershipQuery.FxLimitInfo {
        // The membership may hold no retain-tier amount. When this object is present, the type
        // name and the fragment are both required, and !! throws if either is missing.
        return GetFxMembershipQuery.FxLimitInfo(
            __typename = reader.readString(GetFxMembershipQuery.FxLimitInfo.fields[0])!!,
            fragments = GetFxMembershipQuery.FxLimitInfo.Fragments(
                reader.readFragment<MoneyAmount>(GetFxMembershipQuery.FxLimitInfo.Fragments.fields[0], RetainMembershipTierAmountMoneyFragmentReader)!!
            )
        )
    }
}
