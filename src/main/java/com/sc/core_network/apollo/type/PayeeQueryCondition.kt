/*
 * Holds two wrapped query fields. Through marshaller, it writes each field whose b flag is true to
 * an f_2 writer, under a key from StringLookup.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class PayeeQueryCondition(
    val isFavourite: Input<Boolean?> = Input.absent(),
    val payeeType: Input<List<String>?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (isFavourite.defined) {
        val __isFavourite = isFavourite.value
        writer.writeBoolean(StringLookup.get(6570), __isFavourite)
      }
      if (payeeType.defined) {
        val __payeeType = payeeType.value
        // A null list is passed to the writer as null. Otherwise PayeeTypeList hands the writer
        // each string in list order.
        writer.writeList(StringLookup.get(6571), __payeeType?.let { PayeeTypeList(it) })
      }
    }
  }

  private class PayeeTypeList(
    private val list: List<String>
  ) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      list.forEach {
        listItemWriter.writeString(it)
      }
    }
  }
}
