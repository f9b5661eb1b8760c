/*
 * Opens the telravan shell's main screen (the timeline); MEPTimelineInteractorImpl implements it.
 * Declared nowhere in the tree; written from the implementation.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.app.Activity;

public interface MEPTimelineInteractor {
    void showTimeline(Activity activity);
}
