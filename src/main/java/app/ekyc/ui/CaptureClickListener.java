/*
 * Starts a Capture2003Activity capture when its button is tapped: it disables the button, writes
 * audit values and a start time into the activity's appConfig, then calls startCapture.
 */
package app.ekyc.ui;

import android.view.View;
import android.widget.Button;

import com.telletro.ekyc.card2003.Capture2003Activity;

public final class CaptureClickListener implements View.OnClickListener {
  public final Capture2003Activity activity;
  public final Button button;

  public CaptureClickListener(Capture2003Activity activity, Button button) {
    this.activity = activity;
    this.button = button;
  }

  @Override
  public final void onClick(View view) {
    // Disabled before any other work and not re-enabled here, so further taps cannot start a
    // second capture.
    button.setEnabled(false);
    // sessionInfo gets the formatted timestamp and deviceInfo gets the generated session id, both
    // set before capture starts.
    activity.appConfig.auditReport.sessionInfo.value =
        CaptureSession.formatDate(activity.appConfig.timestamp);
    activity.appConfig.auditReport.deviceInfo.value =
        CaptureSession.generateSessionId();
    activity.appConfig.startTimeMillis = System.currentTimeMillis();
    Capture2003Activity.startCapture(activity);
  }
}
