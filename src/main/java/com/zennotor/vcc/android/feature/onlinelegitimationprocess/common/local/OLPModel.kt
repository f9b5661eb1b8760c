/*
 * What the online legitimation process's interactor hands its presenter at each step.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

import com.zennotor.vcc.android.architecture.mvp.contracts.Model

interface OLPModel : Model
