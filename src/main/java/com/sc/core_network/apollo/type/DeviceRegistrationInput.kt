/*
 * Holds the five required fields for registering a device and writes all of them to an InputWriter
 * when marshalled, always in the same fixed order. There are no Optional fields here, so every
 * marshal call writes all five entries. toString() and equals() are overridden over the same
 * properties.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class DeviceRegistrationInput(
  val deviceId: String,
  val deviceToken: String,
  val deviceName: String,
  val deviceType: String,
  val featureCode: FeatureCode
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString(StringLookup.lookup(43987),`deviceId`)
      writer.writeString(StringLookup.lookup(43988),`deviceToken`)
      writer.writeString(StringLookup.lookup(43989),`deviceName`)
      writer.writeString(StringLookup.lookup(43990),`deviceType`)
      // featureCode is written as its rawValue string, while toString below inserts the
      // featureCode object itself into the text.
      writer.writeString(StringLookup.lookup(43991),`featureCode`.rawValue)
    }
  }

  override fun toString(): String = StringLookup.lookup(13632) + `deviceId` + 
      StringLookup.lookup(13633) + `deviceToken` + 
      StringLookup.lookup(13634) + `deviceName` + 
      StringLookup.lookup(13635) + `deviceType` + 
      StringLookup.lookup(13636) + `featureCode` + StringLookup.lookup(13637)

  /**
   * Compares all five constructor properties in order and returns false at the first mismatch.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeviceRegistrationInput) return false
    if (this.`deviceId` != other.`deviceId`) return false
    if (this.`deviceToken` != other.`deviceToken`) return false
    if (this.`deviceName` != other.`deviceName`) return false
    if (this.`deviceType` != other.`deviceType`) return false
    if (this.`featureCode` != other.`featureCode`) return false
    return true
  }
}
