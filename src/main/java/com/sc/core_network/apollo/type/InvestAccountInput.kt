/*
 * Builds a GraphQL input for account fields, all optional: the marshaller returns a writer
 * callback that emits, in declaration order, only fields whose Optional is marked defined. Each is
 * written under a key fetched from StringLookup by a fixed index.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class InvestAccountInput(
    val accountNumber: Input<String?> = Input.absent(),
    val currencyCode: Input<String?> = Input.absent(),
    val overdraftNumber: Input<String?> = Input.absent(),
    val wealthLendingPrdFlag: Input<String?> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (accountNumber.defined) {
            // The defaults carry defined = false, so a field left unset is omitted rather than
            // sent as null.
            writer.writeString(StringLookup.get(6355), accountNumber.value)
        }
        if (currencyCode.defined) {
            writer.writeString(StringLookup.get(6356), currencyCode.value)
        }
        if (overdraftNumber.defined) {
            writer.writeString(StringLookup.get(6357), overdraftNumber.value)
        }
        if (wealthLendingPrdFlag.defined) {
            writer.writeString(StringLookup.get(6358), wealthLendingPrdFlag.value)
        }
    }
}
