/*
 * Writes a Budgets.TotalBudget: its id into slot 0, then its budget fragment through
 * DynamicStringValueItemFragment, just as BudgetsItemWriter does for a category budget.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.Budgets

class BudgetsWriter (
  val budgets: Budgets.TotalBudget
) : FragmentMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(Budgets.TotalBudget.fields.get(0), budgets.id)
    val fragments = budgets.fragments
    // Here the budget is reached through fragments.budget, whereas BudgetsItemWriter reads
    // budget.fragment.
    val budget = fragments.budget
    writer.writeFragment(DynamicStringValueItemFragment(budget))
  }
}
