/*
 * Reports the view's system-window insets to a listener as a Rect of left, top, right and bottom,
 * then returns the insets unchanged so they continue to propagate. The stored listener is the
 * handler passed to the constructor.
 */
package app.ui.insets;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import com.sc.ui_components.safearea.SafeArea$InsetsHandler;

import fd0.o_2;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final OnInsetGetListener listener;

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInset) {
        OnInsetGetListener onInsetGetListener = this.listener;
        o_2.f(onInsetGetListener, "$onInsetGetListener");
        o_2.f(view, "<anonymous parameter 0>");
        o_2.f(windowInset, "windowInset");
        // A new Rect is built for every insets pass, so the listener may keep it without it being
        // overwritten.
        onInsetGetListener.onInsetsChanged(new Rect(windowInset.getSystemWindowInsetLeft(), windowInset.getSystemWindowInsetTop(), windowInset.getSystemWindowInsetRight(), windowInset.getSystemWindowInsetBottom()));
        return windowInset;
    }

    public InsetsListener(SafeArea$InsetsHandler listener) {
        this.listener = listener;
    }
}
