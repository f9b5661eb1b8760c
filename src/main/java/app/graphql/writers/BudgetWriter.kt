/*
 * Hands a Budget's id, name and currency with FIELDS[0] to FIELDS[2] to writer.a, then its amount,
 * always wrapped in a BudgetNodeWriter, under FIELDS[3] to writer.c.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Budget
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BudgetWriter(
    val budget: Budget
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Budget.FIELDS[0], budget.id)
        writer.writeString(Budget.FIELDS[1], budget.name)
        writer.writeString(Budget.FIELDS[2], budget.currency)
        writer.writeObject(Budget.FIELDS[3], BudgetNodeWriter(budget.amount))
    }
}
