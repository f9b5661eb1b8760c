/*
 * Pairs an optional field name with an optional field value and writes each under a StringLookup
 * key only when its h_2 b flag is true. toString wraps both wrappers in looked-up label text.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import o7.h_2
import o7.i_2
import apollo.reader.e_2
import apollo.reader.f_2

data class FieldInput(
    public val fieldName: h_2<String?> = h_2(null, false),
    public val fieldValue: h_2<String?> = h_2(null, false)
) : i_2 {
    public override fun marshaller(): e_2 = object : e_2 {
        override fun a(writer: f_2) {
            // Only inputs flagged as defined are written.
            if (fieldName.b) {
                writer.h(StringLookup.lookup(19414), fieldName.a)
            }
            if (fieldValue.b) {
                // The two checks are independent, so a value can be sent without a name, or a name
                // without a value.
                writer.h(StringLookup.lookup(19415), fieldValue.a)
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
