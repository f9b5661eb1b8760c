/*
 * Sizes a ViewPager2 to fit the natural height of one view, touching the pager's layout params
 * only when that height differs from the current one.
 */
package portfolio.wealthlending;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

// Resizes the pager to the measured height of the given view.
public final class PagerHeightSyncRunnable implements Runnable {
    @Override
    public final void run() {
        View view = this.view;
        ViewPager2 pager = this.pager;
        // Width is fixed at the view's current width (EXACTLY) and height is UNSPECIFIED, so the
        // measured height is what the content wants at that width; a view not yet laid out has
        // width 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
        int measuredHeight = view.getMeasuredHeight();
        if (layoutParams.height != measuredHeight) {
            layoutParams = pager.getLayoutParams();
            layoutParams.height = view.getMeasuredHeight();
            pager.setLayoutParams(layoutParams);
        }

    }


    public PagerHeightSyncRunnable(View view, ViewPager2 pager) {
        this.view = view;
        this.pager = pager;
    }

    public final View view;
    public final ViewPager2 pager;
}
