/*
 * Builds one HoldingDetail.Field, and ProductDetailFieldsReader calls it once for each item. The
 * FIELDS[0] value becomes typename, and FieldItemAllFieldsReader supplies the fragment.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object ProductDetailItemReader : Function1<l_2, HoldingDetail.Field> {
  public override fun invoke(reader: l_2): HoldingDetail.Field {
    val typename = reader.f(HoldingDetail.Field.FIELDS[0])!!
    // Both this call and the one above end in !!, so a null from either throws
    // NullPointerException.
    val itemAllFields = reader.a(HoldingDetail.Field.Fragments.FIELDS[0],
        FieldItemAllFieldsReader)!!
    return HoldingDetail.Field(
      typename,
      HoldingDetail.Field.Fragments(
      itemAllFields
      )
    )
  }
}
