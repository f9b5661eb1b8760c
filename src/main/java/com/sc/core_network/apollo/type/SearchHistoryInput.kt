/*
 * Builds the input for a history search from four optional filters, and the marshaller writes a
 * filter only when its Optional is defined, so filters left at the default never reach the writer.
 * The two list filters are wrapped in small ListWriter classes, which the writer calls back to
 * emit each string item.
 */
package com.sc.core_network.apollo.type

import eqwhbtf.an_2
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter



data class SearchHistoryInput(
  val toDate: Input<String?> = Input.absent(),
  val fromDate: Input<String?> = Input.absent(),
  val transactionType: Input<List<String>?> = Input.absent(),
  val transactionStatus: Input<List<String>?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      if (toDate.defined) {
        writer.writeString(an_2.a(45218), toDate.value)
      }
      if (fromDate.defined) {
        writer.writeString(an_2.a(45219), fromDate.value)
      }
      if (transactionType.defined) {
        // A defined but null list is passed as null, while a non-null list, even an empty one, is
        // wrapped so its items are written; listOf(a, b) yields two writeString calls.
        writer.writeList(an_2.a(45220), transactionType.value?.let { _value ->
          SearchHistoryInput.TransactionTypeList(_value)
        })
      }
      if (transactionStatus.defined) {
        writer.writeList(an_2.a(45221), transactionStatus.value?.let { _value ->
          SearchHistoryInput.TransactionStatusList(_value)
        })
      }
    }
  }

  class TransactionTypeList(val list: List<String>) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (coreValue in list) {
        listItemWriter.writeString(coreValue)
      }
    }
  }

  class TransactionStatusList(val list: List<String>) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (coreValue in list) {
        listItemWriter.writeString(coreValue)
      }
    }
  }
}
