/*
 * Carries a recurrence schedule as a GraphQL input: a required frequency and start date, plus
 * three Optional fields. The marshaller writes the two required fields first, then each Optional
 * only when it is defined, so a default Optional(null, false) leaves that key out of the request.
 * Equality, hashing and toString all cover the same five fields in the same order.
 */
package com.sc.core_network.apollo.type

import crypto.StringDecryptor
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class RecurrenceInput(
  val frequency: Frequency,
  val startDate: String,
  val endDate: Input<String?> = Input.absent(),
  val occurrence: Input<String?> = Input.absent(),
  val beforeHoliday: Input<Boolean?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { with(it) {
    // Frequency is sent as its rawValue string, not as the enum object itself.
    writeString(StringDecryptor.decrypt(26293), frequency.rawValue)
    writeString(StringDecryptor.decrypt(26294), startDate)
    // Optional fields are only written when they were explicitly set
    if(endDate.defined) {
      // A field defined with a null value still reaches this call and passes null to the writer
      // instead of being skipped.
      writeString(StringDecryptor.decrypt(26295), endDate.value)
    }
    if(occurrence.defined) {
      writeString(StringDecryptor.decrypt(26296), occurrence.value)
    }
    if(beforeHoliday.defined) {
      writeBoolean(StringDecryptor.decrypt(26297), beforeHoliday.value)
    }
  } }

  override fun hashCode(): Int {
    // Folds the five fields with multiplier 31, hashing the Optional wrappers themselves so the
    // hash matches equals, which also compares the wrappers.
    var result = frequency.hashCode()
    result = 31 * result + (startDate.hashCode())
    result = 31 * result + (endDate.hashCode())
    result = 31 * result + (occurrence.hashCode())
    result = 31 * result + (beforeHoliday.hashCode())
    return result
  }

  override fun toString(): String =
      """${StringDecryptor.decrypt(45932)}${frequency}${StringDecryptor.decrypt(45933)}${startDate}${StringDecryptor.decrypt(45934)}${endDate}${StringDecryptor.decrypt(45935)}${occurrence}${StringDecryptor.decrypt(45936)}${beforeHoliday}${StringDecryptor.decrypt(45937)}"""

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RecurrenceInput) return false
    if (this.frequency != other.frequency) return false
    if (this.startDate != other.startDate) return false
    if (this.endDate != other.endDate) return false
    if (this.occurrence != other.occurrence) return false
    if (this.beforeHoliday != other.beforeHoliday) return false
    return true
  }
}
