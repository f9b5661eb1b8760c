/*
 * Passes a Budgets value to a response writer, in the order of Budgets.RESPONSE_FIELDS.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.BudgetsWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BudgetsMarshaller(val budgets: Budgets) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val f = Budgets.RESPONSE_FIELDS
        writer.writeString(f[0], budgets.__typename)
        writer.writeString(f[1], budgets.id)
        writer.writeList(f[2], budgets.categoryBudgets, CategoryBudgetsWriter)
        // totalBudget is always wrapped in BudgetsWriter, with no null branch.
        writer.writeObject(f[3], BudgetsWriter(budgets.totalBudget))
        // enabled is the only value in this file passed through writer.d.
        writer.writeBoolean(f[4], budgets.enabled)
    }
}
