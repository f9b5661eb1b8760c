/*
 * Builds the accumulated amount in two reads: the type name, then a MoneyAmount fragment from
 * AccumulatedAmountMoneyFragmentReader, which is wrapped in Fragments.
 */
package com.sc.feature_invest.apollo

import com.sc.core_network.apollo.fragment.MoneyAmount
import com.apollographql.apollo.api.internal.ResponseReader

internal object AccumulatedAmountReader: (ResponseReader) -> GetFxMembershipQuery.FxMembershipItem {
    override fun invoke(reader: ResponseReader): GetFxMembershipQuery.FxMembershipItem {
        // Both reads use !!, so a missing type name or fragment throws rather than leaving a
        // partial object.
        return GetFxMembershipQuery.FxMembershipItem(
            __typename = reader.readString(GetFxMembershipQuery.FxMembershipItem.fields[0])!!,
            fragments = GetFxMembershipQuery.FxMembershipItem.Fragments(
                reader.readFragment<MoneyAmount>(GetFxMembershipQuery.FxMembershipItem.Fragments.fields[0], AccumulatedAmountMoneyFragmentReader)!!
            )
        )
    }
}
