/*
 * One entry of a wealth portfolio's asset allocation: its name and its share of the portfolio.
 */
package com.sc.core_model.entities

data class AssetEntity(
    val displayName: String,
    val assetPercentage: PercentageEntity,
)
