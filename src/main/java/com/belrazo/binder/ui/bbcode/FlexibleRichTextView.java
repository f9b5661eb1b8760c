/*
 * The chat's rich-text view (comments, transactions, pending invites/documents, terms links).
 * Declared nowhere in the tree, written in its plainest working form from its callers: the text
 * is shown as given (the BBCode tokenizer that would split it into quotes, images, buttons and
 * attachments is declared nowhere, so this view makes none of them and their callbacks are not
 * called); a tap and a long press on the view go to OnViewClickListener's root callbacks, and
 * with links clickable a tap on a link goes through LocalLinkMovementMethod (a long press keeps
 * the link from opening). The image, button and mention settings are kept for the parts this
 * plain form does not make.
 */
package com.belrazo.binder.ui.bbcode;

import android.content.Context;
import android.util.AttributeSet;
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
        setOnTouchListener(linkClickable ? LocalLinkMovementMethod.getInstance() : null);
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
    }
}
