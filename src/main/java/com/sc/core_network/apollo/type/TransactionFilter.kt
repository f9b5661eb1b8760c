/*
 * Builds a GraphQL input object holding one optional transaction status; its marshaller writes the
 * status only when it is set, and toString wraps the Input between two looked-up text pieces.
 */
package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

import crypto.StringLookup

data class TransactionFilter(
  val transactionStatus: Input<TimelineTransactionStatus> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // An absent Input skips the key entirely, while a defined Input holding null still writes
        // the key, with a null value from the safe call.
        if (transactionStatus.defined) {
          writer.writeString(StringLookup.get(8012), transactionStatus.value?.rawValue)
        }
      }
    }

  override fun toString(): String = StringLookup.get(41744) + transactionStatus +
      StringLookup.get(41745)
}
