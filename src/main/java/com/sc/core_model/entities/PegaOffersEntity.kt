/*
 * Serializable list of possibly null offers, plus a placeholder defaulting to looked-up text.
 */
package com.sc.core_model.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class PegaOffersEntity(
    val placeholder: String?=StringLookup.lookup(26178),
    val offers:List<PegaOfferEntity?>?
)
