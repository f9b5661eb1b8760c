/*
 * Builds the Check3FA object of the 3FA check query from its typename and then the fragment
 * held in the same object, which ThreeFAResponseReader decodes. A null for either throws NullPointerException.
 */
package com.sc.core_network.apollo

import com.apollographql.apollo.api.internal.ResponseReader

internal object Check3FAReader : Function1<ResponseReader, Check3FAQuery.Check3FA> {
  public override fun invoke(reader: ResponseReader): Check3FAQuery.Check3FA = Check3FAQuery.Check3FA(
      __typename =
      reader.readString(Check3FAQuery.Check3FA.responseFields[0])!!,
      fragments = Check3FAQuery.Check3FA.Fragments(
          reader.readFragment(Check3FAQuery.Check3FA.Fragments.responseFields[0],
          ThreeFAResponseReader)!!
      )
  )
}
