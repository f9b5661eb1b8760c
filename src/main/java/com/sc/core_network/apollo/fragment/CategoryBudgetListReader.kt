/*
 * Connects list items to CategoryBudgetReader, so Budgets.invoke can parse each categoryBudgets
 * element with the single-object reader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object CategoryBudgetListReader : Function1<l_2.a_2, Budgets.CategoryBudget> {
  override fun invoke(reader: l_2.a_2): Budgets.CategoryBudget =
      reader.a(CategoryBudgetReader)
}
