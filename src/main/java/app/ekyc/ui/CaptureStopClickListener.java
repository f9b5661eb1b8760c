/*
 * Stops voice-over, frees the captured bitmaps and then calls the 2003 capture activity's onScan
 * when its view is tapped.
 */
package app.ekyc.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.telletro.ekyc.card2003.Capture2003Activity;

public final class CaptureStopClickListener implements View.OnClickListener {

    public CaptureStopClickListener(Capture2003Activity activity, TextView button, Bitmap[] bitmaps) {
        this.activity = activity;
        this.button = button;
        this.bitmaps = bitmaps;
    }

    @Override
    public final void onClick(View v) {
        // The button is disabled first so repeat taps are ignored; null or already recycled
        // bitmaps are skipped, and the caller shares this array, so the recycled bitmaps become
        // unusable there as well.
        button.setEnabled(false);
        activity.ttsHelper.stop();
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        activity.onScan(v);

    }

    public final TextView button;
    public final Capture2003Activity activity;
    public final Bitmap[] bitmaps;
}
