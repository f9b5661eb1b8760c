package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import crypto.StringLookup

data class CreditCardInput(
  val accountNumber: String
) : InputType {
  /**
   * The single required field is written unconditionally, so every serialized object carries
   * exactly this key with a non-null account number.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString(StringLookup.get(20231), accountNumber)
  }
}
