/*
 * Holds a wealth-needs page payload: language, welcome and webinar sections, need items,
 * string-keyed filter lists and articles, mapped from hyphenated JSON keys.
 */
package com.sc.invest.domain.entities

import com.google.gson.annotations.SerializedName
import crypto.StringLookup
import kotlinx.serialization.Serializable

/**
 * Only lang has a default, taken from StringLookup; every other field must be supplied.
 */
@Serializable
data class WealthNeedsEntity(
    @SerializedName("lang") val lang: String = StringLookup.get(23324),
    @SerializedName("welcome-section") val welcomeSection: WealthSectionEntity,
    @SerializedName("webinar-section") val webinarSection: WebinarSectionEntity,
    @SerializedName("wealth-needs") val wealthNeeds: List<WelcomeNeedsItemEntity>,
    @SerializedName("filter") val filter: Map<String, List<ArticleFilterItemEntity>>,
    @SerializedName("articles") val articles: List<ArticleItemEntity>
)
