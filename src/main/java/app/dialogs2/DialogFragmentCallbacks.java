/*
 * Attaches the navigator's dialog state observer to child fragments as they attach, but only to
 * those whose tag the navigator has queued in pendingTags. The navigator owns both the set and the
 * observer.
 */
package app.dialogs2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.LinkedHashSet;

public final class DialogFragmentCallbacks implements FragmentOnAttachListener {

    public final DialogNavigator owner;

    public DialogFragmentCallbacks(DialogNavigator owner) {
        this.owner = owner;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment childFragment) {
        DialogNavigator navigator = this.owner;
        Intrinsics.checkNotNullParameter(navigator, "this$0");
        Intrinsics.checkNotNullParameter(childFragment, "childFragment");

        // Only fragments whose tag is still pending get the state observer.
        LinkedHashSet pendingTags = navigator.pendingTags;
        String tag = childFragment.getTag();
        TypeIntrinsics.asMutableCollection(pendingTags);
        // Removing the tag before observing makes this one-shot per queued tag: a later attach
        // with the same tag finds it gone and adds no second observer.
        if (pendingTags.remove(tag)) {
            childFragment.getLifecycle().addObserver(navigator.stateObserver);
        }
    }
}
