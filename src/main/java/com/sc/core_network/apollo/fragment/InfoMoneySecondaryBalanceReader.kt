/*
 * Reads an ItemAllFields.InfoMoneyItemOptionalValue by taking its __typename and a
 * DisplayBalanceFields fragment, then wrapping the fragment in InfoMoneyItemOptionalValueFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object InfoMoneySecondaryBalanceReader : Function1<ResponseReader, ItemAllFields.InfoMoneyItemOptionalValue>
    {
  override fun invoke(reader: ResponseReader): ItemAllFields.InfoMoneyItemOptionalValue {
    // The fragment read is forced with !!, so this reader returns only when the response carries a
    // DisplayBalanceFields fragment; a null fragment throws NullPointerException.
    return ItemAllFields.InfoMoneyItemOptionalValue(
      label = reader.readString(ItemAllFields.InfoMoneyItemOptionalValue.allFields[0])!!,
      `fragment` = ItemAllFields.InfoMoneyItemOptionalValue.InfoMoneyItemOptionalValueFragment(
          reader.readFragment<DisplayBalanceFields>(ItemAllFields.InfoMoneyItemOptionalValue.InfoMoneyItemOptionalValueFragment.allFields[0],
              DisplayBalanceFieldsReader)!!
      )
    )
  }
}
