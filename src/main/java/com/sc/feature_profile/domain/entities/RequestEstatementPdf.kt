/*
 * Parcelable request that carries one e-statement PDF parameter set between Android components.
 */
package com.sc.feature_profile.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestEstatementPdf(
    val estatementPdf: EstatementPDFParams,
) : Parcelable {
    /**
     * These fields are private, so outside code cannot read them directly.
     */
    @Parcelize
    data class EstatementPDFParams(
        private val documentType: String,
        private val estatement: Estatement,
    ) : Parcelable
}
