/*
 * The 2018 card-scan step's guide timer (the SDK's class; the tree lacked it): when the step's
 * time is up before a card is captured, the step ends with result 2 (RESULT_TIMEOUT).
 */
package capture;

import android.os.CountDownTimer;

import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.card.utils.CardIOConstants;

public class CaptureTimeoutTimer extends CountDownTimer {
    private final AbstractCardIOActivity activity;

    public CaptureTimeoutTimer(AbstractCardIOActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.setResultAndFinish(CardIOConstants.RESULT_TIMEOUT, null);
    }
}
