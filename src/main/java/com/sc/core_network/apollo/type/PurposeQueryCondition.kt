/*
 * Writes payment purpose query filters as four optional strings, each sent only when defined, with
 * keys from StringLookup by a numeric id. A condition built with defaults writes nothing.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class PurposeQueryCondition(
  val paymentType: Input<String?> = Input.absent(),
  val payeeCountry: Input<String?> = Input.absent(),
  val accountTypeCode: Input<String?> = Input.absent(),
  val subPaymentType: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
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
