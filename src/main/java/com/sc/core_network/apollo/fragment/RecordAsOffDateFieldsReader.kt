/*
 * Fragment callback for RecordAsOffReader, delegating the whole read to DateFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object RecordAsOffDateFieldsReader: (ResponseReader) -> DateFields {
  override operator fun invoke(reader: ResponseReader) = DateFields.map(reader)
}
