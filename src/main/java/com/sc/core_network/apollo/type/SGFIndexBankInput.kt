/*
 * Pairs an id with a selected flag as a GraphQL input; the marshaller writes them as a string and
 * a boolean, and equals, hashCode and toString use both fields.
 */
package com.sc.core_network.apollo.type

import crypto.StringDecryptor
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class SGFIndexBankInput(
  val id: String,
  val isSelected: Boolean
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { with(it) {
    writeString(StringDecryptor.decrypt(7623), id)
    writeBoolean(StringDecryptor.decrypt(7624), isSelected)
  } }

  override fun hashCode(): Int {
    // With id "a", whose hash is 97, a selected entry hashes to 97*31+1 = 3008 and an unselected
    // one to 3007, so the flag always changes the result.
    var result = id.hashCode()
    // The flag contributes 1 when set and 0 otherwise
    result = 31 * result + (if (isSelected) 1 else 0)
    return result
  }

  override fun toString(): String =
      """${StringDecryptor.decrypt(23583)}${id}${StringDecryptor.decrypt(23584)}${isSelected}${StringDecryptor.decrypt(23585)}"""

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SGFIndexBankInput) return false
    if (this.id != other.id) return false
    if (this.isSelected != other.isSelected) return false
    return true
  }
}
