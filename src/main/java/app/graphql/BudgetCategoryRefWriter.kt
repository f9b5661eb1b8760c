/*
 * Writes a GetBudgetCategoriesQuery.Budget2: the typename goes to FIELDS[0], and the
 * displayBalanceFields fragment is then handed to FragmentWriter along with the same writer.
 */
package app.graphql

import app.graphql.writers.FragmentWriter
import com.sc.feature_insights.apollo.GetBudgetCategoriesQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BudgetCategoryRefWriter(private val category: GetBudgetCategoriesQuery.Budget2) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetBudgetCategoriesQuery.Budget2.FIELDS[0], category.typename)
        val amount = category.fragments.displayBalanceFields

        FragmentWriter.write(amount, amount, writer)
    }
}
