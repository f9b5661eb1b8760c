/*
 * Holds one out-of-band transaction-signing request, built from a push payload, so that it can be
 * passed to OOBValidateActivity through a Parcel. pushTimeStamp and createTime are numeric text
 * that readers turn into numbers with toLong.
 */
package com.sc.feature_melvavo.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OOBHighRiskTransactionEntity(
    val oobHrtDisplayMessage: String?,
    val notificationId: String,
    val transactionId: String,
    val accountName: String,
    val createTime: String,
    val challengeCode: String,
    val encryptedMessage: String?,
    val pushTimeStamp: String,
    val randomNumber: String,
    val successMessage: String? = null,
    val showSuccess: Boolean = false,
    val language: String? = null,
    val description: String? = null,
) : Parcelable
