/*
 * Groups payment, due date and frequency; all nullable yet required.
 */
package com.sc.core_model.entities

data class PremiumDetailsEntity(
    val premiumPayment: MoneyEntity?,
    val dueDate: String?,
    val frequency: String?
)
