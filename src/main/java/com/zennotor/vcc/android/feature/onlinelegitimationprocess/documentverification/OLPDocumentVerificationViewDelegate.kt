/*
 * What the document check reports: the switch-camera button and the close button (after the
 * customer confirms leaving). Written from DemoOLPDocumentVerificationView and DemoOLPView.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.documentverification

interface OLPDocumentVerificationViewDelegate {
    fun onDocumentVerificationCameraButtonClicked()

    fun onDocumentVerificationCloseButtonClicked()
}
