/*
 * Exposes SetBudgetsMutation's variables: b returns a VariablesMarshaller over the mutation, and c
 * returns a single-entry map holding mutation.budgets.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import eqwhbtf.an_2

class SetBudgetsMutationVariables(val mutation: SetBudgetsMutation) : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
        return VariablesMarshaller(mutation)
    }

    override fun valueMap(): Map<String, Any> {
        // A new map is built on every call, so changing the returned map never affects later
        // calls.
        return mutableMapOf<String, Any>().apply {
            put(an_2.a(11944), mutation.budgets)
        }
    }
}
