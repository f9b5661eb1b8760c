/*
 * Holds one logged transaction record as a Parcelable value. Every field is nullable and defaults
 * to null, so a payload with any subset of values still constructs.
 */
package com.sc.core_authentication.authProviders.bsoi.data.payload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventLogList(
    val transactionCategory: String? = null,
    val fromAccountName: String? = null,
    val transactionId: String? = null,
    val transactionStatusCode: String? = null,
    val customerEBID: String? = null,
    val transactionType: String? = null,
    val amount: Double? = null,
    val transactionDate: String? = null,
    val fromAccountNumber: String? = null,
    val toAccountNumber: String? = null,
    val transactionStatus: String? = null,
    val currencyCode: String? = null,
    val sessionId: String? = null,
    val eventLogId: String? = null
): Parcelable
