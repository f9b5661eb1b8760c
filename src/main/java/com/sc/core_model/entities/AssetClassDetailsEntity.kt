/*
 * Links a product id to an optional product and an optional list of holdings.
 */
package com.sc.core_model.entities

data class AssetClassDetailsEntity(
    val productId: String,
    val product: AssetProduct?,
    val holdings: List<HoldingEntity>?
)
