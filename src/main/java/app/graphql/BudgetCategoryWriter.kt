/*
 * Writes a GetBudgetCategoriesQuery.Category2 as four fields in FIELDS order: typename, categoryId
 * and categoryName as strings, then the nested budget as an object.
 */
package app.graphql

import com.sc.feature_insights.apollo.GetBudgetCategoriesQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BudgetCategoryWriter(private val budgetCategory: GetBudgetCategoriesQuery.Category2) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = GetBudgetCategoriesQuery.Category2.FIELDS
        writer.writeString(fields[0], budgetCategory.typename)
        writer.writeString(fields[1], budgetCategory.categoryId)
        writer.writeString(fields[2], budgetCategory.categoryName)
        // A new BudgetCategoryRefWriter marshals the nested budget, so its typename and balance
        // fragment end up inside the object written under fields[3].
        writer.writeObject(fields[3], BudgetCategoryRefWriter(budgetCategory.budget))
    }
}
