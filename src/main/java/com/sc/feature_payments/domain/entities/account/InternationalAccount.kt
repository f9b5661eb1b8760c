/*
 * The account of a payee paid abroad. Type is the kind of account holder; origin is the type as a
 * payee record's accountType names it.
 */
package com.sc.feature_payments.domain.entities.account

class InternationalAccount {
    enum class Type {
        INDIVIDUAL;

        val origin: String get() = name
    }
}
