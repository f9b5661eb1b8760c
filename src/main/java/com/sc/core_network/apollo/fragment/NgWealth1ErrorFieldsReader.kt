/*
 * Gives the same result as NgWealthErrorFieldsReader, since it also delegates to
 * NgWealthErrorFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object NgWealth1ErrorFieldsReader : Function1<ResponseReader, NgWealthErrorFields> {
  override fun invoke(reader: ResponseReader): NgWealthErrorFields =
      NgWealthErrorFields.map(reader)
}
