/*
 * Builds the request for a temporary card lock or unlock as a GraphQL input whose six string
 * fields are all optional. marshal walks the fields in declaration order and writes only those
 * whose Optional is marked present, so an instance built from defaults writes nothing. equals and
 * hashCode work over the same six wrappers in the same order, which keeps them consistent as sets
 * and maps require.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup

import apollo.reader.InputMarshaller
import apollo.reader.InputWriter

import graphql.GraphQLInput
import graphql.Optional

/**
 * Payload to temporarily lock or unlock a card.
 */
data class CardTempLockUnlockInput(
    val cardNum: Optional<String?> = Optional(null, false),
    val cardSeq: Optional<String?> = Optional(null, false),
    val cardStatus: Optional<String?> = Optional(null, false),
    val reasonCode: Optional<String?> = Optional(null, false),
    val operationName: Optional<String?> = Optional(null, false),
    val keyIndex: Optional<String?> = Optional(null, false),
) : GraphQLInput {
  override fun marshaller(): InputMarshaller {
    val marshallerId: Int = InputMarshaller.ID
    return object : InputMarshaller {
      override fun marshal(writer: InputWriter) {
        // Absent fields are skipped entirely, and a present field is written under its looked-up
        // key even when its value is null.
        if (cardNum.present) {
          writer.writeString(StringLookup.lookup(25890), cardNum.value)
        }
        if (cardSeq.present) {
          writer.writeString(StringLookup.lookup(25891), cardSeq.value)
        }
        if (cardStatus.present) {
          writer.writeString(StringLookup.lookup(25892), cardStatus.value)
        }
        if (reasonCode.present) {
          writer.writeString(StringLookup.lookup(25893), reasonCode.value)
        }
        if (operationName.present) {
          writer.writeString(StringLookup.lookup(25894), operationName.value)
        }
        if (keyIndex.present) {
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
