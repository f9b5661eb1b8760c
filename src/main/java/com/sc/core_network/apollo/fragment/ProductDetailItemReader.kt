/*
 * Builds one HoldingDetail.Field, and ProductDetailFieldsReader calls it once for each item. The
 * FIELDS[0] value becomes typename, and FieldItemAllFieldsReader supplies the fragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object ProductDetailItemReader : Function1<ResponseReader, HoldingDetail.Field> {
  public override fun invoke(reader: ResponseReader): HoldingDetail.Field {
    val typename = reader.readString(HoldingDetail.Field.FIELDS[0])!!
    // Both this call and the one above end in !!, so a null from either throws
    // NullPointerException.
    val itemAllFields = reader.readFragment(HoldingDetail.Field.Fragments.FIELDS[0],
        FieldItemAllFieldsReader)!!
    return HoldingDetail.Field(
      typename,
      HoldingDetail.Field.Fragments(
      itemAllFields
      )
    )
  }
}
