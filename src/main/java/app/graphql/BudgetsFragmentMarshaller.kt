/*
 * Writes the disable-budgets mutation result: first its typename, then its budgets fragment
 * through the shared BudgetsMarshaller.
 */
package app.graphql

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseFieldWriter
import com.sc.core_network.apollo.fragment.BudgetsMarshaller
import com.sc.feature_insights.apollo.DisableBudgetsMutation

class BudgetsFragmentMarshaller(val fragmentData: DisableBudgetsMutation.DisableBudgets) :
    FragmentMarshaller {

    override fun marshal(writer: ResponseFieldWriter) {
        writer.writeString(DisableBudgetsMutation.DisableBudgets.FIELDS[0], fragmentData.typename)
        val fragments = fragmentData.fragments
        // Delegating to BudgetsMarshaller gives this result the same budgets output as
        // BudgetsWrapperMarshaller gives the set-budgets result.
        fragments.budgets.let { budgets ->
            writer.writeFragment(BudgetsMarshaller(budgets))
        }
    }
}
