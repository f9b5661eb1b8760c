/*
 * Runnable that, when run, scrolls a profile controller's scroll view by zero in both directions.
 */
package app.profile;

import com.sc.feature_profile.ui.profile.ProfileController;

import app.checks.NullChecks;

public final class ProfileScrollRunnable implements Runnable {

    public final ProfileController controller;

    /**
     * Only the controller is stored here. The scroll happens later, when run() is called, so the
     * binding is read at that time and not at construction.
     */
    public ProfileScrollRunnable(ProfileController profileController) {
        controller = profileController;
    }

    /**
     * Scrolls by zero to make the view re-evaluate its scroll position.
     */
    private static void nudgeScroll(ProfileController profileController) {
        NullChecks.checkParameter(profileController, "this$0");
        profileController.binding.scrollView.scrollBy(0, 0);
    }

    @Override
    public final void run() {
        nudgeScroll(controller);
    }
}
