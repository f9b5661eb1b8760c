/*
 * The upgrade screen's interactor (PelvitorUpgradeInteractor): the medium the consultant offers to
 * upgrade to, and the customer's answer.
 */
package com.zennotor.vcc.android.feature.interactionView.upgrade.interactor

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.feature.interactionView.upgrade.UpgradeModel
import com.zennotor.vcc.android.rest.InteractionType

interface UpgradeInteractor : MvpInteractor<UpgradeModel> {
    val interactionUpgradeType: InteractionType
    fun onUpgradeAccepted()
    fun onUpgradeDenied()
    fun start()
    fun stop()
}
