/*
 * Counts millis down in one-second ticks and writes the whole seconds left into the owner's
 * remainingSeconds flow; finishing leaves that value unchanged.
 */
package app.melvavo

import android.os.CountDownTimer
import com.sc.core_utils.NoCoverageGenerated

class OtpTickTimer(val owner : OtpCountdown, millis : Long) :
    CountDownTimer(millis, 1000) {
  @NoCoverageGenerated
  override fun onFinish() {
    owner.javaClass
  }

  @NoCoverageGenerated
  override fun onTick(millisUntilFinished : Long) {
    if (millisUntilFinished != 0L) {
      owner.remainingSeconds.value = millisUntilFinished / 1000
    }
  }
}
