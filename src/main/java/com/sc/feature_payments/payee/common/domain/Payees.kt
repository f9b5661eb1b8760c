/*
 * The payees of the payments feature. Payee is what a saved payee offers its callers (LocalPayee,
 * built by PayeeRepoImpl from a created payee); Type says which kind of payee it is.
 */
package com.sc.feature_payments.payee.common.domain

import app.model.BankAccount

interface Payees {
    interface Payee {
        val isFavourite: Boolean
        val id: String
        val name: String
        val type: Type
        val account: BankAccount
        val nickName: String?
        val isActive: Boolean

        enum class Type { LOCAL }
    }
}
