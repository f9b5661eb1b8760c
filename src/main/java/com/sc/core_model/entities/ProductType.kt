/*
 * The product kinds a transaction can belong to.
 */
package com.sc.core_model.entities

enum class ProductType {
    CASA,
    CARD,
    LOAN,
    WEALTH
}
