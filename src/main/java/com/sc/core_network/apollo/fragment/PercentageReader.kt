/*
 * Reads an ItemAllFields.PercentageItemValue by taking the __typename string, then a
 * PercentageFields fragment that is wrapped in PercentageItemValueFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object PercentageReader : Function1<ResponseReader, ItemAllFields.PercentageItemValue> {
  override fun invoke(reader: ResponseReader): ItemAllFields.PercentageItemValue {
    // It reads PercentageFields instead of the DisplayBalanceFields used by the balance readers,
    // and both reads throw through !! when null.
    return ItemAllFields.PercentageItemValue(
      label = reader.readString(ItemAllFields.PercentageItemValue.allFields[0])!!,
      `fragment` = ItemAllFields.PercentageItemValue.PercentageItemValueFragment(
          reader.readFragment<Money2>(ItemAllFields.PercentageItemValue.PercentageItemValueFragment.allFields[0],
              PercentageFieldsReader)!!
      )
    )
  }
}
