/*
 * Builds a PositionDate in the same order as DisplayBalanceReader. It reads the type name from
 * PositionDate.RESPONSE_FIELDS[0], then the DateFields fragment that DateFieldsReader parses,
 * wrapped in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object PositionDateReader : Function1<ResponseReader, MpfAccountDetailsFields.PositionDate> {
  override fun invoke(reader: ResponseReader): MpfAccountDetailsFields.PositionDate {
    // Both reads use !!, so a missing value throws instead of returning a partial PositionDate.
    val __typename = reader.readString(MpfAccountDetailsFields.PositionDate.RESPONSE_FIELDS[0])!!

    // The nested fragment is read through the Fragments field list
    val dateFields = reader.readFragment<DateFields>(
        MpfAccountDetailsFields.PositionDate.Fragments.RESPONSE_FIELDS[0], DateFieldsReader)!!
    val __fragments = MpfAccountDetailsFields.PositionDate.Fragments(dateFields)

    return MpfAccountDetailsFields.PositionDate(__typename, __fragments)
  }
}
