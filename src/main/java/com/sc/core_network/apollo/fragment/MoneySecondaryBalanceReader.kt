/*
 * Reads an ItemAllFields.MoneyItemOptionalValue from the __typename string and a
 * DisplayBalanceFields fragment wrapped in MoneyItemOptionalValueFragment, the same shape as the
 * info-money secondary reader but with a different fragment INSTANCE.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object MoneySecondaryBalanceReader : Function1<ResponseReader, ItemAllFields.MoneyItemOptionalValue> {
  override fun invoke(reader: ResponseReader): ItemAllFields.MoneyItemOptionalValue {
    // The fragment is required: the result of readFragment is forced with !!, so a null fragment
    // throws.
    return ItemAllFields.MoneyItemOptionalValue(
      label = reader.readString(ItemAllFields.MoneyItemOptionalValue.allFields[0])!!,
      `fragment` = ItemAllFields.MoneyItemOptionalValue.MoneyItemOptionalValueFragment(
          reader.readFragment<DisplayBalanceFields>(ItemAllFields.MoneyItemOptionalValue.MoneyItemOptionalValueFragment.allFields[0],
              DisplayBalanceFieldsReader)!!
      )
    )
  }
}
