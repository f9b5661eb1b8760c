/*
 * Builds one category entry by reading its __typename and then its embedded Budget fragment, and
 * wraps the Budget in the Fragments holder.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object CategoryBudgetReader : Function1<ResponseReader, Budgets.CategoryBudget> {
  override fun invoke(reader: ResponseReader): Budgets.CategoryBudget {
    // Both reads are forced non-null, so a missing typename or fragment aborts parsing of the
    // whole list.
    val typename = reader.readString(Budgets.CategoryBudget.RESPONSE_FIELDS[0])!!
    val budget = reader.readFragment(
        Budgets.CategoryBudget.Fragments.RESPONSE_FIELDS[0],
        CategoryBudgetFragmentsBudgetReader)!!
    return Budgets.CategoryBudget(
      typename,
      Budgets.CategoryBudget.Fragments(budget)
    )
  }
}
