/*
 * Passes a Budgets value to a response writer, in the order of Budgets.RESPONSE_FIELDS.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.BudgetsWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BudgetsMarshaller(val budgets: Budgets) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val responseFields = Budgets.RESPONSE_FIELDS
        writer.writeString(responseFields[0], budgets.__typename)
        writer.writeString(responseFields[1], budgets.id)
        writer.writeList(responseFields[2], budgets.categoryBudgets, CategoryBudgetsWriter)
        // totalBudget is always wrapped in BudgetsWriter, with no null branch.
        writer.writeObject(responseFields[3], BudgetsWriter(budgets.totalBudget))
        // enabled is the only value in this file passed through writer.d.
        writer.writeBoolean(responseFields[4], budgets.enabled)
    }
}
