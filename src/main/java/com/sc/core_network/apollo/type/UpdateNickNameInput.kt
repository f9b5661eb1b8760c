/*
 * Carries the arguments for a GraphQL input object that changes an account's name entry, and turns
 * them into key/value writes through the marshaller. Keys come from StringLookup by index, so each
 * field's wire key is fixed by the number passed there and not by the property name. Two fields
 * are always sent, and five are wrapped in Optional so that "not given" stays distinct from an
 * explicit null. The hand-written equals and hashCode compare the same seven fields in declaration
 * order and must be kept in step whenever a field is added.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input as Optional
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * accountNumber and name are non-null and required. Every Optional defaults to
 * Optional.absent() (null, not defined), so callers only pass the ones they want sent.
 */
data class UpdateNickNameInput(
  val accountNumber: kotlin.String,
  val productIndex: Optional<kotlin.String?> = Optional.absent(),
  val name: kotlin.String,
  val currencyCode: Optional<kotlin.String?> = Optional.absent(),
  val productCode: Optional<kotlin.String?> = Optional.absent(),
  val subProductCode: Optional<kotlin.String?> = Optional.absent(),
  val resourceId: Optional<Any?> = Optional.absent()
) : InputType {
  // Optional fields are only written when they are defined.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString(StringLookup.get(14151), accountNumber)
    // Only the defined flag is checked, not the value. Optional(null, true) still writes the key
    // and hands null to the writer, while Optional(null, false) leaves the key out entirely.
    if (productIndex.defined) {
      writer.writeString(StringLookup.get(14152), productIndex.value)
    }
    writer.writeString(StringLookup.get(14153), name)
    if (currencyCode.defined) {
      writer.writeString(StringLookup.get(14154), currencyCode.value)
    }
    if (productCode.defined) {
      writer.writeString(StringLookup.get(14155), productCode.value)
    }
    if (subProductCode.defined) {
      writer.writeString(StringLookup.get(14156), subProductCode.value)
    }
    if (resourceId.defined) {
      // resourceId is typed Any? and goes through writeCustom with CustomType.LONG rather than
      // writeString, so whatever object it holds is handed unchanged to the custom-type path.
      writer.writeCustom(StringLookup.get(14157), CustomType.LONG, resourceId.value)
    }
  }

  /**
   * Alternates eight lookup strings with the seven values. Optional fields are appended as their
   * wrapper objects, not as unwrapped values.
   */
  override fun toString(): String {
    val builder = StringBuilder()
    builder.append(StringLookup.get(18179))
    builder.append(this@UpdateNickNameInput.accountNumber)
    builder.append(StringLookup.get(18180))
    builder.append(this@UpdateNickNameInput.productIndex)
    builder.append(StringLookup.get(18181))
    builder.append(this@UpdateNickNameInput.name)
    builder.append(StringLookup.get(18182))
    builder.append(this@UpdateNickNameInput.currencyCode)
    builder.append(StringLookup.get(18183))
    builder.append(this@UpdateNickNameInput.productCode)
    builder.append(StringLookup.get(18184))
    builder.append(this@UpdateNickNameInput.subProductCode)
    builder.append(StringLookup.get(18185))
    builder.append(this@UpdateNickNameInput.resourceId)
    builder.append(StringLookup.get(18186))
    return builder.toString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateNickNameInput) return false
    val o = other as UpdateNickNameInput
    if (this@UpdateNickNameInput.accountNumber != o.accountNumber) return false
    if (this@UpdateNickNameInput.productIndex != o.productIndex) return false
    if (this@UpdateNickNameInput.name != o.name) return false
    if (this@UpdateNickNameInput.currencyCode != o.currencyCode) return false
    if (this@UpdateNickNameInput.productCode != o.productCode) return false
    if (this@UpdateNickNameInput.subProductCode != o.subProductCode) return false
    if (this@UpdateNickNameInput.resourceId != o.resourceId) return false
    return true
  }

  /**
   * The standard 31-multiplier fold, in the same field order as equals. Int overflow wraps without
   * error.
   */
  override fun hashCode(): Int {
    var result = accountNumber.hashCode()
    result = (result * 31) + `productIndex`.hashCode()
    result = (result * 31) + name.hashCode()
    result = (result * 31) + `currencyCode`.hashCode()
    result = (result * 31) + `productCode`.hashCode()
    result = (result * 31) + `subProductCode`.hashCode()
    result = (result * 31) + `resourceId`.hashCode()
    return result
  }
}
