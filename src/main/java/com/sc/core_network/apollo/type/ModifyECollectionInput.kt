/*
 * Serializes a modification request keyed by a required master receipt number plus five optional
 * fields. The marshaller writes the receipt number first, then each optional field only when its
 * defined flag is set, with keys from StringLookup.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import graphql.GraphQLInput
import graphql.Optional
import apollo.reader.InputMarshaller

data class ModifyECollectionInput(
    val masterReceiptNumber: String,
    val expiryDate: Optional<String?> = Optional(null, false),
    val maximumLimit: Optional<String?> = Optional(null, false),
    val debBankAccountCurrency: Optional<String?> = Optional(null, false),
    val debBankAccountNumber: Optional<String?> = Optional(null, false),
    val hostStatusCode: Optional<String?> = Optional(null, false)
) : GraphQLInput {
    override fun marshaller(): InputMarshaller = InputMarshaller { writer ->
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
