/*
 * Holds one statement's date, file name, account code, type and number as a Parcelable value.
 */
package com.sc.feature_profile.domain.entities

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Every property is private, so code outside this class cannot read it by name.
 */
@Parcelize
data class Estatement(

    private val statementDate: String?,
    private val statementFileName: String,
    private val accountCode: String,
    private val statementType: String,
    private val accountNumber: String?

) : Parcelable
