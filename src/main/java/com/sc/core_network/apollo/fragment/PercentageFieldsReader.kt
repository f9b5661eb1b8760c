/*
 * Wraps Money2.invoke as a singleton Function1 that takes an l_2 and returns Money2.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object PercentageFieldsReader : Function1<ResponseReader, Money2> {
  override fun invoke(reader: ResponseReader): Money2 = Money2.invoke(reader)
}
