/*
 * Runnable that scrolls the held ScrollView to its end with fullScroll(View.FOCUS_DOWN) whenever
 * it is run.
 */
package app.feedback;

import android.view.View;
import android.widget.ScrollView;

public final class ScrollToBottomRunnable implements Runnable {

    public final ScrollView scrollView;

    public ScrollToBottomRunnable(final ScrollView view) {
        scrollView = view;
    }

    @Override
    public final void run() {
        this.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
