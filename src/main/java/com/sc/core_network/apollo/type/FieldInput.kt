/*
 * Pairs an optional field name with an optional field value and writes each under a StringLookup
 * key only when its h_2 b flag is true. toString wraps both wrappers in looked-up label text.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class FieldInput(
    public val fieldName: Input<String?> = Input.absent(),
    public val fieldValue: Input<String?> = Input.absent()
) : InputType {
    public override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // Only inputs flagged as defined are written.
            if (fieldName.defined) {
                writer.writeString(StringLookup.lookup(19414), fieldName.value)
            }
            if (fieldValue.defined) {
                // The two checks are independent, so a value can be sent without a name, or a name
                // without a value.
                writer.writeString(StringLookup.lookup(19415), fieldValue.value)
            }
        }
    }

    public override fun toString(): String = buildString {
        val _fieldName = fieldName
        val _fieldValue = fieldValue
        append(StringLookup.lookup(36121))
        append(_fieldName)
        append(StringLookup.lookup(36122))
        append(_fieldValue)
        append(StringLookup.lookup(36123))
    }
}
