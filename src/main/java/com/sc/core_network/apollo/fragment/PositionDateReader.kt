/*
 * Builds a PositionDate in the same order as DisplayBalanceReader. It reads the type name from
 * PositionDate.RESPONSE_FIELDS[0], then the DateFields fragment that DateFieldsReader parses,
 * wrapped in Fragments.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object PositionDateReader : Function1<l_2, MpfAccountDetailsFields.PositionDate> {
  override fun invoke(reader: l_2): MpfAccountDetailsFields.PositionDate {
    // Both reads use !!, so a missing value throws instead of returning a partial PositionDate.
    val __typename = reader.f(MpfAccountDetailsFields.PositionDate.RESPONSE_FIELDS[0])!!

    // The nested fragment is read through the Fragments field list
    val dateFields = reader.a<DateFields>(
        MpfAccountDetailsFields.PositionDate.Fragments.RESPONSE_FIELDS[0], DateFieldsReader)!!
    val __fragments = MpfAccountDetailsFields.PositionDate.Fragments(dateFields)

    return MpfAccountDetailsFields.PositionDate(__typename, __fragments)
  }
}
