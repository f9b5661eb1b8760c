/*
 * Carries four wrapped string fields for a card PIN change and writes them through marshaller.
 * PinCreateAndResetInput nests it by passing this marshaller to its own writer.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import o7.h_2
import o7.i_2
import apollo.reader.e_2
import apollo.reader.f_2

data class PinChangeInfoInput(
    val encCardPin: h_2<String?> = h_2(null, false),
    val encCardInfo: h_2<String?> = h_2(null, false),
    val cardType: h_2<String?> = h_2(null, false),
    val cardActivationFlag: h_2<String?> = h_2(null, false)
) : i_2 {
  override fun marshaller(): e_2 = object : e_2 {
    override fun a(writer: f_2) {
      // Each field is written only when its b flag is true. Its a value then goes to writer.h even
      // when that value is null, so a null is still sent under the key.
      if (encCardPin.b) {
        val __encCardPin = encCardPin.a
        writer.h(StringLookup.get(15917), __encCardPin)
      }
      if (encCardInfo.b) {
        val __encCardInfo = encCardInfo.a
        writer.h(StringLookup.get(15918), __encCardInfo)
      }
      if (cardType.b) {
        val __cardType = cardType.a
        writer.h(StringLookup.get(15919), __cardType)
      }
      if (cardActivationFlag.b) {
        val __cardActivationFlag = cardActivationFlag.a
        writer.h(StringLookup.get(15920), __cardActivationFlag)
      }
    }
  }
}
