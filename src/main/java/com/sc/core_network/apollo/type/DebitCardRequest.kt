/*
 * Holds the input for a debit card GraphQL request and turns it into InputWriter calls when it is
 * marshalled. marshaller() returns an InputMarshaller whose marshal() always writes accountNumber
 * first, then each Optional field in declaration order. toString() and equals() are explicit
 * overrides over the same four properties.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class DebitCardRequest(
  val accountNumber: String,
  val accountCurrency: Input<CurrencyCode?> = Input.absent(),
  val cardHolderName: Input<String?> = Input.absent(),
  val accountOpeningTrackId: Input<String?> = Input.absent()
) : InputType {
  /**
   * A new marshaller object is built on each call and reads this instance's val properties, so
   * every marshaller from one request writes the same output.
   */
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString(StringLookup.lookup(23918),`accountNumber`)
      // Optional fields are only written when they were set
      if(`accountCurrency`.defined) {
        // If the currency is present but its value is null, the safe call passes null to
        // writeString instead of throwing; rawValue is read only from a non-null currency.
        writer.writeString(StringLookup.lookup(23919),`accountCurrency`.value?.rawValue)
      }
      if(`cardHolderName`.defined) {
        writer.writeString(StringLookup.lookup(23920),`cardHolderName`.value)
      }
      if(`accountOpeningTrackId`.defined) {
        writer.writeString(StringLookup.lookup(23921),`accountOpeningTrackId`.value)
      }
    }
  }

  override fun toString(): String = StringLookup.lookup(42720) + `accountNumber` + 
      StringLookup.lookup(42721) + `accountCurrency` + 
      StringLookup.lookup(42722) + `cardHolderName` + 
      StringLookup.lookup(42723) + `accountOpeningTrackId` + StringLookup.lookup(42724)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DebitCardRequest) return false
    if (this.`accountNumber` != other.`accountNumber`) return false
    if (this.`accountCurrency` != other.`accountCurrency`) return false
    if (this.`cardHolderName` != other.`cardHolderName`) return false
    if (this.`accountOpeningTrackId` != other.`accountOpeningTrackId`) return false
    return true
  }
}
