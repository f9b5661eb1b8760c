/*
 * One asset class of a wealth portfolio: its id and name, the share of the portfolio it holds, the
 * caption argument shown with it, and an optional colour for its bar-chart box.
 */
package com.sc.core_model.entities

data class AssetClassesEntity(
    val id: String,
    val displayName: String,
    val displayBalanceTitle: String,
    val productColor: String?,
    val assetPercentage: PercentageEntity,
    val isCash: Boolean = false,
)
