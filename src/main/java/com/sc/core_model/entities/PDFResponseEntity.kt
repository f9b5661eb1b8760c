/*
 * Wraps an EstatementPDFResponse in a Parcelable; Parcelize requires the wrapped type to be
 * parcelable too.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PDFResponseEntity(
    val estatementPDFResponse: EstatementPDFResponse
) : Parcelable
