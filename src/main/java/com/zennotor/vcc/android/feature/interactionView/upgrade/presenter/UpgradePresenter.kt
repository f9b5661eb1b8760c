/*
 * Binds the MVP base presenter to the upgrade types and gives every presenter a default
 * UpgradeViewState as its starting state. Subclasses decide how accept and deny clicks are
 * handled.
 */
package com.zennotor.vcc.android.feature.interactionView.upgrade.presenter

import com.zennotor.vcc.android.architecture.mvp.common.BaseMvpPresenter
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeModel
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeView
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeViewState
import com.zennotor.vcc.android.feature.interactionView.upgrade.interactor.UpgradeInteractor

abstract class UpgradePresenter :
    BaseMvpPresenter<UpgradeView, UpgradeViewState, UpgradeInteractor, UpgradeModel>() {

    override var viewState: UpgradeViewState = UpgradeViewState()

    abstract fun onAcceptButtonClicked()

    abstract fun onDenyButtonClicked()
}
