/*
 * Tracks how far a WebView of terms has been read as it scrolls. It passes scrollY to tncPosition,
 * publishes the scroll fraction to the view model and latches its loading flag once the end is
 * reached.
 */
package app.tnc;

import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.a0_2;

import com.sc.retail.tnc.ui.TnCWebViewTabsDialogViewModel;

import fd0.o_2;

public final class WebScrollListener implements View.OnScrollChangeListener {

    public final WebView webView;
    public final a0_2 tncPosition;
    public final TnCWebViewTabsDialogViewModel viewModel;

    public WebScrollListener(WebView webView, a0_2 tncPosition,
                             TnCWebViewTabsDialogViewModel viewModel) {
        this.webView = webView;
        this.tncPosition = tncPosition;
        this.viewModel = viewModel;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        WebView webView = this.webView;
        a0_2 tncPosition = this.tncPosition;
        TnCWebViewTabsDialogViewModel viewModel = this.viewModel;

        o_2.f(webView, "$this_apply");
        o_2.f(tncPosition, "$tncCurrentPosition");
        o_2.f(viewModel, "$viewModel");

        float contentHeight = webView.getContentHeight();
        // Content height is unscaled, so it is multiplied by the zoom scale to compare with
        // scrollY; at scale 1.5 a content height of 2000 gives 3000.
        float scaledHeight = webView.getScale() * contentHeight;
        float scrolled = scrollY;
        float remaining = scaledHeight - scrolled;
        float threshold = webView.getHeight() + 10;
        // The end counts as reached within 10px of the bottom or when no further scrolling is possible.
        boolean reachedEnd = true;
        // Example: scaled height 3000, scrollY 1200 and view height 1795 leave 1800 remaining,
        // below the 1805 threshold, so the end counts as reached.
        if (!(remaining < threshold) && view.canScrollVertically(1)) {
            reachedEnd = false;
        }
        tncPosition.k(scrollY);

        // Progress is scrollY over the scaled height, 1200 / 3000 = 0.4 in the example; a zero
        // height gives NaN or infinity, since float division does not throw.
        viewModel.progress.setValue(scrolled / scaledHeight);
        // The flag is only written while it is false, so this listener never sets it back once it
        // is true.
        if (!((Boolean) viewModel.loading.getValue()).booleanValue()) {
            viewModel.loading.setValue(reachedEnd);
        }
    }
}
