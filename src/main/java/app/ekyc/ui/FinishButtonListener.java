/*
 * Click handler that disables its button so a second tap cannot repeat the finish, then sets
 * result code 1000 with no data Intent and finishes Capture2018Activity.
 */
package app.ekyc.ui;

import android.view.View;
import android.widget.Button;

import com.telletro.ekyc.card2018.Capture2018Activity;

public final class FinishButtonListener implements View.OnClickListener {

	public final Capture2018Activity activity;
	public final Button button;

	public FinishButtonListener(Capture2018Activity a, Button b) {
		activity = a;
		button = b;
	}

	@Override
	public final void onClick(View view) {
		button.setEnabled(false);
		activity.setResult(1000, null);
		activity.finish();
	}
}
