/*
 * Builds a PolicyMaturityDate from the reader's current object by reading the __typename string
 * and then the DateFields fragment through PolicyMaturityDateDateFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemFragment.ReviewerRef as PolicyMaturityDate
import com.apollographql.apollo.api.internal.ResponseReader

internal object PolicyMaturityDateReader: (ResponseReader) -> PolicyMaturityDate {
  override operator fun invoke(reader: ResponseReader): PolicyMaturityDate {
    // A null typename or fragment throws NullPointerException at the !! rather than building the
    // result.
    val __typename = reader.readString(PolicyMaturityDate.fields[0])!!
    val dateFields = reader.readFragment<DateFields>(PolicyMaturityDate.ReviewerRefFragment.fields[0]!!) {
      reader -> PolicyMaturityDateDateFieldsReader(reader)
    }!!
    return PolicyMaturityDate(
      typename = __typename,
      fragment = PolicyMaturityDate.ReviewerRefFragment(
        fragment = dateFields
      )
    )
  }
}
