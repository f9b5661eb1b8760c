/*
 * Writes a GetBudgetCategoriesQuery.Budget2: the typename goes to FIELDS[0], and the
 * displayBalanceFields fragment is then handed to FragmentWriter along with the same writer.
 */
package app.graphql

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import app.graphql.writers.FragmentWriter
import com.sc.feature_insights.apollo.GetBudgetCategoriesQuery

class BudgetCategoryRefWriter(private val category: GetBudgetCategoriesQuery.Budget2) : FragmentMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetBudgetCategoriesQuery.Budget2.FIELDS[0], category.typename)
        val amount = category.fragments.displayBalanceFields

        FragmentWriter.write(amount, amount, writer)
    }
}
