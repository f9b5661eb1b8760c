/*
 * Carries home insurance parameters as GraphQL input made of three Optional strings. The
 * marshaller walks them in declaration order, skips any that are not defined, and names each
 * written field through StringLookup by number.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class HomeInsuranceParamData(
    val provider: Input<String> = Input.absent(),
    val category: Input<String> = Input.absent(),
    val policyNumber: Input<String> = Input.absent()
) : InputType {
    // Only fields that were explicitly set are written.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (provider.defined) {
            // If none of the three fields is defined, the marshaller writes nothing at all.
            writer.writeString(StringLookup.get(30329), provider.value)
        }
        if (category.defined) {
            writer.writeString(StringLookup.get(30330), category.value)
        }
        if (policyNumber.defined) {
            writer.writeString(StringLookup.get(30331), policyNumber.value)
        }
    }
}
