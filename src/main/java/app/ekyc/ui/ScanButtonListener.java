/*
 * Click handler for the scan button on the 2003-card capture screen. It disables the button,
 * writes a language code and a default face type into the session's audit report, and then hands
 * the click to the activity's onScan.
 */
package app.ekyc.ui;

import android.view.View;
import android.widget.Button;

import com.telletro.ekyc.BaseCaptureActivity;
import com.telletro.ekyc.card2003.Capture2003Activity;

/**
 * Click handler that records the session settings and starts the scan.
 */
public final class ScanButtonListener implements View.OnClickListener {

    public final Capture2003Activity activity;
    public final Button button;

    public ScanButtonListener(Capture2003Activity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Disabling the button first stops repeated taps from recording the values and starting
        // the scan more than once.
        button.setEnabled(false); // enable to press only one time
        // appConfig is read through the BaseCaptureActivity type, so the card and face audit
        // entries below update that shared session object.
        CaptureSession config = ((BaseCaptureActivity) activity).appConfig;
        String languageCode = CaptureSession.toLanguageCode(config.language);
        config.auditReport.cardAudit.subscribeListenerId = languageCode;
        String faceType = CaptureSession.createDefaultType();
        config.auditReport.faceAudit.subscribeListenerId = faceType;

        // Called last, so both audit values are already stored when the scan begins.
        activity.onScan(view);
    }
}
