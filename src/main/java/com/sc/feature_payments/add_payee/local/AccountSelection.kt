/*
 * Defines a closed set of four account selection options as singleton objects, so when-expressions
 * over them can be exhaustive.
 */
package com.sc.feature_payments.add_payee.local

sealed interface AccountSelection {
    object AccountSelectionOne : AccountSelection
    object AccountSelectionTwo : AccountSelection
    object AccountSelectionThree : AccountSelection
    object AccountSelectionFour : AccountSelection

}
