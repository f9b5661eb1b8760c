/*
 * Passes each list element, nulls included, to writer.a in list order.
 */
package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter


class BackPageListWriter(
  val values: List<String?>
) : InputFieldWriter.ListWriter {
  override fun write(writer: InputFieldWriter.ListItemWriter) {
    for (value in values) {
      writer.writeString(value)
    }
  }
}
