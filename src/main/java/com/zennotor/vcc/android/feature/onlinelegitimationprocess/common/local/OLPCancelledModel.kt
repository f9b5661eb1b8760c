/*
 * The online legitimation process has been cancelled.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

object OLPCancelledModel : OLPModel
