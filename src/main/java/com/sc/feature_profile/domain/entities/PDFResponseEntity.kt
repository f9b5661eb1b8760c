/*
 * Parcelable wrapper holding one required, non-null EstatementPDFResponse.
 */
package com.sc.feature_profile.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PDFResponseEntity(
                             val estatementPDFResponse: EstatementPDFResponse
): Parcelable
