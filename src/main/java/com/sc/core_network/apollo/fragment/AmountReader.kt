/*
 * Wraps Amount.map in a function object so it can be passed to readers as a callback.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AmountReader : Function1<ResponseReader, Amount> {
  override fun invoke(reader: ResponseReader): Amount = Amount.map(reader)
}
