/*
 * Builds one category entry by reading its __typename and then its embedded Budget fragment, and
 * wraps the Budget in the Fragments holder.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object CategoryBudgetReader : Function1<l_2, Budgets.CategoryBudget> {
  override fun invoke(reader: l_2): Budgets.CategoryBudget {
    // Both reads are forced non-null, so a missing typename or fragment aborts parsing of the
    // whole list.
    val typename = reader.f(Budgets.CategoryBudget.RESPONSE_FIELDS[0])!!
    val budget = reader.a(
        Budgets.CategoryBudget.Fragments.RESPONSE_FIELDS[0],
        CategoryBudgetFragmentsBudgetReader)!!
    return Budgets.CategoryBudget(
      typename,
      Budgets.CategoryBudget.Fragments(budget)
    )
  }
}
