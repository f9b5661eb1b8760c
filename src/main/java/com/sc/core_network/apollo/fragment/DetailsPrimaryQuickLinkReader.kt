/*
 * Passes a response reader to ErrorFields.fromResponse, so that it can serve as a
 * reader function.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object DetailsPrimaryQuickLinkReader : Function1<ResponseReader, ErrorFields> {
  override fun invoke(reader: ResponseReader): ErrorFields = ErrorFields.fromResponse(reader)
}
