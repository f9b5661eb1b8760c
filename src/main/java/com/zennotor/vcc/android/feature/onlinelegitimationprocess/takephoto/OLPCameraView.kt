/*
 * The online-legitimation camera step as the screen drives it (DemoOLPView): it renders the camera
 * state, reports the customer's actions and the camera's events to its delegate, and starts or
 * stops the preview. Written from DemoOLPCameraView and DemoOLPView, in the form of OLPView.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.takephoto

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState

interface OLPCameraView : MvpView<OLPViewState.OLPCameraViewState> {
    var delegate: OLPCameraViewDelegate?

    fun startCameraPreviewView()

    fun stopCameraPreviewView()
}
