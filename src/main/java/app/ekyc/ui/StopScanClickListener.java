/*
 * Handles the stop-scan tap. It disables the button against repeated taps, stops the scan
 * text-to-speech, switches the activity to the liveness page, and then recycles the temporary
 * bitmaps.
 */
package app.ekyc.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

import com.telletro.ekyc.card2018.Capture2018Activity;

public final class StopScanClickListener implements View.OnClickListener {

	public final Capture2018Activity activity;
	public final Button stopScanButton;
	public final Bitmap[] tmpBitmaps;
	
	public StopScanClickListener(final Capture2018Activity activity, final Button stopScanButton, Bitmap[] tmpBitmaps) {
		this.activity = activity;
		this.stopScanButton = stopScanButton;
		this.tmpBitmaps = tmpBitmaps;
	}

	@Override
	public void onClick(View v) {
        stopScanButton.setEnabled(false);
        Capture2018Activity.getTtsHelperForScan(activity).stop();
        Capture2018Activity.setupLivenessPage(activity);
        
        // clean up tmp bitmaps
        for (Bitmap tmpBitmap: tmpBitmaps) {
        	// Null slots and bitmaps already recycled, for example by another holder of the same
        	// array, are skipped.
        	if (tmpBitmap != null && !tmpBitmap.isRecycled()) {
        		tmpBitmap.recycle();
        	}
        }
	}
	
}
