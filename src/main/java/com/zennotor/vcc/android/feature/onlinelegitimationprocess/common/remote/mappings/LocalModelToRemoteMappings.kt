/*
 * Converts local online-legitimation models into request DTOs: each terms entry becomes an indexed
 * acceptance item, and the transfer-process model becomes an agreement flag.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.remote.mappings

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPBeginTransferProcessModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTermsAndConditionsModel
import com.zennotor.vcc.android.rest.AbortOlpMoneyTransferAgreementDTO
import com.zennotor.vcc.android.rest.SimpleTermItem
import com.zennotor.vcc.android.rest.TermsResponseListDto

fun OLPTermsAndConditionsModel.mapToRemote(
    isTermsAccepted: Boolean
) = TermsResponseListDto().also {
    // The list position becomes the item index, so entries 0, 1, 2 get indexes 0, 1, 2; when
    // isTermsAccepted is false, every item is sent as not accepted whatever userChecked holds.
    it.termsList = termsAndConditions.mapIndexed { i, item ->
        SimpleTermItem().set(i, if (isTermsAccepted) item.userChecked else false)
    }.toTypedArray()
}

private fun SimpleTermItem.set(
    index: Int,
    userAccepted: Boolean
) = this.apply {
    this.index = index
    this.isAccepted = userAccepted
}

fun OLPBeginTransferProcessModel.mapToRemote(agreement: Boolean) =
    AbortOlpMoneyTransferAgreementDTO().apply {
        this.agreement = agreement
    }
