/*
 * Passes a response reader to the ErrorFields constructor, so that constructor can serve as a
 * reader function.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object DetailsPrimaryQuickLinkReader : Function1<ResponseReader, ErrorFields> {
  override fun invoke(reader: ResponseReader): ErrorFields = ErrorFields(reader)
}
