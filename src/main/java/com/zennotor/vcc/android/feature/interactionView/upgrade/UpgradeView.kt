/*
 * The screen that offers the customer the consultant's upgrade of the medium (BaseUpgradeView).
 */
package com.zennotor.vcc.android.feature.interactionView.upgrade

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView

interface UpgradeView : MvpView<UpgradeViewState>
