/*
 * Builds a TotalPremiumPaid from the reader's current object by reading its __typename string,
 * then its DisplayBalanceFields fragment through TotalPremiumPaidDisplayBalanceFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.fragment.ItemFragment.ManagerRef as TotalPremiumPaid
import com.apollographql.apollo.api.internal.ResponseReader

internal object TotalPremiumPaidReader: (ResponseReader) -> TotalPremiumPaid {
  override operator fun invoke(reader: ResponseReader): TotalPremiumPaid {
    // Both values are forced with !!, so a null typename or fragment throws NullPointerException
    // and no TotalPremiumPaid is returned.
    val __typename = reader.readString(TotalPremiumPaid.fields[0])!!
    val displayBalanceFields = reader.readFragment<DisplayBalanceFields>(TotalPremiumPaid.ManagerRefFragment.fields[0]!!) {
      reader -> TotalPremiumPaidDisplayBalanceFieldsReader(reader)
    }!!
    return TotalPremiumPaid(
      typename = __typename,
      fragment = TotalPremiumPaid.ManagerRefFragment(
        fragment = displayBalanceFields
      )
    )
  }
}
