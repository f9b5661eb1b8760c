/*
 * The display kinds of a product, derived from its type name.
 */
package com.sc.core_model.entities

enum class ProductTypeName {
    Casa,
    GlobalAccount,
    Loan,
    CreditCard
}
