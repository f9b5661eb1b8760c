/*
 * Defines a closed set of three payee type options as singleton objects.
 */
package com.sc.feature_payments.add_payee.local

sealed interface PayeeTypeOption {
    object PayeeTypeOptionOne : PayeeTypeOption
    object PayeeTypeOptionTwo : PayeeTypeOption
    object PayeeTypeOptionThree : PayeeTypeOption
}
