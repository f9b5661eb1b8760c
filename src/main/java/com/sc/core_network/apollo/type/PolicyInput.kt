/*
 * Writes a policy input to the writer: provider, policy number and type are always written, and
 * category is written only when defined. Each field key comes from StringLookup by a numeric id.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class PolicyInput(
  val provider: String,
  val category: Input<InsuranceCategory?> = Input.absent(),
  val policyNumber: String,
  val type: InsuranceType
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      writer.writeString(StringLookup.lookup(31025), provider)
      // 任意項目は値が設定されている場合のみ書き出す
      if (category.defined) {
        // Category is nullable, so a defined category holding null still calls writeString with
        // null instead of being skipped.
        writer.writeString(StringLookup.lookup(31026), category.value?.rawValue)
      }
      writer.writeString(StringLookup.lookup(31027), policyNumber)
      // Type is required, so its rawValue is always written.
      writer.writeString(StringLookup.lookup(31028), type.rawValue)
    }
  }
}
