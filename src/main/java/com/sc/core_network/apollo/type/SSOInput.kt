/*
 * Carries a required system string, an optional card suffix and an optional list of InputMap
 * entries as a GraphQL input. The marshaller writes system first, then each Optional only when it
 * is defined. The list goes out through the private InputMapListWriter, which marshals each
 * element with that element's own marshaller.
 */
package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import crypto.StringDecryptor

data class SSOInput(
  val system: String,
  val cardSuffixNum: Input<String?> = Input.absent(),
  val dynamicParameters: Input<List<InputMap?>?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
    it.writeString(StringDecryptor.decrypt(43109), system)
    // Optional fields are only written when they were explicitly set
    if(cardSuffixNum.defined) {
      it.writeString(StringDecryptor.decrypt(43110), cardSuffixNum.value)
    }
    if(dynamicParameters.defined) {
      // Copying the value into a local lets the null check smart-cast it; a list that is defined
      // but null is written as null, not as an empty list.
      val __value = dynamicParameters.value
      it.writeList(StringDecryptor.decrypt(43111), if (__value != null) InputMapListWriter(__value) else null)
    }
  }

  override fun hashCode(): Int {
    var result = system.hashCode()
    result = 31 * result + (cardSuffixNum.hashCode())
    result = 31 * result + (dynamicParameters.hashCode())
    return result
  }

  override fun toString(): String =
      """${StringDecryptor.decrypt(41150)}${system}${StringDecryptor.decrypt(41151)}${cardSuffixNum}${StringDecryptor.decrypt(41152)}${dynamicParameters}${StringDecryptor.decrypt(41153)}"""

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SSOInput) return false
    if (this.system != other.system) return false
    if (this.cardSuffixNum != other.cardSuffixNum) return false
    if (this.dynamicParameters != other.dynamicParameters) return false
    return true
  }

  private class InputMapListWriter(
    private val list: List<InputMap?>
  ) : InputFieldWriter.ListWriter {
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      // Null elements are passed on as writeObject(null) instead of being dropped.
      list.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
  }
}
