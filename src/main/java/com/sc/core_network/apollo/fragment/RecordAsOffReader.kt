/*
 * Builds a RecordAsOff from the reader's current object by reading the __typename string, then the
 * DateFields fragment through RecordAsOffDateFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemFragment.CreatorRef as RecordAsOff
import com.apollographql.apollo.api.internal.ResponseReader

internal object RecordAsOffReader: (ResponseReader) -> RecordAsOff {
  override operator fun invoke(reader: ResponseReader): RecordAsOff {
    // Each read is forced with !!, so a null value throws NullPointerException instead of yielding
    // a RecordAsOff.
    val __typename = reader.readString(RecordAsOff.fields[0])!!
    val dateFields = reader.readFragment<DateFields>(RecordAsOff.CreatorRefFragment.fields[0]!!) {
      reader -> RecordAsOffDateFieldsReader(reader)
    }!!
    return RecordAsOff(
      typename = __typename,
      fragment = RecordAsOff.CreatorRefFragment(
        fragment = dateFields
      )
    )
  }
}
