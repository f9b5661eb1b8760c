/*
 * Builds a PolicyStartDate from the reader's current object: its __typename string first, then its
 * DateFields fragment read through PolicyStartDateDateFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemFragment.PublisherRef as PolicyStartDate
import com.apollographql.apollo.api.internal.ResponseReader

internal object PolicyStartDateReader: (ResponseReader) -> PolicyStartDate {
  override operator fun invoke(reader: ResponseReader): PolicyStartDate {
    val __typename = reader.readString(PolicyStartDate.fields[0])!!
    // The !! turns a null fragment into a NullPointerException, since Fragments needs a non-null
    // DateFields.
    val dateFields = reader.readFragment<DateFields>(PolicyStartDate.PublisherRefFragment.fields[0]!!) {
      reader -> PolicyStartDateDateFieldsReader(reader)
    }!!
    return PolicyStartDate(
      typename = __typename,
      fragment = PolicyStartDate.PublisherRefFragment(
        fragment = dateFields
      )
    )
  }
}
