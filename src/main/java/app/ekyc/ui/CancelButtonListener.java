/*
 * Cancel handler for the 2003-card capture screen. It disables the button, sets result code 1000
 * with no data, and then closes the activity.
 */
package app.ekyc.ui;

import android.view.View;
import android.widget.Button;

import com.telletro.ekyc.card2003.Capture2003Activity;

/**
 * Click handler that closes the capture activity with result code 1000.
 */
public final class CancelButtonListener implements View.OnClickListener {

    public final Capture2003Activity activity;
    public final Button button;

    public CancelButtonListener(Capture2003Activity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Stops a second tap from setting the result and calling finish again.
        button.setEnabled(false); // enable to press only one time
        // The result must be set before finish() so that the caller receives code 1000.
        activity.setResult(1000, null);
        activity.finish();
    }
}
