/*
 * Holds the four display texts of the terms-and-conditions prompt.
 */
package com.zennotor.vcc.android.view.common.parametrization

data class OLPTermsAndConditionsParametrizationContent(
    val headerText: String,
    val acceptButtonText: String,
    val denyButtonText: String,
    val descriptionText: String
)
