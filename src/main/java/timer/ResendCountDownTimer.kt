/*
 * The resend countdown of the out-of-band transaction verification (NoticeVerifySubViewModel), as
 * the login's alternative 2FA counts its own (outOfBand/alternative/login/ResendCountDownTimer):
 * one-second ticks write the remaining whole seconds into the view model; when a tick rounds down
 * to zero the count goes back to 20 and the bottom button's timer state moves on.
 */
package timer

import android.os.CountDownTimer
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_melvavo.ui.outOfBand.alternative.login.TimerState
import com.sc.feature_melvavo.ui.outOfBand.alternative.transaction.NoticeVerifySubViewModel

class ResendCountDownTimer(private val viewModel: NoticeVerifySubViewModel, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    @NoCoverageGenerated
    override fun onTick(millisUntilFinished: Long) {
        val secs = millisUntilFinished / 1000
        if (secs == 0L) {
            viewModel.remainingSeconds.value = 20
            if (viewModel.bottomButtonState.value == TimerState.PausedTimer) {
                viewModel.bottomButtonState.value = TimerState.RunningTimer
            }
            if (viewModel.bottomButtonState.value == TimerState.ResendingTimer) {
                viewModel.bottomButtonState.value = TimerState.ExpiredTimer
            }
        } else {
            viewModel.remainingSeconds.value = secs
        }
    }

    @NoCoverageGenerated
    override fun onFinish() {
    }
}
