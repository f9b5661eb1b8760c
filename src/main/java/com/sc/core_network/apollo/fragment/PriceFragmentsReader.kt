/*
 * Does the same delegation to DisplayBalanceFields.invoke as DisplayBalanceFragmentsReader, but
 * PriceReader uses it for Price.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object PriceFragmentsReader : Function1<ResponseReader, DisplayBalanceFields> {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields {
    return DisplayBalanceFields.invoke(reader)
  }
}
