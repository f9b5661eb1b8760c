/*
 * Writes SetBudgetsMutation's budgets as input, handing each budget's marshaller to the list
 * writer in list order. SetBudgetsMutationVariables.b creates this marshaller.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import eqwhbtf.an_2

class VariablesMarshaller(val mutation: SetBudgetsMutation) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeList(an_2.a(11944)) { listItemWriter ->
            mutation.budgets.forEach {
                listItemWriter.writeObject(it.marshaller())
            }
        }
    }
}
