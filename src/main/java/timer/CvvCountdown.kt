/*
 * Counts down while a fetched CVV is shown and hides it again when the time is up.
 */
package timer

import android.os.CountDownTimer
import app.portfolio.state.CvvState
import com.sc.feature_portfolio.product_details.ui.BaseAccountDetailsViewModel

class CvvCountdown(
    private val viewModel: BaseAccountDetailsViewModel,
    private val state: CvvState.CvvSuccess
) : CountDownTimer(VISIBLE_MILLIS, TICK_MILLIS) {

    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        viewModel.timerState.value = CvvState.CvvSuccess(state.cvv, false)
        viewModel.countDownTimer = null
    }

    companion object {
        const val VISIBLE_MILLIS = 30_000L
        const val TICK_MILLIS = 1_000L
    }
}
