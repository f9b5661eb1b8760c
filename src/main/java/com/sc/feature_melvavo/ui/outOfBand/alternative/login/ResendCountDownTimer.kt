/*
 * Counts down in one-second ticks and writes the remaining whole seconds into the view model. When
 * a tick rounds down to zero, it resets the count to 20 and moves the dialog timer state on.
 * onFinish is empty, so every state change happens in onTick.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.login

import android.os.CountDownTimer
import com.sc.core_utils.NoCoverageGenerated

class ResendCountDownTimer(private val viewModel: Alternative2FASubViewModel, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    @NoCoverageGenerated
    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors, so 19500 ms gives 19 and anything under 1000 ms gives 0.
        val secs = millisUntilFinished / 1000
        if ((secs == 0L)) {
            viewModel.countDownSeconds.value = 20
            if (viewModel.dialogState.value == TimerState.PausedTimer) {
                viewModel.dialogState.value = TimerState.RunningTimer
            }
            if (viewModel.dialogState.value == TimerState.ResendingTimer) {
                // A resending timer becomes expired only when loginMode is positive; otherwise it
                // stays resending.
                if (viewModel.loginMode > 0) viewModel.dialogState.value = TimerState.ExpiredTimer
            }
        } else {
            viewModel.countDownSeconds.value = secs
        }
    }


    @NoCoverageGenerated
    override fun onFinish() {
    }
}
