/*
 * Reads an error fragment made of a required key and a nested OptionalFields fragment. The nested
 * fragment is read through a sub-reader passed to a lambda. The result is wrapped in
 * WealthErrorRef, whose descriptor array is public because the outer companion's fromResponse
 * indexes it directly. Equality, hashing and text recurse from the outer object into the wrapper
 * and then into OptionalFields.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringDecryptor
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment: WealthErrorFields.
 */
data class WealthErrorFields(
    val key: String,
    val error: WealthErrorRef,
) {
    data class WealthErrorRef(
        val fragment: OptionalFields,
    ) {
        companion object {
            /**
             * Unlike the other descriptor arrays, this one is not private, because
             * WealthErrorFields.fromResponse reads fields[0] from outside this companion.
             */
            val fields: Array<ResponseField> = run {
                val string = StringDecryptor.decrypt(2830)
                val string2 = StringDecryptor.decrypt(2831)
                arrayOf(
                    ResponseField.forFragment(string, string2, emptyList()),
                )
            }
        }

        override fun toString(): String = StringDecryptor.decrypt(2832) + fragment + StringDecryptor.decrypt(2833)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WealthErrorRef) return false
            if (fragment != other.fragment) return false
            return true
        }

        override fun hashCode(): Int = fragment.hashCode()
    }

    companion object {
        /**
         * Two identical descriptors from one decrypted name. fromResponse reads only index 0; the
         * nested fragment uses WealthErrorRef's array instead.
         */
        val fields: Array<ResponseField> = run {
            val fieldFactory = ResponseField
            val string = StringDecryptor.decrypt(14732)
            arrayOf(
                fieldFactory.forString(string, string, null, false, null),
                fieldFactory.forString(string, string, null, false, null),
            )
        }

        /**
         * The key is read first and must be non-null. The fragment is read next, and its value
         * comes from OptionalFields.fromResponse applied to the reader passed into the lambda.
         */
        fun fromResponse(reader: ResponseReader): WealthErrorFields {
            val responseField = fields
            val _key = reader.readString(responseField[0])!!
            // The trailing !! throws if the reader call yields null. The value is then cast to
            // OptionalFields before being wrapped, so any other result type throws
            // ClassCastException.
            val _error = reader.readFragment(WealthErrorRef.fields[0]) { fragmentReader ->
                OptionalFields.map(fragmentReader)
            }!!
            return WealthErrorFields(
                key = _key,
                error = WealthErrorRef((_error as OptionalFields)),
            )
        }
    }

    override fun toString(): String {
        val string = StringDecryptor.decrypt(14733)
        val string2 = StringDecryptor.decrypt(14734)
        return buildString {
            append(string)
            append(key)
            append(string2)
            append(error)
            append(StringDecryptor.decrypt(14735))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WealthErrorFields) return false
        if (key != other.key) return false
        if (error != other.error) return false
        return true
    }

    /**
     * Combines the key hash with the wrapper hash, which is itself the OptionalFields hash. For
     * example, hashes 4 and 7 give 31*4+7 = 131.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + error.hashCode()
        return result
    }
}
