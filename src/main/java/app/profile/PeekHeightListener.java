/*
 * Layout listener that runs whenever the watched view is laid out again. It takes the profile
 * container's height minus that view's height, passes the result to the bottom sheet behavior
 * through setPeekHeight, and logs it at debug level.
 */
package app.profile;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sc.core_logger.Logger;
import com.sc.feature_profile.ui.profile.ProfileController;

import kotlin.jvm.internal.Intrinsics;

public final class PeekHeightListener implements View.OnLayoutChangeListener {

    public final BottomSheetBehavior sheetBehavior;
    public final ProfileController controller;

    public PeekHeightListener(BottomSheetBehavior bottomSheetBehavior, ProfileController profileController) {
        sheetBehavior = bottomSheetBehavior;
        controller = profileController;
    }

    /**
     * Sets the sheet's peek height to the container height minus the changed view's height.
     */
    private static void updatePeekHeight(BottomSheetBehavior bottomSheetBehavior, ProfileController profileController,
            View view, View changedView) {
        Intrinsics.checkNotNullParameter(bottomSheetBehavior, "$behavior");
        Intrinsics.checkNotNullParameter(profileController, "this$0");
        // A container 1200 px tall and a view 300 px tall give 900. A null view subtracts 0, so
        // the full container height is passed. A view taller than the container gives a negative
        // value.
        bottomSheetBehavior.setPeekHeight(profileController.getBinding().coordinator.getHeight() - (changedView != null ? changedView.getHeight() : 0));
        StringBuilder sb = new StringBuilder();
        sb.append("profile::peek height: ");
        // The heights are read again rather than reused. The logged number therefore equals the
        // value passed to setPeekHeight unless a height changed in between.
        sb.append(profileController.getBinding().coordinator.getHeight() - (changedView != null ? changedView.getHeight() : 0));
        Logger.debug(sb.toString(), new Object[0], app.platform2.LogTags.INSTANCE.tagOf(Logger.INSTANCE));
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        // The changed view is passed as both view arguments, and only the second one is used. The
        // eight old and new layout bounds are ignored.
        updatePeekHeight(sheetBehavior, controller, view, view);
    }
}
