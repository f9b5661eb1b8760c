/*
 * Opens the main screen from any activity, first resetting the last-activity preference to 0. Any
 * exception is printed and swallowed.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.app.Activity;
import android.content.Intent;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

public class MEPTimelineInteractorImpl implements MEPTimelineInteractor {
    public MEPTimelineInteractorImpl() {}

    @Override
    public void showTimeline(final Activity activity) {
        try {
            // The reset is done before the activity is started.
            PreferenceManager.setLastActivity(activity.getApplication(), 0);
            // The intent is started from the activity itself, so it needs no new-task flag and
            // opens in that activity's task.
            Intent intent = new Intent(activity.getApplicationContext(), MEPMainActivity.class);
            activity.startActivity(intent);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
