/*
 * No online legitimation step is shown.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

object OLPIdleModel : OLPModel
