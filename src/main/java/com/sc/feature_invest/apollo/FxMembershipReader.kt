/*
 * Builds an FxMembership from a response reader by reading eight fields in the order of
 * FxMembership.fields. The three nested amounts are each built by their own reader object around a
 * MoneyAmount fragment.
 */
package com.sc.feature_invest.apollo

import app.network.marshal.GraphqlBooleanReader
import com.sc.core_network.apollo.type.FxMembershipTier
import com.apollographql.apollo.api.internal.ResponseReader

internal object FxMembershipReader : (ResponseReader) -> GetFxMembershipQuery.FxMembership {
    override fun invoke(reader: ResponseReader): GetFxMembershipQuery.FxMembership {
        // Arguments are positional, so fields[0] to fields[7] must match the constructor order.
        // Fields 0, 1, 2 and 4 use !!, so a missing value throws. Fields 3, 5 and 6 may be null,
        // and the tier at 3 is converted only when present.
        return GetFxMembershipQuery.FxMembership(
            reader.readString(GetFxMembershipQuery.FxMembership.fields[0])!!,
            reader.readString(GetFxMembershipQuery.FxMembership.fields[1])!!,
            FxMembershipTier.fromRawValue(reader.readString(GetFxMembershipQuery.FxMembership.fields[2])!!),
            (reader.readString(GetFxMembershipQuery.FxMembership.fields[3]))?.let { FxMembershipTier.fromRawValue(it) },
            reader.readObject<GetFxMembershipQuery.FxMembershipItem>(GetFxMembershipQuery.FxMembership.fields[4], AccumulatedAmountReader)!!,
            reader.readObject<GetFxMembershipQuery.FxTierInfo>(GetFxMembershipQuery.FxMembership.fields[5], NextMembershipTierAmountReader),
            reader.readObject<GetFxMembershipQuery.FxLimitInfo>(GetFxMembershipQuery.FxMembership.fields[6], RetainMembershipTierAmountReader),
            GraphqlBooleanReader.readBoolean(reader, GetFxMembershipQuery.FxMembership.fields[7])
        )
    }
}
