/*
 * Builds the request for a temporary card lock or unlock as a GraphQL input whose six string
 * fields are all optional. marshal walks the fields in declaration order and writes only those
 * whose Optional is marked present, so an instance built from defaults writes nothing. equals and
 * hashCode work over the same six wrappers in the same order, which keeps them consistent as sets
 * and maps require.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter



/**
 * Payload to temporarily lock or unlock a card.
 */
data class CardTempLockUnlockInput(
    val cardNum: Input<String?> = Input.absent(),
    val cardSeq: Input<String?> = Input.absent(),
    val cardStatus: Input<String?> = Input.absent(),
    val reasonCode: Input<String?> = Input.absent(),
    val operationName: Input<String?> = Input.absent(),
    val keyIndex: Input<String?> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Absent fields are skipped entirely, and a present field is written under its looked-up
        // key even when its value is null.
        if (cardNum.defined) {
          writer.writeString(StringLookup.lookup(25890), cardNum.value)
        }
        if (cardSeq.defined) {
          writer.writeString(StringLookup.lookup(25891), cardSeq.value)
        }
        if (cardStatus.defined) {
          writer.writeString(StringLookup.lookup(25892), cardStatus.value)
        }
        if (reasonCode.defined) {
          writer.writeString(StringLookup.lookup(25893), reasonCode.value)
        }
        if (operationName.defined) {
          writer.writeString(StringLookup.lookup(25894), operationName.value)
        }
        if (keyIndex.defined) {
          writer.writeString(StringLookup.lookup(25895), keyIndex.value)
        }
      }
    }
  }

  override fun toString(): String =
    buildString {
      // The output puts the looked-up separators between the six wrappers, opening with one before
      // cardNum and closing with one after keyIndex.
      append(StringLookup.lookup(11619))
      append(cardNum)
      append(StringLookup.lookup(11620))
      append(cardSeq)
      append(StringLookup.lookup(11621))
      append(cardStatus)
      append(StringLookup.lookup(11622))
      append(reasonCode)
      append(StringLookup.lookup(11623))
      append(operationName)
      append(StringLookup.lookup(11624))
      append(keyIndex)
      append(StringLookup.lookup(11625))
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CardTempLockUnlockInput) return false
    if(this.cardNum !=other.cardNum) return false
    if(this.cardSeq !=other.cardSeq) return false
    if(this.cardStatus !=other.cardStatus) return false
    if(this.reasonCode !=other.reasonCode) return false
    if(this.operationName !=other.operationName) return false
    if(this.keyIndex !=other.keyIndex) return false
    return true
  }

  override fun hashCode(): Int {
    // Starting from cardNum and multiplying by 31 before each later field makes the hash
    // order-sensitive, so swapping the values of two fields generally changes it.
    var result = cardNum.hashCode()
    result = 31 * result + cardSeq.hashCode()
    result = 31 * result + cardStatus.hashCode()
    result = 31 * result + reasonCode.hashCode()
    result = 31 * result + operationName.hashCode()
    result = 31 * result + keyIndex.hashCode()
    return result
  }

}
