/*
 * Reads an error fragment with one optional message and three required strings from a response
 * reader, then keeps it as an immutable value. fromResponse reads the fields positionally through
 * the companion's descriptor array, so the array order and the read order must stay in step.
 * toString, equals and hashCode cover all four properties.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringDecryptor
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment: ErrorFields.
 */
data class ErrorFields(
    val message: String?,
    val type: String,
    val code: String,
    val label: String,
) {
    companion object {
        /**
         * Four descriptors from four decrypted names. Only the first passes true as the last
         * argument, and it is the one read without !! below.
         */
        internal val fields: Array<ResponseField> = run {
            val fieldFactory = ResponseField
            val string = StringDecryptor.decrypt(14631)
            val string2 = StringDecryptor.decrypt(14632)
            val string3 = StringDecryptor.decrypt(14633)
            val string4 = StringDecryptor.decrypt(14634)
            arrayOf(
                fieldFactory.forString(string, string, null, true, null),
                fieldFactory.forString(string2, string2, null, false, null),
                fieldFactory.forString(string3, string3, null, false, null),
                fieldFactory.forString(string4, string4, null, false, null),
            )
        }

        /**
         * Reads index 0 through 3 in order and builds the value. A null from any of the last three
         * reads throws NullPointerException through !!, while message may stay null.
         */
        fun fromResponse(reader: ResponseReader): ErrorFields {
            val responseField = fields
            val _message = reader.readString(responseField[0])
            val _type = reader.readString(responseField[1])!!
            val _code = reader.readString(responseField[2])!!
            val _label = reader.readString(responseField[3])!!
            return ErrorFields(
                message = _message,
                type = _type,
                code = _code,
                label = _label,
            )
        }
    }

    /**
     * A null message is appended as the text "null", because StringBuilder.append writes that for
     * a null String.
     */
    override fun toString(): String {
        val string = StringDecryptor.decrypt(14635)
        val string2 = StringDecryptor.decrypt(14636)
        val string3 = StringDecryptor.decrypt(14637)
        val string4 = StringDecryptor.decrypt(14638)
        val string5 = StringDecryptor.decrypt(14639)
        return buildString {
            append(string)
            append(message)
            append(string2)
            append(type)
            append(string3)
            append(code)
            append(string4)
            append(label)
            append(string5)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorFields) return false
        if (message != other.message) return false
        if (type != other.type) return false
        if (code != other.code) return false
        if (label != other.label) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver returns 0 for null, so a missing message adds
        // nothing before the 31 folding. For example, a null message with type hash 2 gives 31*0+2
        // = 2 after the second step.
        var result = message.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }
}
