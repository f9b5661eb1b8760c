/*
 * The online-legitimation step that shows the photo just taken (DemoOLPTakenPhotoView): it renders
 * the confirmation state and reports the customer's choice to its delegate. Written from
 * DemoOLPTakenPhotoView and DemoOLPView, in the form of OLPCameraView.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState

interface OLPTakenPhotoView : MvpView<OLPViewState.OLPTakenPhotoConfirmationViewState> {
    var delegate: OLPTakenPhotoDelegate?
}
