/*
 * Writes a Budgets.CategoryBudget: its typename into slot 0, then its budget's nested Budget through
 * BudgetFragmentMarshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Budgets
import marshal.BudgetFragmentMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BudgetsItemWriter (
  val budgets: Budgets.CategoryBudget
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(Budgets.CategoryBudget.RESPONSE_FIELDS.get(0), budgets.__typename)
    val budget = budgets.budget
    // budget and its fragment are read without null checks, so both are non-null at this point.
    val fragment = budget.budget
    writer.writeFragment(BudgetFragmentMarshaller(fragment))
  }
}
