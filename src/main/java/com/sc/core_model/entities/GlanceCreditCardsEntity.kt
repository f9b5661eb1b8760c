/*
 * Wraps a list of credit cards. Equality and hash come straight from the list, which compares and
 * hashes each card through its own equals and hashCode.
 */
package com.sc.core_model.entities

import eqwhbtf.an_2

data class GlanceCreditCardsEntity(
    val glanceCreditCard: List<GlanceCreditCardEntity>
) {
    override fun toString(): String {
        return an_2.a(7114) + glanceCreditCard + an_2.a(7115)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlanceCreditCardsEntity) return false

        if (glanceCreditCard != other.glanceCreditCard) return false

        return true
    }

    override fun hashCode(): Int {
        return glanceCreditCard.hashCode()
    }
}
