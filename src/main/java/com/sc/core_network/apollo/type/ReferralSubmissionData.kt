/*
 * Wraps a service request id and a message as a GraphQL input; the marshaller always writes both
 * required fields, in that order.
 */
package com.sc.core_network.apollo.type

import crypto.StringDecryptor
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ReferralSubmissionData(
  val serviceRequestId: String,
  val message: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { with(it) {
    writeString(StringDecryptor.decrypt(28642), serviceRequestId)
    writeString(StringDecryptor.decrypt(28643), message)
  } }

  override fun toString(): String =
      """${StringDecryptor.decrypt(39578)}${serviceRequestId}${StringDecryptor.decrypt(39579)}${message}${StringDecryptor.decrypt(39580)}"""

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ReferralSubmissionData) return false
    if (this.serviceRequestId != other.serviceRequestId) return false
    if (this.message != other.message) return false
    return true
  }

  override fun hashCode(): Int {
    // Folds the same two fields that equals compares, using multiplier 31; for example, id "a" and
    // message "b" give 97*31+98 = 3105.
    var result = serviceRequestId.hashCode()
    result = 31 * result + (message.hashCode())
    return result
  }
}
