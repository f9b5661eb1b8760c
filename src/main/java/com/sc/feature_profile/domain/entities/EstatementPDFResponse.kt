/*
 * Holds a statement PDF payload and a flag saying whether it is encoded.
 */
package com.sc.feature_profile.domain.entities

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Both fields default to null, so either can be omitted.
 */
@Parcelize
data class EstatementPDFResponse(
    val pdf: String? = null,
    val isEncode: Boolean? = null
) : Parcelable
