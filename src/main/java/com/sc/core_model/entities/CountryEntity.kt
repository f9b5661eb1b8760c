/*
 * Pairs a country id with its description; toString joins both, with
 * looked-up fragments between them.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class CountryEntity(
    val id: String,
    val description: String
) {
    override fun toString(): String {
        return StringLookup.get(38744) + id + StringLookup.get(38745) + description + StringLookup.get(38746)
    }

}
