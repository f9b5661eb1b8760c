/*
 * Writes portfolio query filters, all of them optional, so a condition built with defaults writes
 * no fields at all. Each key comes from StringLookup by a numeric id.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class PortfolioQueryCondition(
  val businessType: Input<BusinessType> = Input.absent(),
  val transferType: Input<TransferType> = Input.absent(),
  val segmentCode: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      // 任意項目は値が設定されている場合のみ書き出す
      if (businessType.defined) {
        // Enum filters are sent as their rawValue string; a defined Optional holding null passes
        // null through the safe call.
        writer.writeString(StringLookup.lookup(6485), businessType.value?.rawValue)
      }
      if (transferType.defined) {
        writer.writeString(StringLookup.lookup(6486), transferType.value?.rawValue)
      }
      if (segmentCode.defined) {
        writer.writeString(StringLookup.lookup(6487), segmentCode.value)
      }
    }
  }
}
