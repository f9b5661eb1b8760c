/*
 * Connects list items to CategoryBudgetReader, so Budgets.invoke can parse each categoryBudgets
 * element with the single-object reader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object CategoryBudgetListReader : Function1<ResponseReader.ListItemReader, Budgets.CategoryBudget> {
  override fun invoke(reader: ResponseReader.ListItemReader): Budgets.CategoryBudget =
      reader.readObject(CategoryBudgetReader)
}
