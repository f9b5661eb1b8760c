/*
 * The chat's rich-text view (comments, transactions, pending invites/documents, terms links).
 * Declared nowhere in the tree, written in its plainest working form from its callers: the text
 * is shown as given (how the BBCode tokenizer would split it into quotes, images, buttons and
 * attachments is told nowhere - only its Token is written, for QuoteView - so this view makes
 * none of them and their callbacks are not called); a tap and a long press on the view go to
 * OnViewClickListener's root callbacks, and with links clickable a tap on a link goes to its
 * onUrlClick, then, if not taken, through LocalLinkMovementMethod (a long press keeps the link
 * from opening). The image, button and mention settings are kept for the parts this plain form
 * does not make.
 */
package com.belrazo.binder.ui.bbcode;

import android.content.Context;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FlexibleRichTextView extends TextView {

    public static final int NORMAL_STYLE = 0;

    private OnViewClickListener onViewClickListener;
    private boolean linkClickable;
    private boolean imgClickable;
    private boolean needHighLightMentionMe;
    private int buttonStyle = NORMAL_STYLE;

    public FlexibleRichTextView(Context context) {
        super(context);
    }

    public FlexibleRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewClickListener(final OnViewClickListener listener) {
        this.onViewClickListener = listener;
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRootViewClick(v);
            }
        });
        setOnLongClickListener(listener == null ? null : new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (linkClickable) {
                    LocalLinkMovementMethod.getInstance().setLongClick(true);
                }
                return listener.onRootViewLongClick(v);
            }
        });
    }

    public void setLinkClickable(boolean linkClickable) {
        this.linkClickable = linkClickable;
        setOnTouchListener(linkClickable ? new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap on a link goes to the listener's onUrlClick first; a link it does not
                // take opens as LocalLinkMovementMethod opens it.
                if (event.getAction() == MotionEvent.ACTION_UP && onViewClickListener != null
                        && !LocalLinkMovementMethod.getInstance().isLongClick()) {
                    URLSpan link = linkAt(event);
                    if (link != null && onViewClickListener.onUrlClick(v, link.getURL())) {
                        return true;
                    }
                }
                return LocalLinkMovementMethod.getInstance().onTouch(v, event);
            }
        } : null);
    }

    private URLSpan linkAt(MotionEvent event) {
        if (!(getText() instanceof Spanned) || getLayout() == null) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = getLayout().getLineForVertical(y);
        int offset = getLayout().getOffsetForHorizontal(line, x);
        URLSpan[] links = ((Spanned) getText()).getSpans(offset, offset, URLSpan.class);
        return links.length != 0 ? links[0] : null;
    }

    public void setImgClickable(boolean imgClickable) {
        this.imgClickable = imgClickable;
    }

    public void setNeedHighLightMentionMe(boolean needHighLightMentionMe) {
        this.needHighLightMentionMe = needHighLightMentionMe;
    }

    public void setButtonStyle(int buttonStyle) {
        this.buttonStyle = buttonStyle;
    }

    public interface OnViewClickListener {
        void onImgClick(ImageView imageView);

        void onAttClick(Attachment attachment);

        void onMxButtonClick(View view);

        void onQuoteButtonClick(View view, boolean newButtonStyle);

        void onRootViewClick(View view);

        boolean onRootViewLongClick(View view);

        /** A tap on a link; true when the listener has handled it. */
        default boolean onUrlClick(View view, String url) {
            return false;
        }
    }
}
