/*
 * Holds a nullable call-to-action title and url, both serializable and parcelable.
 */
package com.sc.feature_cyroria.domain.entities

import android.os.Parcelable

import crypto.StringLookup

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * If a field is omitted, it defaults to the same StringLookup entry.
 */
@Serializable
@Parcelize
data class CtaEntity(
    val title: String? = StringLookup.get(29967),
    val url: String? = StringLookup.get(29967)
): Parcelable {

    /**
     * Joins fields between looked-up text pieces, so a null field prints as "null".
     */
    override fun toString() =
        StringLookup.get(29972) +
        title +
        StringLookup.get(29973) +
        url +
        StringLookup.get(29974)
}
