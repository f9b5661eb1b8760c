/*
 * Wraps one optional product type, which is written only when flagged, and gives it a short
 * labelled toString.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import o7.h_2
import o7.i_2
import apollo.reader.e_2
import apollo.reader.f_2

data class FilterType(
  public val productType: h_2<ProductTypes?> = h_2(null, false),
) : i_2 {
  public override fun marshaller(): e_2 = object : e_2 {
    override fun a(writer: f_2) {
      // Written only when flagged as defined; the enum goes out as its raw value.
      if(productType.b) {
        // A flagged null productType sends null through the safe call instead of a raw value.
        writer.h(StringLookup.lookup(19378), productType.a?.rawValue)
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
