/*
 * Reads an ItemAllFields.DateItemValue by taking its __typename string, then a DateFields fragment
 * read through the supplied INSTANCE and wrapped in DateItemValueFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object DateItemReader : Function1<ResponseReader, ItemAllFields.DateItemValue> {
  override fun invoke(reader: ResponseReader): ItemAllFields.DateItemValue {
    // Both reads use !!, so a null type name or a null fragment throws instead of building the
    // value.
    return ItemAllFields.DateItemValue(
      label = reader.readString(ItemAllFields.DateItemValue.allFields[0])!!,
      `fragment` = ItemAllFields.DateItemValue.DateItemValueFragment(
          reader.readFragment<DateFields>(ItemAllFields.DateItemValue.DateItemValueFragment.allFields[0],
              DateFieldsReader)!!
      )
    )
  }
}
