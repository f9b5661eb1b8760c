/*
 * Fragment callback for PolicyMaturityDateReader that passes the reader directly to
 * DateFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object PolicyMaturityDateDateFieldsReader: (ResponseReader) -> DateFields {
  override operator fun invoke(reader: ResponseReader) = DateFields.map(reader)
}
