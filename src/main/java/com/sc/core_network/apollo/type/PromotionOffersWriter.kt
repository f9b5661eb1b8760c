/*
 * Emits every promotion entry, including nulls, through writer.a in order.
 */
package com.sc.core_network.apollo.type

import apollo.reader.f_2

class PromotionOffersWriter(
  val values: List<String?>
) : f_2.b_2 {
  override fun a(writer: f_2.a_2) {
    for (value in values) {
      writer.a(value)
    }
  }
}
