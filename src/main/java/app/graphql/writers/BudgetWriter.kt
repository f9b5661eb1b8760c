/*
 * Hands a Budget's id, name and currency with FIELDS[0] to FIELDS[2] to writer.a, then its amount,
 * always wrapped in a BudgetNodeWriter, under FIELDS[3] to writer.c.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Budget
import apollo.reader.k_2
import apollo.reader.p_2

class BudgetWriter(
    val budget: Budget
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(Budget.FIELDS[0], budget.id)
        writer.a(Budget.FIELDS[1], budget.name)
        writer.a(Budget.FIELDS[2], budget.currency)
        writer.c(Budget.FIELDS[3], BudgetNodeWriter(budget.amount))
    }
}
