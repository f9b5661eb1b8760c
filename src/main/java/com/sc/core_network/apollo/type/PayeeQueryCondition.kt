/*
 * Holds two wrapped query fields. Through marshaller, it writes each field whose b flag is true to
 * an f_2 writer, under a key from StringLookup.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import o7.h_2
import o7.i_2
import apollo.reader.e_2
import apollo.reader.f_2

data class PayeeQueryCondition(
    val isFavourite: h_2<Boolean?> = h_2(null, false),
    val payeeType: h_2<List<String>?> = h_2(null, false)
) : i_2 {
  override fun marshaller(): e_2 = object : e_2 {
    override fun a(writer: f_2) {
      if (isFavourite.b) {
        val __isFavourite = isFavourite.a
        writer.d(StringLookup.get(6570), __isFavourite)
      }
      if (payeeType.b) {
        val __payeeType = payeeType.a
        // A null list is passed to the writer as null. Otherwise PayeeTypeList hands the writer
        // each string in list order.
        writer.b(StringLookup.get(6571), __payeeType?.let { PayeeTypeList(it) })
      }
    }
  }

  private class PayeeTypeList(
    private val list: List<String>
  ) : f_2.b_2 {
    override fun a(listItemWriter: f_2.a_2) {
      list.forEach {
        listItemWriter.a(it)
      }
    }
  }
}
