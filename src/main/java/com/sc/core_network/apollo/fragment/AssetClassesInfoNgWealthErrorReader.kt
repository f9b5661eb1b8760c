/*
 * Maps a response object to a Total: its typename plus the error fragment parsed by
 * NgWealthErrorFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Total
import com.apollographql.apollo.api.internal.ResponseReader

object AssetClassesInfoNgWealthErrorReader : Function1<ResponseReader, Total> {
  override fun invoke(reader: ResponseReader): Total {
    val __typename = reader.readString(Total.RESPONSE_FIELDS[0])!!
    val fragments = Total.Fragments(
        fragments =
      reader.readFragment(Total.Fragments.RESPONSE_FIELDS[0], NgWealthErrorFieldsReader)!!
    )
    return Total(
      __typename = __typename,
      fragments = fragments
    )
  }
}
