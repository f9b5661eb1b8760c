/*
 * Reads an error-detail fragment from a response reader. The fragment has the same four-property
 * shape as ErrorFields: an optional message plus type, code and label. Its decryption keys and
 * class are separate, so an ErrorDetailFields value never equals an ErrorFields value even with
 * identical contents.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringDecryptor
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment: ErrorDetailFields.
 */
data class ErrorDetailFields(
    val message: String?,
    val type: String,
    val code: String,
    val label: String,
) {
    companion object {
        /**
         * Entry positions are fixed: index 0 is message and is the only one passed true, and
         * indexes 1 to 3 are type, code and label.
         */
        internal val fields: Array<ResponseField> = run {
            val fieldFactory = ResponseField
            val string = StringDecryptor.decrypt(14822)
            val string2 = StringDecryptor.decrypt(14823)
            val string3 = StringDecryptor.decrypt(14824)
            val string4 = StringDecryptor.decrypt(14825)
            arrayOf(
                fieldFactory.forString(string, string, null, true, null),
                fieldFactory.forString(string2, string2, null, false, null),
                fieldFactory.forString(string3, string3, null, false, null),
                fieldFactory.forString(string4, string4, null, false, null),
            )
        }

        /**
         * Each reader call takes the descriptor at the matching index. Reordering the array
         * without reordering these reads would put values into the wrong properties.
         */
        fun fromResponse(reader: ResponseReader): ErrorDetailFields {
            val responseField = fields
            val _message = reader.readString(responseField[0])
            // These !! reads make type, code and label required. A response lacking any of them
            // fails here with NullPointerException instead of producing a partial object.
            val _type = reader.readString(responseField[1])!!
            val _code = reader.readString(responseField[2])!!
            val _label = reader.readString(responseField[3])!!
            return ErrorDetailFields(
                message = _message,
                type = _type,
                code = _code,
                label = _label,
            )
        }
    }

    override fun toString(): String {
        val string = StringDecryptor.decrypt(14826)
        val string2 = StringDecryptor.decrypt(14827)
        val string3 = StringDecryptor.decrypt(14828)
        val string4 = StringDecryptor.decrypt(14829)
        val string5 = StringDecryptor.decrypt(14830)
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
        if (other !is ErrorDetailFields) return false
        if (message != other.message) return false
        if (type != other.type) return false
        if (code != other.code) return false
        if (label != other.label) return false
        return true
    }

    /**
     * A null message hashes to 0, so two values differing only by null message versus a message
     * whose hash is 0 collide; equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }
}
