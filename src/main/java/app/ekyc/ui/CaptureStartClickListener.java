/*
 * Starts liveness capture on tap. It disables the button, stamps a fresh session ID and signature
 * into the shared config's audit report, records the start time, and hands off to the activity.
 */
package app.ekyc.ui;

import android.view.View;
import android.widget.Button;

import com.telletro.ekyc.card2018.Capture2018Activity;

public final class CaptureStartClickListener implements View.OnClickListener {

    public final Capture2018Activity activity;
    public final Button button;

    public CaptureStartClickListener(final Capture2018Activity activity, final Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // disable the button
        button.setEnabled(false);
        CaptureSession sdkConfig = activity.appConfig;

        sdkConfig.auditReport.sessionInfo.value = CaptureSession.buildSessionId(sdkConfig.sessionKey);
        sdkConfig.auditReport.signatureInfo.value = CaptureSession.buildSignature();

        // Milliseconds since the epoch, taken after the audit values are set and just before
        // capture starts.
        sdkConfig.startTime = System.currentTimeMillis();

        Capture2018Activity.startLivenessCapture(activity);
    }
}
