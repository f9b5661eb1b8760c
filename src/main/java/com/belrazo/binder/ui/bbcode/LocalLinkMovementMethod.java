/*
 * Touch listener that finds the clickable span under a finger on a TextView and opens it on
 * release. One shared instance, created on first request, holds a long-click flag that callers set
 * so the next release over a link is skipped instead of opened. URL links go to an in-app browser
 * route when a feature flag allows it; other spans, or URLs with both flags off, run their own
 * onClick.
 */
package com.belrazo.binder.ui.bbcode;

import android.text.Layout;
import android.text.Selection;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.fetch.WebBrowserFragment;

public class LocalLinkMovementMethod implements View.OnTouchListener {
    private static LocalLinkMovementMethod instance;
    /**
     * Set through setLongClick and cleared only when a release lands on a link.
     */
    private boolean longClick=false;

    public static LocalLinkMovementMethod getInstance() {
        if(instance==null) {
            instance=new LocalLinkMovementMethod();
        }
        return instance;
    }

    public boolean isLongClick() {
        return longClick;
    }

    @Override
    public boolean onTouch(View widget, MotionEvent event) {

        int action = event.getAction();
        TextView textView = (TextView) widget;
        SpannableString spanned = new SpannableString(textView.getText());

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Touch coordinates are relative to the view, so removing padding and adding scroll
            // maps them into the layout's text space before the line and character offset are
            // found.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width range returns the spans that cover the touched offset.
            ClickableSpan[] link = spanned.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if(!isLongClick()) {
                        boolean isFlaggrEmbeded = false;
                        if (link[0] instanceof URLSpan) {
                            String url = ((URLSpan) link[0]).getURL();
                            // The embedded browser flag wins when both flags are on.
                            if (Flaggr.getInstance().isEnabled(R.bool.enable_embedded_web_browser)) {
                                // Direct to web browser
                                Navigator.navigateToWebBrowser(ApplicationDelegate.getContext(), url);
                                isFlaggrEmbeded = true;
                            } else if (Flaggr.getInstance().isEnabled(R.bool.enable_embedded_web_clip_browser)) {
                                // Open web browser fragment
                                WebBrowserFragment.showWebPage(url);
                                isFlaggrEmbeded = true;
                            }
                        }

                        if (!isFlaggrEmbeded) {
                            link[0].onClick(widget);
                        }
                        // Only a handled short tap on a link consumes the event; every other path
                        // returns false.
                        return true;
                    } else {
                        longClick = false;
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // This marks the link range as the selection on the copied text built above.
                    Selection.setSelection(spanned, spanned.getSpanStart(link[0]),
                            spanned.getSpanEnd(link[0]));
                }
            } else {
                Selection.removeSelection(spanned);
                return false;
            }
            return false;
        }
        return false;
    }

    public void setLongClick(boolean longClick) {
        this.longClick = longClick;
    }

}
