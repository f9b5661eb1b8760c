/*
 * What the terms step reports: the terms accepted or denied, and a condition checked or unchecked
 * at its position. Written from DemoOLPView (the implementation).
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.termsandconditions

interface OLPTermsAndConditionsViewDelegate {
    fun termsAndConditionsAccepted()

    fun termsAndConditionsItemChecked(position: Int, checked: Boolean)

    fun termsAndConditionsDenied()
}
