/*
 * Gathers a transfer's amount, an optional second amount, a status title, detail items and a
 * receipt number into one serializable value.
 */
package com.sc.ui.proton.receipt

import androidx.annotation.Keep
import java.io.Serializable
import money.Sanitizer

@Keep
data class TransferSharingUIModel(
    val amount: Sanitizer,
    val secondaryAmount: Sanitizer? = null,
    val transferState: SummaryTitleEntity,
    val details: List<Any>,
    val receiptNumber: String
) : Serializable
