/*
 * Reads the totalBudget object: first its __typename at index 0, then its Budget fragment through
 * TotalBudgetFragmentsBudgetReader. A null value for either throws NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object TotalBudgetReader : Function1<ResponseReader, Budgets.TotalBudget> {
  override fun invoke(reader: ResponseReader): Budgets.TotalBudget {
    val typename = reader.readString(Budgets.TotalBudget.RESPONSE_FIELDS[0])!!
    val budget = reader.readFragment(
        Budgets.TotalBudget.Fragments.RESPONSE_FIELDS[0],
        TotalBudgetFragmentsBudgetReader)!!
    return Budgets.TotalBudget(
      typename,
      Budgets.TotalBudget.Fragments(budget)
    )
  }
}
