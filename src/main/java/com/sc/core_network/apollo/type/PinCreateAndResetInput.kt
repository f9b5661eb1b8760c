/*
 * Holds card fields for a PIN create or reset input and writes them through marshaller. cardNumber
 * and operationName are non-null and always written. The six wrapped fields are written only when
 * their b flag is true. Keys go to the writer in constructor order.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import o7.h_2
import o7.i_2
import apollo.reader.e_2
import apollo.reader.f_2

data class PinCreateAndResetInput(
    val cardNumber: String,
    val cardEmboserName: h_2<String?> = h_2(null, false),
    val cardStatus: h_2<String?> = h_2(null, false),
    val operationName: String,
    val cardSeq: h_2<String?> = h_2(null, false),
    val cardSchemeId: h_2<String?> = h_2(null, false),
    val receiptId: h_2<String?> = h_2(null, false),
    val pinChange: h_2<PinChangeInfoInput?> = h_2(null, false)
) : i_2 {
  override fun marshaller(): e_2 = object : e_2 {
    override fun a(writer: f_2) {
      writer.h(StringLookup.get(34582), cardNumber)
      if (cardEmboserName.b) {
        val __cardEmboserName = cardEmboserName.a
        writer.h(StringLookup.get(34583), __cardEmboserName)
      }
      if (cardStatus.b) {
        val __cardStatus = cardStatus.a
        writer.h(StringLookup.get(34584), __cardStatus)
      }
      writer.h(StringLookup.get(34585), operationName)
      if (cardSeq.b) {
        val __cardSeq = cardSeq.a
        writer.h(StringLookup.get(34586), __cardSeq)
      }
      if (cardSchemeId.b) {
        val __cardSchemeId = cardSchemeId.a
        writer.h(StringLookup.get(34587), __cardSchemeId)
      }
      if (receiptId.b) {
        val __receiptId = receiptId.a
        writer.h(StringLookup.get(34588), __receiptId)
      }
      if (pinChange.b) {
        val __pinChange = pinChange.a
        // The nested PinChangeInfoInput's marshaller is handed to writer.e, so its four inner
        // fields follow their own b checks. A null pinChange value passes null in place of a
        // marshaller.
        writer.e(StringLookup.get(34589), __pinChange?.marshaller())
      }
    }
  }
}
