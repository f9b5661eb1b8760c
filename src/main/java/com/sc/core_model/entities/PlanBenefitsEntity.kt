/*
 * Holds one plan benefit's name and sum assured; both may be null.
 */
package com.sc.core_model.entities

data class PlanBenefitsEntity(
    val name: String?,
    val sumAssuredAmount: MoneyEntity?
)
