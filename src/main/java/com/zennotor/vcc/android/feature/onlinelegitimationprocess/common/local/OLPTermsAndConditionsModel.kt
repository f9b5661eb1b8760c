/*
 * Holds the list of conditions and a nullable rejection reason, compared by value as a data class.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

data class OLPTermsAndConditionsModel(
    val termsAndConditions: List<OLPConditionModel>,
    val rejectionReason: String?
) : OLPModel
