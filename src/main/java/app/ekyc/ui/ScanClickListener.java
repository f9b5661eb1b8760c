/*
 * Handles the scan tap: it disables the trigger, recycles the temporary bitmaps, and only then
 * calls the activity's onScan.
 */
package app.ekyc.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.telletro.ekyc.card2018.Capture2018Activity;

public final class ScanClickListener implements View.OnClickListener {

	public final Capture2018Activity activity;
	public final TextView scanButton;
	public final Bitmap[] tmpBitmaps;
	
	public ScanClickListener(final Capture2018Activity activity, final TextView scanButton, final Bitmap[] tmpBitmaps) {
		this.activity = activity;
		this.scanButton = scanButton;
		this.tmpBitmaps = tmpBitmaps;
	}

	@Override
	public void onClick(View v) {
        scanButton.setEnabled(false);
        
        // clean up tmp bitmaps
        for (Bitmap tmpBitmap: tmpBitmaps) {
        	if (tmpBitmap != null && !tmpBitmap.isRecycled()) {
        		tmpBitmap.recycle();
        	}
        }
        
        // This runs after recycling, so onScan must not draw or read the old bitmaps still
        // referenced in tmpBitmaps.
        activity.onScan(v);
	}
	
}
