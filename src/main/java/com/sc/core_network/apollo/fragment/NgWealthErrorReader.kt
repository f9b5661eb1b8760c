/*
 * Builds the AsNgWealthError1 variant from its typename and a Fragments wrapper filled by
 * NgWealthErrorFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object NgWealthErrorReader : Function1<ResponseReader, WealthPortfolioFields.AsNgWealthError1> {
  override
  fun invoke(reader: ResponseReader): WealthPortfolioFields.AsNgWealthError1 {
    // Both values are required: a null from either read throws NullPointerException at its !!.
    val __typename = reader.readString(WealthPortfolioFields.AsNgWealthError1.RESPONSE_FIELDS[0])!!
    val fragments =
        WealthPortfolioFields.AsNgWealthError1.Fragments(reader.readFragment(WealthPortfolioFields.AsNgWealthError1.Fragments.RESPONSE_FIELDS[0]) {
      NgWealthErrorFieldsReader(it)
    }!!)
    return WealthPortfolioFields.AsNgWealthError1(__typename, fragments)
  }
}
