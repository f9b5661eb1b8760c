/*
 * Carries a house-views tile: an optional filter map, an article list and a URL, all nullable. The
 * base fields stay at their defaults because the superclass is built with no arguments.
 */
package com.sc.invest.domain.entities

import com.google.gson.annotations.SerializedName
import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class HouseViewsTileEntity(
    @SerializedName("filter") private val filter: Map<String?, List<ArticleFilterItemEntity?>?>?,
    @SerializedName("articles") private val articles: List<ArticleItemEntity?>?,
    @SerializedName("url") val url: String? = null
) : MOVGTileEntity() {

    override fun toString(): String {
        return StringLookup.get(38040) + filter + StringLookup.get(38041) + articles + StringLookup.get(38042) + url + StringLookup.get(38043)
    }

    /**
     * Equality checks only the three fields declared here and ignores the inherited ones.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HouseViewsTileEntity) return false

        return filter == other.filter && articles == other.articles && url == other.url
    }

    override fun hashCode(): Int {
        // This folds the same three fields with multiplier 31, so equal objects hash alike; a null
        // field counts as 0, so all-null gives (0*31+0)*31+0 = 0.
        return (filter.hashCode() * 31 + articles.hashCode()) * 31 + url.hashCode()
    }
}
