/*
 * Reads an ItemAllFields.InfoMoneyItemValue: the __typename string, then a DisplayBalanceFields
 * fragment read at InfoMoneyItemValueFragment.RESPONSE_FIELDS[0] and wrapped in
 * InfoMoneyItemValueFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object InfoMoneyBalanceReader : Function1<ResponseReader, ItemAllFields.InfoMoneyItemValue> {
  override fun invoke(reader: ResponseReader): ItemAllFields.InfoMoneyItemValue {
    // Both reads are forced with !!, so this value is never built without a balance fragment.
    return ItemAllFields.InfoMoneyItemValue(
      label = reader.readString(ItemAllFields.InfoMoneyItemValue.allFields[0])!!,
      `fragment` = ItemAllFields.InfoMoneyItemValue.InfoMoneyItemValueFragment(
          reader.readFragment<DisplayBalanceFields>(ItemAllFields.InfoMoneyItemValue.InfoMoneyItemValueFragment.allFields[0],
              DisplayBalanceFieldsReader)!!
      )
    )
  }
}
