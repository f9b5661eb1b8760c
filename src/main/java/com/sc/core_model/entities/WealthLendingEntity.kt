/*
 * Holds a lending facility's status, margin-call state, sections and money amounts as one
 * immutable value.
 */
package com.sc.core_model.entities

/**
 * Id, percentage, draw-down data and every money field may be null; statuses and sections never
 * are.
 */
data class WealthLendingEntity(

    val id: String?,

    val facilityStatus: FacilityStatus,

    val percentage: PercentageEntity?,

    val marginCallStatus: MarginCall,

    val marginCallSubStatus: MarginCallSub,

    val marginStatusSections: List<MarginStatusSectionEntity>,

    val pledgedAssetValue: MoneyEntity?,

    val maxAmountBorrowValue: MoneyEntity?,

    val amountUtilizedValue: MoneyEntity?,

    val outstandingLoanAmount: MoneyEntity?,

    val drawDownData: DrawDownDataEntity?,

    val shortFallAmount: MoneyEntity?,

    val creditExcessValue: MoneyEntity?,
)
