/*
 * Wraps GrowthFields.fromReader as a function object for UnrealizedGainOrLossReader's fragment
 * read.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object GrowthFieldsReader : Function1<ResponseReader, GrowthFields> {
  override fun invoke(reader: ResponseReader): GrowthFields =
      GrowthFields.invoke(reader)
}
