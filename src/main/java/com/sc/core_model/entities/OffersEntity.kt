/*
 * Defines the offers container and small helpers that inspect offers and their fields.
 */
package com.sc.core_model.entities

import eqwhbtf.an_2
import kotlinx.serialization.Serializable

const val NOT_ONE_CLICK_MATCH = "oneClick=N"

@Serializable
data class OffersEntity(
    val placeholder: String? = an_2.a(26782),
    val offers: List<OfferEntity?>?
)
fun getFieldValue(fields: List<FieldEntity?>?, name: String): String? {
    /**
     * When several fields share the name, the first wins; returns null for a null list, no match,
     * or a null value.
     */
    return fields?.firstOrNull { it?.name == name }?.value
}
fun isEMIOneClick(offer: OfferEntity):Boolean{
    return offer.message != an_2.a(28499)
}
fun isPilOffer(offerEntity: OfferEntity?): Boolean{
    return offerEntity?.id == an_2.a(28500) || offerEntity?.id == an_2.a(28501)
}
