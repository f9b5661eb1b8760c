/*
 * Holds a text value and a list of string-to-string maps, with hand-written equality, hashing and
 * text form over both.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class PayloadData(
    val text: String? = StringLookup.get(48826),

    val meta_fields: List<Map<String, String>>? = listOf()
)  {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayloadData) return false

        if (text != other.text) return false
        // List equality compares the maps in order, element by element.
        if (meta_fields != other.meta_fields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (meta_fields?.hashCode() ?: 0)
        return result
    }

    /**
     * The text is StringLookup entries joined with both values, and a null value shows as "null".
     */
    override fun toString(): String {
        return StringLookup.get(48827) + text + StringLookup.get(48828) + meta_fields + StringLookup.get(48829)
    }
}
