/*
 * Builds the accumulated amount in two reads: the type name, then a MoneyAmount fragment from
 * AccumulatedAmountMoneyFragmentReader, which is wrapped in Fragments.
 */
package com.sc.feature_invest.apollo

import com.sc.core_network.apollo.fragment.MoneyAmount
import com.apollographql.apollo.api.internal.ResponseReader

internal object AccumulatedAmountReader: (ResponseReader) -> GetFxMembershipQuery.AccumulatedAmount {
    override fun invoke(reader: ResponseReader): GetFxMembershipQuery.AccumulatedAmount {
        // Both reads use !!, so a missing type name or fragment throws rather than leaving a
        // partial object.
        return GetFxMembershipQuery.AccumulatedAmount(
            __typename = reader.readString(GetFxMembershipQuery.AccumulatedAmount.fields[0])!!,
            fragments = GetFxMembershipQuery.AccumulatedAmount.Fragments(
                reader.readFragment<MoneyAmount>(GetFxMembershipQuery.AccumulatedAmount.Fragments.fields[0], AccumulatedAmountMoneyFragmentReader)!!
            )
        )
    }
}
