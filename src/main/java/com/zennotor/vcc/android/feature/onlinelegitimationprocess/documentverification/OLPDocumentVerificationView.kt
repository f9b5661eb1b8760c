/*
 * The online-legitimation document check (the customer sways the document before the camera):
 * it renders the verification state and reports the buttons to its delegate. Written from
 * DemoOLPDocumentVerificationView and DemoOLPView, in the form of OLPCameraView.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.documentverification

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState

interface OLPDocumentVerificationView : MvpView<OLPViewState.OLPDocumentVerificationViewState> {
    var delegate: OLPDocumentVerificationViewDelegate?
}
