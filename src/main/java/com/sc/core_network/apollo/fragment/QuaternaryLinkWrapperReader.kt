/*
 * Follows the same steps as the secondary link reader, but for QuaternaryLinkWrapper: it reads
 * __typename, reads the display-balance fragment through the WithoutLimit1 reader, and wraps both.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.sc.core_network.apollo.fragment.AccountFragment2.Owner1 as QuaternaryLinkWrapper
import com.sc.core_network.apollo.fragment.AccountFragment2.Owner1.QuaternaryLink as QuaternaryLinkFragment


object QuaternaryLinkWrapperReader : Function1<ResponseReader, QuaternaryLinkWrapper> {
  override fun invoke(reader: ResponseReader): QuaternaryLinkWrapper {
    val _fields = QuaternaryLinkWrapper.RESPONSE_FIELDS
    val __typename = reader.readString(_fields[0])!!
    // The fragment is read with the response fields of the fragments holder
    val displayBalanceFields = reader.readFragment(QuaternaryLinkFragment.RESPONSE_FIELDS[0],
        AvailableBalanceWithoutLimit1DisplayBalanceFieldsReader)!!
    // A null fragment throws at the !! above, so this fragment always holds DisplayBalanceFields.
    val quaternaryLinkFragment = QuaternaryLinkFragment(displayBalanceFields)
    return QuaternaryLinkWrapper(
      __typename,
      quaternaryLinkFragment
    )
  }
}
