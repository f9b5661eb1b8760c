/*
 * Reads the totalBudget object: first its __typename at index 0, then its Budget fragment through
 * TotalBudgetFragmentsBudgetReader. A null value for either throws NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object TotalBudgetReader : Function1<l_2, Budgets.TotalBudget> {
  override fun invoke(reader: l_2): Budgets.TotalBudget {
    val typename = reader.f(Budgets.TotalBudget.RESPONSE_FIELDS[0])!!
    val budget = reader.a(
        Budgets.TotalBudget.Fragments.RESPONSE_FIELDS[0],
        TotalBudgetFragmentsBudgetReader)!!
    return Budgets.TotalBudget(
      typename,
      Budgets.TotalBudget.Fragments(budget)
    )
  }
}
