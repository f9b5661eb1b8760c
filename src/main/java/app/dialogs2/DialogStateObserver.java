/*
 * Keeps dialog fragments in step with the navigator's back stack by reacting to their lifecycle
 * events. On create it dismisses a dialog whose tag matches no back stack entry. On stop, when the
 * dialog is no longer showing, it pops the matching entry through the navigator. Both branches
 * read the back stack from the navigator's view model and match an entry by comparing its field f
 * to the dialog tag.
 */
package app.dialogs2;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DialogStateObserver implements LifecycleEventObserver {

    public final DialogNavigator owner;

    public DialogStateObserver(DialogNavigator owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        DialogNavigator navigator = this.owner;
        Intrinsics.checkNotNullParameter(navigator, "this$0");

        // Only ON_CREATE and ON_STOP are handled; every other event passes with no effect, and
        // both branches assume the source is a DialogFragment.
        if (event == Lifecycle.Event.ON_CREATE) {
            DialogFragment dialog = (DialogFragment) source;
            Iterable<NavBackStackEntry> backStack = (Iterable<NavBackStackEntry>) navigator
                    .getViewModel().backStack.getValue();

            // A dialog without a matching back stack entry is dismissed right away.
            boolean inBackStack = false;
            for (NavBackStackEntry entry : backStack) {
                if (Intrinsics.areEqual(entry.f, dialog.getTag())) {
                    inBackStack = true;
                    break;
                }
            }

            if (!inBackStack) {
                dialog.dismiss();
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            DialogFragment dialog = (DialogFragment) source;
            // A stop while the dialog is still showing pops nothing.
            if (!dialog.requireDialog().isShowing()) {
                List<NavBackStackEntry> backStack = (List<NavBackStackEntry>) navigator
                        .getViewModel().backStack.getValue();

                NavBackStackEntry pendingEntry = null;
                // Scanning from the end picks the newest entry with this tag, so if entries at
                // indexes 1 and 3 both match, index 3 is popped.
                for (int i = backStack.size() - 1; i >= 0; i--) {
                    NavBackStackEntry entry = backStack.get(i);
                    if (Intrinsics.areEqual(entry.f, dialog.getTag())) {
                        pendingEntry = entry;
                        break;
                    }
                }

                if (pendingEntry != null) {
                    Object last = kotlin.collections.CollectionsKt.lastOrNull(backStack);
                    if (!Intrinsics.areEqual(last, pendingEntry)) {
                        dialog.toString();
                    }

                    this.owner.popEntry(pendingEntry, false);
                } else {
                    // Reaching here means the dialog stopped unshown with no entry left to pop,
                    // which is treated as an error.
                    String message = "Dialog " + dialog + " has already been popped off of the Navigation back stack";
                    throw new IllegalStateException(message.toString());
                }
            }
        }
    }
}
