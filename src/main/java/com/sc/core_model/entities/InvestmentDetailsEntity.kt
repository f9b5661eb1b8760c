/*
 * Bundles an investment product's id with its optional product record and optional holdings list
 * as an immutable value.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class InvestmentDetailsEntity(
    val productId: String,
    val product: Product?,
    val holdings: List<HoldingEntity>?,
) {
    /**
     * A null product or holdings is printed as the text null, because string concatenation accepts
     * nullable values.
     */
    override fun toString(): String {
        return StringLookup.lookup(37751) +
                productId +
                StringLookup.lookup(37752) +
                product +
                StringLookup.lookup(37753) +
                holdings +
                StringLookup.lookup(37754)
    }
}
