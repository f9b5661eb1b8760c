/*
 * The kinds of product section a portfolio groups its products into.
 */
package com.sc.core_model.entities

enum class ProductSection {
    ACCOUNTS,
    YOUTHACCOUNTS,
    CARDS,
    LOANS,
    INVESTMENTS,
    INSURANCES,
    MPFS
}
