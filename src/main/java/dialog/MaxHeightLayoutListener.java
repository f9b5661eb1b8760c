package dialog;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.sc.ui_components.dialog.RdcUiDialogFragment;
import com.sc.ui_components.scrollview.ScrollViewWithMaxHeight;

/**
 * After each global layout pass, sets the scroll view's maximum height to the current height of
 * the content layout, unless it was built with skipMaxHeight.
 */
public final class MaxHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final boolean skipMaxHeight;
    public final ScrollViewWithMaxHeight scrollView;
    public final LinearLayout content;

    public MaxHeightLayoutListener(boolean skipMaxHeight, ScrollViewWithMaxHeight scrollViewWithMaxHeight, LinearLayout linearLayout) {
        this.skipMaxHeight = skipMaxHeight;
        this.scrollView = scrollViewWithMaxHeight;
        this.content = linearLayout;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        boolean skipMaxHeight = this.skipMaxHeight;
        ScrollViewWithMaxHeight scrollView = this.scrollView;
        LinearLayout content = this.content;
        RdcUiDialogFragment.Companion companion = RdcUiDialogFragment.Companion;
        // skipMaxHeight is fixed when the listener is built, so the listener either always applies
        // the cap or never does.
        if (!skipMaxHeight) {
            // The height is read again on every pass, so the cap follows the content when it is
            // resized; content laid out at 800 px gives a maximum of 800.
            scrollView.setMaxHeight(content.getHeight());
        }
    }
}
