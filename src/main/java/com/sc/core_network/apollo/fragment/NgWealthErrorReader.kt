/*
 * Builds the AsNgWealthError1 variant from its typename and a Fragments wrapper filled by
 * NgWealthErrorFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object NgWealthErrorReader : Function1<l_2, WealthPortfolioFields.AsNgWealthError1> {
  override
  fun invoke(reader: l_2): WealthPortfolioFields.AsNgWealthError1 {
    // Both values are required: a null from either read throws NullPointerException at its !!.
    val __typename = reader.f(WealthPortfolioFields.AsNgWealthError1.RESPONSE_FIELDS[0])!!
    val fragments =
        WealthPortfolioFields.AsNgWealthError1.Fragments(reader.a(WealthPortfolioFields.AsNgWealthError1.Fragments.RESPONSE_FIELDS[0]) {
      NgWealthErrorFieldsReader(it)
    }!!)
    return WealthPortfolioFields.AsNgWealthError1(__typename, fragments)
  }
}
