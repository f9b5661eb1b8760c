/*
 * The online-legitimation terms step as a child screen (DemoOLPView wires its delegate when it
 * spawns one): it renders the terms state and reports to its delegate. Written from DemoOLPView,
 * in the form of OLPCameraView.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.termsandconditions

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState

interface OLPTermsAndConditionsView : MvpView<OLPViewState.OLPTermsAndConditionsViewState> {
    var delegate: OLPTermsAndConditionsViewDelegate?
}
