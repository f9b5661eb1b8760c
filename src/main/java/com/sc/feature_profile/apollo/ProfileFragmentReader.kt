/*
 * Hands reading of a CustomerProfileFragment to CustomerProfileFragment(reader), so
 * ProfileSectionProfileReader can pass it as a fragment reader.
 */
package com.sc.feature_profile.apollo

import com.sc.core_network.apollo.fragment.CustomerProfileFragment
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("RemoveExplicitTypeArguments") internal object ProfileFragmentReader:
    Function1<ResponseReader, CustomerProfileFragment> {
  override fun invoke(reader: ResponseReader): CustomerProfileFragment =
      CustomerProfileFragment(reader)
}
