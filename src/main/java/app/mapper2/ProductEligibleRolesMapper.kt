/*
 * Converts a raw role string from the network into the domain role enum by first parsing it with
 * the Apollo enum's safeValueOf.
 */
package app.mapper2

import com.sc.core_model.entities.ProductEligibleRoles
import com.sc.core_network.apollo.type.ProductEligibleRoles as ApolloProductEligibleRoles

/**
 * Because this extends the companion object, callers write
 * ProductEligibleRoles.toProductEligibleRoles(raw), as InvestmentMapper does for each role.
 */
internal fun ApolloProductEligibleRoles.Companion.toProductEligibleRoles(rawValue: String) : ProductEligibleRoles
{
    // Every listed network constant maps one to one onto the domain constant of the same name.
    return when(ApolloProductEligibleRoles.safeValueOf(rawValue)) {
        ApolloProductEligibleRoles.ELIGIBLE_FOR_PIN_RESET -> ProductEligibleRoles.ELIGIBLE_FOR_PIN_RESET
        ApolloProductEligibleRoles.ELIGIBLE_FOR_ACCOUNTCLOSURE -> ProductEligibleRoles.ELIGIBLE_FOR_ACCOUNTCLOSURE
        ApolloProductEligibleRoles.ELIGIBLE_FOR_PIN_ACTIVATION -> ProductEligibleRoles.ELIGIBLE_FOR_PIN_ACTIVATION
        ApolloProductEligibleRoles.ELIGIBLE_FOR_CHEQUEBOOK -> ProductEligibleRoles.ELIGIBLE_FOR_CHEQUEBOOK
        ApolloProductEligibleRoles.ELIGIBLE_FOR_CHEQUEBOOK_DEBIT -> ProductEligibleRoles.ELIGIBLE_FOR_CHEQUEBOOK_DEBIT
        ApolloProductEligibleRoles.ELIGIBLE_FOR_ZAKATWAIVE_ACCNT -> ProductEligibleRoles.ELIGIBLE_FOR_ZAKATWAIVE_ACCNT
        ApolloProductEligibleRoles.ELIGIBLE_FOR_EDIT_NICK_NAME -> ProductEligibleRoles.ELIGIBLE_FOR_EDIT_NICK_NAME
        ApolloProductEligibleRoles.ELIGIBLE_FOR_OWN_CR -> ProductEligibleRoles.ELIGIBLE_FOR_OWN_CR
        ApolloProductEligibleRoles.ELIGIBLE_FOR_OWN_DR -> ProductEligibleRoles.ELIGIBLE_FOR_OWN_DR
        ApolloProductEligibleRoles.ELIGIBLE_FOR_SP_DR -> ProductEligibleRoles.ELIGIBLE_FOR_SP_DR
        ApolloProductEligibleRoles.ELIGIBLE_FOR_GLFT -> ProductEligibleRoles.ELIGIBLE_FOR_GLFT
        // Any value without a branch here, including whatever safeValueOf returns for an
        // unrecognised string, becomes DEFAULT, so a new role must be added here to keep its
        // meaning.
        ApolloProductEligibleRoles.ELIGIBLE_FOR_TT_DR -> ProductEligibleRoles.ELIGIBLE_FOR_TT_DR
        else -> ProductEligibleRoles.DEFAULT
    }
}
