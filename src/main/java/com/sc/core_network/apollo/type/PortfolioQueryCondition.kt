/*
 * Writes portfolio query filters, all of them optional, so a condition built with defaults writes
 * no fields at all. Each key comes from StringLookup by a numeric id.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import graphql.GraphQLInput
import graphql.Optional
import apollo.reader.InputMarshaller

data class PortfolioQueryCondition(
  val businessType: Optional<BusinessType> = Optional(null, false),
  val transferType: Optional<TransferType> = Optional(null, false),
  val segmentCode: Optional<String> = Optional(null, false)
) : GraphQLInput {
  override fun marshaller(): InputMarshaller {
    return InputMarshaller { writer ->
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
