/*
 * Serializable credit label with title, subtitle and caption, rendered by toString with looked-up
 * fragments between fields.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup

import kotlinx.serialization.Serializable

@Serializable
data class CreditLabel(
    val title: String,
    val subtitle: String,
    val caption: String
) {
    /**
     * Joins title and subtitle with three fragments, then appends caption and a closing fragment.
     */
    override fun toString(): String = StringBuilder(StringLookup.get(30886)).append(title)
        .append(StringLookup.get(30887)).append(subtitle).append(StringLookup.get(30888))
        .append(caption)
        .append(StringLookup.get(30889))
        .toString()
}
