/*
 * Builds a SumAssured from the reader's current object: the __typename string, then the
 * DisplayBalanceFields fragment read through SumAssuredDisplayBalanceFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemFragment.SponsorRef as SumAssured
import com.apollographql.apollo.api.internal.ResponseReader

internal object SumAssuredReader: (ResponseReader) -> SumAssured {
  override operator fun invoke(reader: ResponseReader): SumAssured {
    val __typename = reader.readString(SumAssured.fields[0])!!
    // A null from readFragment throws NullPointerException at the !!, since Fragments accepts only a
    // non-null DisplayBalanceFields.
    val displayBalanceFields = reader.readFragment<DisplayBalanceFields>(SumAssured.SponsorRefFragment.fields[0]!!) {
      reader -> SumAssuredDisplayBalanceFieldsReader(reader)
    }!!
    return SumAssured(
      typename = __typename,
      fragment = SumAssured.SponsorRefFragment(
        fragment = displayBalanceFields
      )
    )
  }
}
