/*
 * Emits every promotion entry, including nulls, through writer.a in order.
 */
package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter


class PromotionOffersWriter(
  val values: List<String?>
) : InputFieldWriter.ListWriter {
  override fun write(writer: InputFieldWriter.ListItemWriter) {
    for (value in values) {
      writer.writeString(value)
    }
  }
}
