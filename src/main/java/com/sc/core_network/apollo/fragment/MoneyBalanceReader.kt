/*
 * Reads an ItemAllFields.MoneyItemAmount from its __typename string and a DisplayBalanceFields
 * fragment, which is wrapped in MoneyItemAmountFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object MoneyBalanceReader : Function1<ResponseReader, ItemAllFields.MoneyItemAmount> {
  override fun invoke(reader: ResponseReader): ItemAllFields.MoneyItemAmount {
    // Both values pass through !!, so a missing type name or fragment throws NullPointerException
    // instead of producing an amount.
    return ItemAllFields.MoneyItemAmount(
      label = reader.readString(ItemAllFields.MoneyItemAmount.allFields[0])!!,
      `fragment` = ItemAllFields.MoneyItemAmount.MoneyItemAmountFragment(
          reader.readFragment<DisplayBalanceFields>(ItemAllFields.MoneyItemAmount.MoneyItemAmountFragment.allFields[0],
              DisplayBalanceFieldsReader)!!
      )
    )
  }
}
