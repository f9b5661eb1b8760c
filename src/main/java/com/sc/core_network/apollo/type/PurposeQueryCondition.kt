/*
 * Writes payment purpose query filters as four optional strings, each sent only when defined, with
 * keys from StringLookup by a numeric id. A condition built with defaults writes nothing.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import graphql.GraphQLInput
import graphql.Optional
import apollo.reader.InputMarshaller

data class PurposeQueryCondition(
  val paymentType: Optional<String?> = Optional(null, false),
  val payeeCountry: Optional<String?> = Optional(null, false),
  val accountTypeCode: Optional<String?> = Optional(null, false),
  val subPaymentType: Optional<String?> = Optional(null, false)
) : GraphQLInput {
  override fun marshaller(): InputMarshaller {
    return InputMarshaller { writer ->
      // 任意項目は値が設定されている場合のみ書き出す
      if (paymentType.defined) {
        // Values are String?, so a defined Optional can carry null, which goes to writeString
        // instead of being skipped; only defined set to false leaves the field out.
        writer.writeString(StringLookup.lookup(23223), paymentType.value)
      }
      if (payeeCountry.defined) {
        writer.writeString(StringLookup.lookup(23224), payeeCountry.value)
      }
      if (accountTypeCode.defined) {
        writer.writeString(StringLookup.lookup(23225), accountTypeCode.value)
      }
      if (subPaymentType.defined) {
        writer.writeString(StringLookup.lookup(23226), subPaymentType.value)
      }
    }
  }
}
