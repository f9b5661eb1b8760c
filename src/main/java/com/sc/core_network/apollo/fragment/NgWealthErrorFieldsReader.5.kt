/*
 * Builds NgWealthErrorFields from a reader by delegating to the companion map function.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object NgWealthErrorFieldsReader : Function1<ResponseReader, NgWealthErrorFields> {
  override fun invoke(reader: ResponseReader): NgWealthErrorFields =
      NgWealthErrorFields.Companion.map(reader)
}
