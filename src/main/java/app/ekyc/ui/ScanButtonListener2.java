/*
 * Click handler for the scan button of Capture2018Activity. It disables the button against repeat
 * taps and stops the activity's speech helper. It then fills the second field of the scan record's
 * primary and secondary pairs from CaptureSession's label methods before handing the click to
 * onScan.
 */
package app.ekyc.ui;

import android.view.View;
import android.widget.Button;

import com.telletro.ekyc.card2018.Capture2018Activity;

public final class ScanButtonListener2 implements View.OnClickListener {

	public final Button button;
	public final Capture2018Activity activity;

	public ScanButtonListener2(Capture2018Activity a, Button b) {
		activity = a;
		button = b;
	}

	@Override
	public final void onClick(View view) {
		button.setEnabled(false);
		Capture2018Activity.getTtsHelper(activity).stop();
		CaptureSession ss = Capture2018Activity.getStateHolder(activity);
		ss.scanRecord.primaryField.second = CaptureSession.modeLabel(ss.captureMode);
		ss.scanRecord.secondaryField.second = CaptureSession.currentLabel();
		activity.onScan(view);
	}
}
