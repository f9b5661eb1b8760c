/*
 * Sends each notice string, null or not, to writer.a sequentially.
 */
package com.sc.core_network.apollo.type

import apollo.reader.f_2

class ImportantNoticeWriter(
  val values: List<String?>
) : f_2.b_2 {
  override fun a(writer: f_2.a_2) {
    for (value in values) {
      writer.a(value)
    }
  }
}
