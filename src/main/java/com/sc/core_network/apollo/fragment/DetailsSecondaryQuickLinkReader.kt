/*
 * Works like the primary quick link reader: it builds ErrorFields directly from the reader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object DetailsSecondaryQuickLinkReader : Function1<ResponseReader, ErrorFields> {
  override fun invoke(reader: ResponseReader): ErrorFields = ErrorFields.fromResponse(reader)
}
