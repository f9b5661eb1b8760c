/*
 * Hands the reader to DisplayBalanceFields.invoke, so DisplayBalanceReader can pass the parsing
 * step as a function value.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object DisplayBalanceFragmentsReader : Function1<ResponseReader, DisplayBalanceFields> {
  override fun invoke(reader: ResponseReader): DisplayBalanceFields {
    return DisplayBalanceFields.invoke(reader)
  }
}
