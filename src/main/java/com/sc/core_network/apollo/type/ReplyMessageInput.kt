/*
 * Builds the GraphQL input for replying to a message: the marshaller writes the message id and
 * then the reply body, and both are required.
 */
package com.sc.core_network.apollo.type

import crypto.StringDecryptor
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ReplyMessageInput(
  val messageID: String,
  val body: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { with(it) {
    // The id goes through writeCustom tagged with CustomType.ID, so the writer treats it as the ID
    // scalar and not as a plain String.
    writeCustom(StringDecryptor.decrypt(31945), CustomType.ID, messageID)
    writeString(StringDecryptor.decrypt(31946), body)
  } }

  override fun toString(): String =
      """${StringDecryptor.decrypt(20749)}${messageID}${StringDecryptor.decrypt(20750)}${body}${StringDecryptor.decrypt(20751)}"""

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ReplyMessageInput) return false
    if (this.messageID != other.messageID) return false
    if (this.body != other.body) return false
    return true
  }

  override fun hashCode(): Int {
    var result = messageID.hashCode()
    result = 31 * result + (body.hashCode())
    return result
  }
}
