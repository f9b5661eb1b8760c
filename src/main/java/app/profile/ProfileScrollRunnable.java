/*
 * Runnable that, when run, scrolls a profile controller's scroll view by zero in both directions.
 */
package app.profile;

import com.sc.feature_profile.ui.profile.ProfileController;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(profileController, "this$0");
        profileController.getBinding().itemList.scrollBy(0, 0);
    }

    @Override
    public final void run() {
        nudgeScroll(controller);
    }
}
