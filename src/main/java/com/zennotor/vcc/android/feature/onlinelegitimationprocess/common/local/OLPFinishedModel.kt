/*
 * The online legitimation process has finished.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

object OLPFinishedModel : OLPModel
