/*
 * Exposes GrowthFields.fromReader as a Function1 so that it can be passed as a reader block.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object GrowthFieldsReader : Function1<ResponseReader, GrowthFields> {
  override
  fun invoke(reader: ResponseReader): GrowthFields = GrowthFields.fromReader(reader)
}
