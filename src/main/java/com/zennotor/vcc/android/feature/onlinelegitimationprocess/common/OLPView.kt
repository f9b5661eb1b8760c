/*
 * The online-legitimation screen as its presenter sees it: it renders OLPViewState and shows or
 * hides the hint the presenter names by its text resource key. Written from PelvitorOLPPresenter
 * and the view that implements it (BaseOLPView, DemoOLPView), in the form of AudioView.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState

interface OLPView : MvpView<OLPViewState> {
    fun showHint(resource: String)
    fun hideHint()
}
