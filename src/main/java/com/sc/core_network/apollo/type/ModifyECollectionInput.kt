/*
 * Serializes a modification request keyed by a required master receipt number plus five optional
 * fields. The marshaller writes the receipt number first, then each optional field only when its
 * defined flag is set, with keys from StringLookup.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ModifyECollectionInput(
    val masterReceiptNumber: String,
    val expiryDate: Input<String?> = Input.absent(),
    val maximumLimit: Input<String?> = Input.absent(),
    val debBankAccountCurrency: Input<String?> = Input.absent(),
    val debBankAccountNumber: Input<String?> = Input.absent(),
    val hostStatusCode: Input<String?> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString(StringLookup.get(20405), masterReceiptNumber)
        if (expiryDate.defined) {
            writer.writeString(StringLookup.get(20406), expiryDate.value)
        }
        if (maximumLimit.defined) {
            writer.writeString(StringLookup.get(20407), maximumLimit.value)
        }
        if (debBankAccountCurrency.defined) {
            writer.writeString(StringLookup.get(20408), debBankAccountCurrency.value)
        }
        if (debBankAccountNumber.defined) {
            writer.writeString(StringLookup.get(20409), debBankAccountNumber.value)
        }
        if (hostStatusCode.defined) {
            // With every optional field left at its default, only the receipt number is written.
            writer.writeString(StringLookup.get(20410), hostStatusCode.value)
        }
    }
}
