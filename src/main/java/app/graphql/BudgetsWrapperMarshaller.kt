/*
 * Writes the set-budgets mutation result: its typename, then its budgets fragment through
 * BudgetsMarshaller, the same path BudgetsFragmentMarshaller uses for disabled budgets.
 */
package app.graphql

import com.sc.core_network.apollo.fragment.BudgetsMarshaller
import com.sc.feature_insights.apollo.SetBudgetsMutation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BudgetsWrapperMarshaller(val setBudgets: SetBudgetsMutation.SetBudgets) :
    ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        // This type exposes its field list as RESPONSE_FIELDS rather than FIELDS, and index 0
        // holds the typename.
        writer.writeString(SetBudgetsMutation.SetBudgets.RESPONSE_FIELDS[0], setBudgets.__typename)
        val fragments = setBudgets.fragments
        fragments.budgets.let { budgets ->
            writer.writeFragment(BudgetsMarshaller(budgets))
        }
    }
}
