/*
 * Builds the Benchmark (NgWealthError) variant from its typename and a Fragments wrapper filled by
 * NgWealthErrorFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object NgWealthErrorReader : Function1<ResponseReader, WealthPortfolioFields.Benchmark> {
  override
  fun invoke(reader: ResponseReader): WealthPortfolioFields.Benchmark {
    // Both values are required: a null from either read throws NullPointerException at its !!.
    val __typename = reader.readString(WealthPortfolioFields.Benchmark.RESPONSE_FIELDS[0])!!
    val fragments =
        WealthPortfolioFields.Benchmark.Fragments(reader.readFragment(WealthPortfolioFields.Benchmark.Fragments.RESPONSE_FIELDS[0]) {
      NgWealthErrorFieldsReader(it)
    }!!)
    return WealthPortfolioFields.Benchmark(__typename, fragments)
  }
}
