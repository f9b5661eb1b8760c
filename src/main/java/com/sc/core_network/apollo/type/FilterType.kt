/*
 * Wraps one optional product type, which is written only when flagged, and gives it a short
 * labelled toString.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class FilterType(
  public val productType: Input<ProductTypes?> = Input.absent(),
) : InputType {
  public override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Written only when flagged as defined; the enum goes out as its raw value.
      if(productType.defined) {
        // A flagged null productType sends null through the safe call instead of a raw value.
        writer.writeString(StringLookup.lookup(19378), productType.value?.rawValue)
      }
    }
  }

  public override fun toString(): String = buildString {
    val _productType = productType
    append(StringLookup.lookup(18163))
    append(_productType)
    append(StringLookup.lookup(18164))
  }
}
