/*
 * Builds a Price whose nested fragment has the same type, DisplayBalanceFields, as the one in
 * DisplayBalance. After the type name from Price.RESPONSE_FIELDS[0], that fragment is parsed
 * through PriceFragmentsReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object PriceReader : Function1<ResponseReader, MpfAccountDetailsFields.Price> {
  override fun invoke(reader: ResponseReader): MpfAccountDetailsFields.Price {
    val __typename = reader.readString(MpfAccountDetailsFields.Price.RESPONSE_FIELDS[0])!!

    // The nested fragment is read through the Fragments field list
    val displayBalanceFields = reader.readFragment<DisplayBalanceFields>(
        MpfAccountDetailsFields.Price.Fragments.RESPONSE_FIELDS[0], PriceFragmentsReader)!!
    val __fragments = MpfAccountDetailsFields.Price.Fragments(displayBalanceFields)

    return MpfAccountDetailsFields.Price(__typename, __fragments)
  }
}
