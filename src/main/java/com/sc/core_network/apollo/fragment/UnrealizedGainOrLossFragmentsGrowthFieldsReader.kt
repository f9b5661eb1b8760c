/*
 * Delegates growth fragment decoding to GrowthFields.fromReader for UnrealizedGainOrLossReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object UnrealizedGainOrLossFragmentsGrowthFieldsReader : Function1<ResponseReader,
    GrowthFields> {
  override fun invoke(reader: ResponseReader): GrowthFields = GrowthFields.invoke(reader)
}
