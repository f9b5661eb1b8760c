/*
 * Reads a SecondaryLinkWrapper: first its __typename, then the single display-balance fragment,
 * which is wrapped in SecondaryLinkFragment before both go into the wrapper.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.sc.core_network.apollo.fragment.AccountFragment2.Product1 as SecondaryLinkWrapper
import com.sc.core_network.apollo.fragment.AccountFragment2.Product1.SecondaryLink as SecondaryLinkFragment


object SecondaryLinkWrapperReader : Function1<ResponseReader, SecondaryLinkWrapper> {
  override fun invoke(reader: ResponseReader): SecondaryLinkWrapper {
    val _fields = SecondaryLinkWrapper.RESPONSE_FIELDS
    // __typename is required; a null value throws before the fragment is read.
    val __typename = reader.readString(_fields[0])!!
    // The fragment is read with the response fields of the fragments holder
    val displayBalanceFields = reader.readFragment(SecondaryLinkFragment.RESPONSE_FIELDS[0],
        AvailableBalanceWithLimit1DisplayBalanceReader)!!
    val secondaryLinkFragment = SecondaryLinkFragment(displayBalanceFields)
    return SecondaryLinkWrapper(
      __typename,
      secondaryLinkFragment
    )
  }
}
