/*
 * Writes DisableBudgetsMutation's result object back as a response object (the writing side of its
 * Data, as the generated operations' marshallers do): its __typename and, as the Budgets fragment
 * spread, the fragment's own scalar fields.
 */
package marshalling

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.Budgets
import com.sc.feature_insights.apollo.DisableBudgetsMutation

class DisableBudgetsMarshaller(private val disableBudgets: DisableBudgetsMutation.DisableBudgets) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(DisableBudgetsMutation.DisableBudgets.FIELDS[0], disableBudgets.__typename)
        val budgets = disableBudgets.fragments.budgets
        writer.writeFragment(ResponseFieldMarshaller { fragmentWriter ->
            fragmentWriter.writeString(Budgets.RESPONSE_FIELDS[0], budgets.__typename)
            fragmentWriter.writeString(Budgets.RESPONSE_FIELDS[1], budgets.id)
            fragmentWriter.writeBoolean(Budgets.RESPONSE_FIELDS[4], budgets.enabled)
        })
    }
}
