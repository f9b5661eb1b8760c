/*
 * Writes a Budgets.TotalBudget: its type name into slot 0, then its budget fragment through
 * BudgetFragmentMarshaller, as CategoryBudgetMarshaller does for a category budget.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Budgets
import marshal.BudgetFragmentMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BudgetsWriter (
  val budgets: Budgets.TotalBudget
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(Budgets.TotalBudget.RESPONSE_FIELDS[0], budgets.__typename)
    val fragments = budgets.fragments
    // Here the budget is reached through fragments.budget, whereas BudgetsItemWriter reads
    // budget.fragment.
    val budget = fragments.budget
    writer.writeFragment(BudgetFragmentMarshaller(budget))
  }
}
