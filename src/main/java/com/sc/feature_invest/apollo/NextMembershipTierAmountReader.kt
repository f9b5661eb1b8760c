/*
 * Builds the next-tier amount the same way as the accumulated amount: the type name first, then a
 * MoneyAmount fragment read by NextMembershipTierAmountMoneyFragmentReader.
 */
package com.sc.feature_invest.apollo

import com.sc.core_network.apollo.fragment.MoneyAmount
import com.apollographql.apollo.api.internal.ResponseReader

internal object NextMembershipTierAmountReader : (ResponseReader) -> GetFxMembershipQuery.FxTierInfo {
    override fun invoke(reader: ResponseReader): GetFxMembershipQuery.FxTierInfo {
        // The membership may hold no next-tier amount at all. Once this object is read, though,
        // the type name and the fragment are both required, and !! throws if either is absent.
        return GetFxMembershipQuery.FxTierInfo(
            __typename = reader.readString(GetFxMembershipQuery.FxTierInfo.fields[0])!!,
            fragments = GetFxMembershipQuery.FxTierInfo.Fragments(
                reader.readFragment<MoneyAmount>(GetFxMembershipQuery.FxTierInfo.Fragments.fields[0], NextMembershipTierAmountMoneyFragmentReader)!!
            )
        )
    }
}
