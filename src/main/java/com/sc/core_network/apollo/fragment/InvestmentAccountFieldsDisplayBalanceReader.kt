/*
 * Builds a DisplayBalance from the reader: the string at fields[0], then a fragment parsed by
 * DisplayBalanceFieldsReader and wrapped in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object InvestmentAccountFieldsDisplayBalanceReader : Function1<ResponseReader, InvestmentAccountFields.DisplayBalance> {
  override fun invoke(reader: ResponseReader): InvestmentAccountFields.DisplayBalance {
    val r = InvestmentAccountFields.DisplayBalance.fields

    val typename = reader.readString(r[0])!!
    // The !! makes an absent fragment throw instead of producing a DisplayBalance without one.
    val fragments = reader.readFragment(InvestmentAccountFields.DisplayBalance.Fragments.fields[0]) { reader ->
          DisplayBalanceFieldsReader(reader)
      }!!.let { displayBalanceFields ->
    InvestmentAccountFields.DisplayBalance.Fragments(displayBalanceFields)
    }
    return InvestmentAccountFields.DisplayBalance(
typename, fragments
)
  }
}
