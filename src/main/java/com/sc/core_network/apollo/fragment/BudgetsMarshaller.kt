/*
 * Passes a Budgets value to a p_2 writer, in the order of Budgets.fields.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.k_2
import apollo.reader.p_2
import app.graphql.writers.BudgetsWriter

class BudgetsMarshaller(val budgets: Budgets) : k_2 {
    override fun a(writer: p_2) {
        val f = Budgets.fields
        writer.a(f[0], budgets.id)
        writer.a(f[1], budgets.name)
        writer.g(f[2], budgets.categoryBudgets, CategoryBudgetWriter)
        // totalBudget is always wrapped in BudgetsWriter, with no null branch.
        writer.c(f[3], BudgetsWriter(budgets.totalBudget))
        // enabled is the only value in this file passed through writer.d.
        writer.d(f[4], budgets.enabled)
    }
}
