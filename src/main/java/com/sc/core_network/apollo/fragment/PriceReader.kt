/*
 * Builds a Price whose nested fragment has the same type, DisplayBalanceFields, as the one in
 * DisplayBalance. After the type name from Price.RESPONSE_FIELDS[0], that fragment is parsed
 * through PriceFragmentsReader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object PriceReader : Function1<l_2, MpfAccountDetailsFields.Price> {
  override fun invoke(reader: l_2): MpfAccountDetailsFields.Price {
    val __typename = reader.f(MpfAccountDetailsFields.Price.RESPONSE_FIELDS[0])!!

    // The nested fragment is read through the Fragments field list
    val displayBalanceFields = reader.a<DisplayBalanceFields>(
        MpfAccountDetailsFields.Price.Fragments.RESPONSE_FIELDS[0], PriceFragmentsReader)!!
    val __fragments = MpfAccountDetailsFields.Price.Fragments(displayBalanceFields)

    return MpfAccountDetailsFields.Price(__typename, __fragments)
  }
}
