/*
 * Sends each notice string, null or not, to writer.a sequentially.
 */
package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.internal.InputFieldWriter


class ImportantNoticeWriter(
  val values: List<String?>
) : InputFieldWriter.ListWriter {
  override fun write(writer: InputFieldWriter.ListItemWriter) {
    for (value in values) {
      writer.writeString(value)
    }
  }
}
