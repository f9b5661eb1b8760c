/*
 * Writes the disable-budgets mutation result: first its typename, then its budgets fragment
 * through the shared BudgetsMarshaller.
 */
package app.graphql

import com.sc.core_network.apollo.fragment.BudgetsMarshaller
import com.sc.feature_insights.apollo.DisableBudgetsMutation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BudgetsFragmentMarshaller(val fragmentData: DisableBudgetsMutation.DisableBudgets) :
    ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(DisableBudgetsMutation.DisableBudgets.FIELDS[0], fragmentData.__typename)
        val fragments = fragmentData.fragments
        // Delegating to BudgetsMarshaller gives this result the same budgets output as
        // BudgetsWrapperMarshaller gives the set-budgets result.
        fragments.budgets.let { budgets ->
            writer.writeFragment(BudgetsMarshaller(budgets))
        }
    }
}
