/*
 * Maps a response object to a Total: its typename plus the error fragment parsed by
 * NgWealthErrorFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.WealthPortfolioFields.Total
import apollo.reader.l_2

object AssetClassesInfoNgWealthErrorReader : Function1<l_2, Total> {
  override fun invoke(reader: l_2): Total {
    val __typename = reader.f(Total.responseFields[0])!!
    val fragments = Total.TotalFragments(
        ngWealthErrorFields =
      reader.a(Total.TotalFragments.responseFields[0], NgWealthErrorFieldsReader)!!
    )
    return Total(
      __typename = __typename,
      fragments = fragments
    )
  }
}
