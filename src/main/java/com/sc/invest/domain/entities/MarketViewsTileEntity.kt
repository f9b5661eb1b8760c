/*
 * Carries market-view articles and their filter options, mapped from filter key strings to lists
 * of items, as a MOVGTileEntity subtype; equality and hashing compare only these two fields and
 * never call the parent's versions.
 */
package com.sc.invest.domain.entities

import com.google.gson.annotations.SerializedName
import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class MarketViewsTileEntity
(
    @SerializedName("filter")
    val filter: Map<String, List<ArticleFilterItemEntity>>,
    @SerializedName("articles")
    val articles: List<ArticleItemEntity>
) : MOVGTileEntity() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketViewsTileEntity) return false

        // Map equality ignores key order but compares each list in order, so reordered filter
        // items make entities unequal.
        if (filter != other.filter) return false
        if (articles != other.articles) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filter.hashCode()
        result = 31 * result + articles.hashCode()
        return result
    }

    override fun toString(): String = StringLookup.decrypt(37382) + filter +
            StringLookup.decrypt(37383) + articles +
            StringLookup.decrypt(37384)
}
