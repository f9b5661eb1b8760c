/*
 * GraphQL account type enum; rawValue is the value the schema uses (the entry's name).
 */
package com.sc.core_network.apollo.type

enum class AccountType(val rawValue: String) {
    CASA("CASA"),
    CARD("CARD"),
    LOAN("LOAN"),
}
