/*
 * Passes a Budgets value to a p_2 writer, in the order of Budgets.fields.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.BudgetsWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BudgetsMarshaller(val budgets: Budgets) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val f = Budgets.fields
        writer.writeString(f[0], budgets.id)
        writer.writeString(f[1], budgets.name)
        writer.writeList(f[2], budgets.categoryBudgets, CategoryBudgetWriter)
        // totalBudget is always wrapped in BudgetsWriter, with no null branch.
        writer.writeObject(f[3], BudgetsWriter(budgets.totalBudget))
        // enabled is the only value in this file passed through writer.d.
        writer.writeBoolean(f[4], budgets.enabled)
    }
}
