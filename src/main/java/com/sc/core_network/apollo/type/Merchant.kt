/*
 * Builds a GraphQL input for merchant details whose four fields are all optional; the marshaller
 * writes each defined field, in order, under a key looked up from StringLookup by consecutive
 * indices.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Merchant(
    val merchantName: Input<String?> = Input.absent(),
    val merchantCity: Input<String?> = Input.absent(),
    val merchantCountry: Input<String?> = Input.absent(),
    val merchantId: Input<String?> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (merchantName.defined) {
            // A field marked defined with a null value still reaches the writer, unlike an unset
            // default, which is skipped.
            writer.writeString(StringLookup.get(33235), merchantName.value)
        }
        if (merchantCity.defined) {
            writer.writeString(StringLookup.get(33236), merchantCity.value)
        }
        if (merchantCountry.defined) {
            writer.writeString(StringLookup.get(33237), merchantCountry.value)
        }
        if (merchantId.defined) {
            writer.writeString(StringLookup.get(33238), merchantId.value)
        }
    }
}
