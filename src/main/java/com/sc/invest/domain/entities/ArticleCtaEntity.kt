/*
 * Holds an article's primary and secondary call-to-action labels and URLs, mapped from hyphenated
 * JSON keys for both Gson and kotlinx.serialization.
 */
package com.sc.invest.domain.entities

import com.google.gson.annotations.SerializedName
import crypto.StringLookup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All four fields default to the same looked-up string, so with kotlinx.serialization a missing
 * key still yields a non-null value.
 */
@Serializable
data class ArticleCtaEntity(
    @SerializedName("primary-cta-label") @SerialName("primary-cta-label")
    val primaryCtaLabel: String = StringLookup.get(1008),
    @SerializedName("primary-cta-url") @SerialName("primary-cta-url")
    val primaryCtaUrl: String = StringLookup.get(1008),
    @SerializedName("secondary-cta-label") @SerialName("secondary-cta-label")
    val secondaryCtaLabel: String = StringLookup.get(1008),
    @SerializedName("secondary-cta-url") @SerialName("secondary-cta-url")
    val secondaryCtaUrl: String = StringLookup.get(1008)
)
