/*
 * Exposes NgWealthErrorFields.map as a function value, so AsNgWealthErrorReader can hand it to
 * readFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object NgWealthErrorFieldsReader : Function1<ResponseReader, NgWealthErrorFields> {
  override fun invoke(reader: ResponseReader): NgWealthErrorFields = NgWealthErrorFields.map(reader)
}
