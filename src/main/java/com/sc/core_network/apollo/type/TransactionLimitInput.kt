/*
 * Defines a GraphQL input for changing a transaction limit. The marshaller always writes the id
 * and the nested money object, and writes the increase flag only when that Input is defined.
 */
package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

import crypto.StringLookup

data class TransactionLimitInput(
  val id: kotlin.String,
  val newLimit: MoneyInput,
  val isIncrease: Input<Boolean> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // The id is written through the ID custom scalar rather than as a plain string.
        writer.writeCustom(StringLookup.get(18231), CustomType.ID, id)
        // The MoneyInput marshals its own fields into a nested object.
        writer.writeObject(StringLookup.get(18232), newLimit.marshaller())
        if (isIncrease.defined) {
          writer.writeBoolean(StringLookup.get(18233), isIncrease.value)
        }
      }
    }

  override fun toString(): String = StringLookup.get(18316) + id + StringLookup.get(18317) + newLimit +
      StringLookup.get(18318) + isIncrease + StringLookup.get(18319)
}
