/*
 * Holds card fields for a PIN create or reset input and writes them through marshaller. cardNumber
 * and operationName are non-null and always written. The six wrapped fields are written only when
 * their b flag is true. Keys go to the writer in constructor order.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class PinCreateAndResetInput(
    val cardNumber: String,
    val cardEmboserName: Input<String?> = Input.absent(),
    val cardStatus: Input<String?> = Input.absent(),
    val operationName: String,
    val cardSeq: Input<String?> = Input.absent(),
    val cardSchemeId: Input<String?> = Input.absent(),
    val receiptId: Input<String?> = Input.absent(),
    val pinChange: Input<PinChangeInfoInput?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString(StringLookup.get(34582), cardNumber)
      if (cardEmboserName.defined) {
        val __cardEmboserName = cardEmboserName.value
        writer.writeString(StringLookup.get(34583), __cardEmboserName)
      }
      if (cardStatus.defined) {
        val __cardStatus = cardStatus.value
        writer.writeString(StringLookup.get(34584), __cardStatus)
      }
      writer.writeString(StringLookup.get(34585), operationName)
      if (cardSeq.defined) {
        val __cardSeq = cardSeq.value
        writer.writeString(StringLookup.get(34586), __cardSeq)
      }
      if (cardSchemeId.defined) {
        val __cardSchemeId = cardSchemeId.value
        writer.writeString(StringLookup.get(34587), __cardSchemeId)
      }
      if (receiptId.defined) {
        val __receiptId = receiptId.value
        writer.writeString(StringLookup.get(34588), __receiptId)
      }
      if (pinChange.defined) {
        val __pinChange = pinChange.value
        // The nested PinChangeInfoInput's marshaller is handed to writer.e, so its four inner
        // fields follow their own b checks. A null pinChange value passes null in place of a
        // marshaller.
        writer.writeObject(StringLookup.get(34589), __pinChange?.marshaller())
      }
    }
  }
}
