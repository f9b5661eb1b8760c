/*
 * Binds a bookmarked comment row that shows either rich text or an audio player, depending on
 * whether the comment has media. bind reads the comment from a different feed field for each
 * supported feed type, then switches between the text view and the audio layout. Text taps and
 * long presses are forwarded to the row's own click and long-click handling. The play button goes
 * through onClick to the shared action listener, which owns playback.
 */
package com.belrazo.binder.ui.highlights.bookmark;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.feed.DecoratedFeed;
import text.AccountTextFormatter;

class BookmarkCommentViewHolder extends BookmarksViewHolder {
    private FlexibleRichTextView commentText;
    private LinearLayout audioLayout;

    public BookmarkCommentViewHolder(Context context, View itemView, BookmarksAdapter adapter) {
        super(context, itemView, R.layout.partial_text_message_details, adapter);
        commentText = itemView.findViewById(R.id.tv_comment);
        commentText.setImgClickable(true);
        commentText.setTextColor(ApplicationDelegate.getColor(R.color.flow_text_color_1));
        commentText.setLinkTextColor(ApplicationDelegate.getColor(R.color.mxColorPrimary));
        commentText.setButtonStyle(FlexibleRichTextView.NORMAL_STYLE);
        commentText.setOnViewClickListener(new FlexibleRichTextView.OnViewClickListener() {
            @Override
            public void onRootViewClick(View view) {
                // A tap on the rich text counts as a tap on the row and uses the holder's current
                // adapter position.
                onItemClick(view, getAdapterPosition());
            }

            @Override
            public boolean onRootViewLongClick(View view) {
                // Long presses on the text are redirected to the row view, so the row's long-press
                // handling applies wherever the user presses.
                itemView.performLongClick();
                return true;
            }

            @Override
            public void onMxButtonClick(View view) {

            }

            @Override
            public void onQuoteButtonClick(View view, boolean isGroup) {

            }

            @Override
            public void onImgClick(ImageView imageView) {
                UIDevice.tapOnBBCodeImage(BookmarkCommentViewHolder.this.context, imageView);

            }

            @Override
            public void onAttClick(Attachment att) {

            }
        });
        commentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemView.performLongClick();
                return true;
            }
        });
        // The play button uses this holder's onClick, which hands the feed to onAudioCommentClick.
        itemView.findViewById(R.id.iv_play_btn).setOnClickListener(this);
        audioLayout = itemView.findViewById(R.id.layout_audio);
    }

    @Override
    public void bind(int position) {
        super.bind(position);

        DecoratedFeed feed = adapter.getItem(position);
        if (feed == null) {
            return;
        }
        BinderComment binderComment = null;
        BinderFeed binderFeed = feed.getFeed();
        if (binderFeed != null) {
            int type = binderFeed.getType();
            // Each supported feed type keeps its comment in a different field. Any other type
            // leaves binderComment null, and bind stops below.
            switch (type) {
                case 102:
                    binderComment = binderFeed.getBinderComment();
                    break;

                case 260:
                    binderComment = binderFeed.getPageComment();
                    break;

                case 605:
                    binderComment = binderFeed.getTodoComment();
                    break;
            }
        }

        // An unmatched type or a missing comment returns after super.bind, so the text and audio
        // views keep whatever a recycled holder last showed.
        if (binderComment == null) {
            return;
        }

        // Exactly one of the text view and the audio layout is visible after each bind, which
        // resets a recycled holder that showed the other kind.
        if (!binderComment.hasMedia()) {
            audioLayout.setVisibility(View.GONE);
            commentText.setVisibility(View.VISIBLE);
            String comment = BinderCommentUtil.getComment(binderComment);
            // Edited comments are run through AccountTextFormatter with the edit tag string before
            // they are shown.
            if (binderComment.isModified()) {
                comment = AccountTextFormatter.format(comment, "~!@#_EDIT_TAG_~!@#");
            }
            commentText.setText(comment);
        } else {
            audioLayout.setVisibility(View.VISIBLE);
            commentText.setVisibility(View.GONE);
            if (itemHelper != null) {
                itemHelper.bind(feed);
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();

        if (viewId == R.id.iv_play_btn) {
            DecoratedFeed feed = null;
            Object tag = v.getTag();
            // The feed is read from the button's tag; if the tag is not a DecoratedFeed,
            // onAudioCommentClick receives null.
            if (tag instanceof DecoratedFeed) {
                feed = (DecoratedFeed) tag;
            }

            if (actionListener != null) {
                actionListener.onAudioCommentClick(v, feed);
            }
        } else {
            super.onClick(v);
        }
    }
}
