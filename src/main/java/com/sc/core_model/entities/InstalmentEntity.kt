/*
 * Holds one instalment plan's merchant, product, amounts, instalment counts, frequency and setup
 * date.
 */
package com.sc.core_model.entities

import java.math.BigDecimal

/**
 * Amounts and counts use BigDecimal for exact values, and every field may be null.
 */
data class InstalmentEntity(
        val merchantName: String?,
        val productName: String?,
        val icon: String?,
        val currency: String?,
        val installmentAmount: BigDecimal?,
        val frequency: String?,
        val totalNumberOfInstallments: BigDecimal?,
        val installmentsPaid: BigDecimal?,
        val totalAmount: BigDecimal?,
        val billedAmount: BigDecimal?,
        val remainingAmount: BigDecimal?,
        val setUpDate: DateEntity?
)
