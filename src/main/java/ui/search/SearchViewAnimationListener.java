/*
 * Animator listener whose only real work happens when the animation ends: it reaches through the
 * stored d_2 to its MaterialSearchView and calls b() on what MaterialSearchView.access$1100
 * returns, if that is non-null. Start and cancel only touch the stored reference, and repeat does
 * nothing.
 */
package ui.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.RelativeLayout;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.miguelcatalan.materialsearchview.d_2;

public final class SearchViewAnimationListener extends AnimatorListenerAdapter {

    public final AnimationCallback searchView;

    public SearchViewAnimationListener(RelativeLayout layout, d_2 materialSearchView) {
        super();
        this.searchView = materialSearchView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        searchView.getClass();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        d_2 materialSearchView = (d_2) searchView;
        // The value is read twice, and the null check keeps b() from running when the search view
        // has nothing to return.
        if (MaterialSearchView.access$1100(materialSearchView.a) != null) {
            MaterialSearchView.access$1100(materialSearchView.a).b();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        searchView.getClass();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
