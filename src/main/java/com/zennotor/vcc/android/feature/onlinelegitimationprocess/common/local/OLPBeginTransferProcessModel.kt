/*
 * The consultant asks the customer to agree to begin the money-transfer process.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

object OLPBeginTransferProcessModel : OLPModel
