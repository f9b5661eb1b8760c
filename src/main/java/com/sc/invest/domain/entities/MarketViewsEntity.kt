/*
 * Groups a market-view tile and a house-view tile under a language value, with Gson names matching
 * the JSON keys; equals, hashCode and toString all cover the same three fields.
 */
package com.sc.invest.domain.entities

import com.google.gson.annotations.SerializedName
import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class MarketViewsEntity
(
    @SerializedName("lang")
    private val lang: String = StringLookup.decrypt(29979),
    @SerializedName("market-view")
    val marketView: MarketViewsTileEntity,
    @SerializedName("house-view")
    val houseView: HouseViewsTileEntity
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketViewsEntity) return false

        // lang is private yet still compared, so identical tiles under different languages are not
        // equal.
        if (lang != other.lang) return false
        if (marketView != other.marketView) return false
        if (houseView != other.houseView) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31, keeping hashes consistent with
        // equals.
        var result = lang.hashCode()
        result = 31 * result + marketView.hashCode()
        result = 31 * result + houseView.hashCode()
        return result
    }

    override fun toString(): String = StringLookup.decrypt(29984) + lang +
            StringLookup.decrypt(29985) + marketView +
            StringLookup.decrypt(29986) + houseView +
            StringLookup.decrypt(29987)
}
