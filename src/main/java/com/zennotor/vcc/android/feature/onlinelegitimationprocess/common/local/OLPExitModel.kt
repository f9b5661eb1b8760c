/*
 * The online legitimation process is left.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

object OLPExitModel : OLPModel
