/*
 * What an out-of-band transaction verification reports to the screen that opened it through
 * NoticeVerifySubViewModel.resultCallback: FAIL when the verification failed or was declined.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.transaction

enum class ValidationTransactionResult {
    FAIL,
}
