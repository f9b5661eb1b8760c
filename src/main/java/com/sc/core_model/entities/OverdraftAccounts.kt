/*
 * Groups account, overdraft and currency identifiers, each of which may be null.
 */
package com.sc.core_model.entities

data class OverdraftAccounts(
    val accountNumber: String?,
    val overdraftNumber: String?,
    val currencyCode: String?
)
