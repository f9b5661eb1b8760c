/*
 * Drives the upgrade screen by forwarding accept and deny clicks to the interactor. Each
 * UpgradeModel the interactor produces is turned into a view state by the shared mapper, using the
 * current viewState as the base. The initial model is built from the interactor's
 * interactionUpgradeType.
 */
package com.zennotor.vcc.android.feature.interactionView.upgrade.presenter

import javax.inject.Inject
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeModel
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeView
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeViewState
import com.zennotor.vcc.android.feature.interactionView.upgrade.interactor.UpgradeInteractor
import com.zennotor.vcc.android.feature.interactionView.upgrade.mappers.BaseUpgradeModelToViewStateMapper

class PelvitorUpgradePresenter @Inject constructor(
    override val interactor: UpgradeInteractor
) : UpgradePresenter() {

    override fun onAcceptButtonClicked() {
        interactor.onUpgradeAccepted()
    }

    override fun onDenyButtonClicked() {
        interactor.onUpgradeDenied()
    }

    override val initialModel: UpgradeModel
        get() {
            return UpgradeModel(interactor.interactionUpgradeType)
        }

    override fun onAttached(view: UpgradeView) {
        super.onAttached(view)

        // The interactor starts only after the base attach has run, and stop() runs before the
        // base detach, which mirrors that order.
        interactor.start()
    }

    override fun onDetached(view: UpgradeView) {
        interactor.stop()

        super.onDetached(view)
    }

    override fun processModel(model: UpgradeModel): UpgradeViewState {
        return BaseUpgradeModelToViewStateMapper.map(viewState, model)
    }
}
