/*
 * The GraphQL enum ProductEligibleRoles, in the shape of the schema types generated beside it: each constant
 * carries its raw value, and a value this build does not know reads as UNKNOWN__. Only the
 * constants that the app names are listed.
 */
package com.sc.core_network.apollo.type

enum class ProductEligibleRoles(val rawValue: String) {
    ELIGIBLE_FOR_PIN_RESET("ELIGIBLE_FOR_PIN_RESET"),
    ELIGIBLE_FOR_ACCOUNTCLOSURE("ELIGIBLE_FOR_ACCOUNTCLOSURE"),
    ELIGIBLE_FOR_PIN_ACTIVATION("ELIGIBLE_FOR_PIN_ACTIVATION"),
    ELIGIBLE_FOR_CHEQUEBOOK("ELIGIBLE_FOR_CHEQUEBOOK"),
    ELIGIBLE_FOR_CHEQUEBOOK_DEBIT("ELIGIBLE_FOR_CHEQUEBOOK_DEBIT"),
    ELIGIBLE_FOR_ZAKATWAIVE_ACCNT("ELIGIBLE_FOR_ZAKATWAIVE_ACCNT"),
    ELIGIBLE_FOR_EDIT_NICK_NAME("ELIGIBLE_FOR_EDIT_NICK_NAME"),
    ELIGIBLE_FOR_OWN_CR("ELIGIBLE_FOR_OWN_CR"),
    ELIGIBLE_FOR_OWN_DR("ELIGIBLE_FOR_OWN_DR"),
    ELIGIBLE_FOR_SP_DR("ELIGIBLE_FOR_SP_DR"),
    ELIGIBLE_FOR_GLFT("ELIGIBLE_FOR_GLFT"),
    ELIGIBLE_FOR_TT_DR("ELIGIBLE_FOR_TT_DR"),
    DEFAULT("DEFAULT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ProductEligibleRoles = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
