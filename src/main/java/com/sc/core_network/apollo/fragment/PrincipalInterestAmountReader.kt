/*
 * Reads an ItemAllFields.DepositTermAmount from a ResponseReader: the __typename string first,
 * then a DisplayBalanceFields fragment wrapped in DepositTermAmountFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object PrincipalInterestAmountReader : Function1<ResponseReader, ItemAllFields.DepositTermAmount> {
  override fun invoke(reader: ResponseReader): ItemAllFields.DepositTermAmount {
    // It reads the same DisplayBalanceFields fragment as the money readers, and a null type name
    // or fragment throws NullPointerException through !!.
    return ItemAllFields.DepositTermAmount(
      label = reader.readString(ItemAllFields.DepositTermAmount.allFields[0])!!,
      `fragment` = ItemAllFields.DepositTermAmount.DepositTermAmountFragment(
          reader.readFragment<DisplayBalanceFields>(ItemAllFields.DepositTermAmount.DepositTermAmountFragment.allFields[0],
              DisplayBalanceFieldsReader)!!
      )
    )
  }
}
