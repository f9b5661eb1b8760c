/*
 * Immutable record of an asset's unit count, unit price and pricing date.
 */
package com.sc.core_model.entities

data class CommonAssetDetailsEntity(
    val unitPriceAsOfDate: DateEntity,
    val currentUnits: Int,
    val unitPrice: String,
)
