/*
 * Holds a benefit's name, description and sum assured, each possibly null.
 */
package com.sc.core_model.entities

data class BenefitDetailsEntity(

    val name: String?,
    val description: String?,
    val sumAssuredAmount: MoneyEntity?
)
