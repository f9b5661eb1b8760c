/*
 * Starts status polling from a viewModelScope coroutine so that callers which cannot suspend can
 * trigger startPollingStatus.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.transaction

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun NoticeVerifySubViewModel.queryStatusRequest() {
    viewModelScope.launch {
        startPollingStatus()
    }
}
