/*
 * Parcelable value holding a bill payee's details. @Parcelize generates the parceling code, so any
 * field added here must also be parcelable.
 */
package com.sc.feature_payments.add_payee.bill.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddDalnoToAcknowledgment(
    val payeeId: String,
    val referenceId: String,
    val billerName: String,
    val billerAccountNumber: String,
    val displayName: String,
    val billType: String,
    val billerType: String,
    val isActive: String,
    val isEIPO: Boolean,
) : Parcelable
