/*
 * The telravan shell's app-level failure report: AppFailureCallback hands it each failed or
 * non-200 web-service call with its MEPErrorCode and message. Declared nowhere in the tree;
 * written from its callers, which build it without an activity, so it writes the failure to the
 * log.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.app.Activity;
import android.util.Log;

public class MEPAppInteractorImpl {

    private static final String TAG = "MEPAppInteractorImpl";

    private final Activity activity;

    public MEPAppInteractorImpl(Activity activity) {
        this.activity = activity;
    }

    public void onAppFailure(int errorCode, String errorMessage) {
        Log.w(TAG, "app failure " + errorCode + ": " + errorMessage);
    }
}
