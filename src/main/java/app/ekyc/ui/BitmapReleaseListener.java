/*
 * Click handler that stops text-to-speech, moves the activity on to its liveness page, and then
 * frees the captured images. It keeps the bitmap array the caller passed in, not a copy, so it
 * recycles the caller's own bitmaps.
 */
package app.ekyc.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

import com.telletro.ekyc.card2003.Capture2003Activity;

/**
 * Stops speech output, runs the activity's next step and releases the captured bitmaps.
 */
public final class BitmapReleaseListener implements View.OnClickListener {

    public final Capture2003Activity activity;
    public final Button button;
    public final Bitmap[] bitmaps;

    public BitmapReleaseListener(Capture2003Activity activity, Button button, Bitmap[] bitmaps) {
        this.activity = activity;
        this.button = button;
        this.bitmaps = bitmaps;
    }

    @Override
    public void onClick(View view) {
        button.setEnabled(false);   // click one time only
        // Speech is stopped before the page changes, so a prompt from the earlier screen does not
        // go on playing over the liveness page.
        activity.ttsHelper.stop();
        // The next page is set up before recycling, and recycling comes after it. Nothing in this
        // handler reads the bitmaps once they are recycled.
        Capture2003Activity.setupLivenessPage(activity);

        // release the bitmaps
        for (Bitmap bitmap : bitmaps) {
            // Null slots and bitmaps that are already recycled are skipped. A null array itself
            // would throw NullPointerException in the loop.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
