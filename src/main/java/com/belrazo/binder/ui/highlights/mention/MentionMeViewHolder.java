/*
 * Renders one row of the mentions list: the binder name, the author and time, and the comment
 * text. Taps on the row are forwarded to an OnActionListener. bind() attaches the position's
 * BinderFeed as the tag of every clickable view, and the click handlers read it back with
 * getTag(). Because of this, a click only carries a feed after bind has run. The listener is set
 * after construction, so every callback checks it for null.
 */
package com.belrazo.binder.ui.highlights.mention;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.NameAndTimeTextView;
import com.belrazo.viewholder.BaseViewHolder;

import text.AccountTextFormatter;

public class MentionMeViewHolder extends BaseViewHolder implements View.OnClickListener {

    private final NameAndTimeTextView nameAndTimeView;
    private final FlexibleRichTextView commentText;
    private final LinearLayout dismissLayout;
    private final LinearLayout replyLayout;
    private final LinearLayout commentLayout;
    private final TextView binderNameText;

    /**
     * This is null until setActionListener is called, and clicks are ignored while it is null.
     */
    private OnActionListener actionListener;
    private final ProgressBar progressBar;
    private BrandingStateImageView mentionIcon;

    private MentionMeAdapter adapter;

    public MentionMeViewHolder(View itemView, MentionMeAdapter adapter) {
        super(itemView);

        this.adapter = adapter;
        commentLayout = (LinearLayout) itemView.findViewById(R.id.layout_mention_comment);
        commentLayout.setOnClickListener(this);
        nameAndTimeView = (NameAndTimeTextView) itemView.findViewById(R.id.tv_name_and_time);
        binderNameText = (TextView) itemView.findViewById(R.id.tv_binder_name);
        binderNameText.setOnClickListener(this);
        commentText = (FlexibleRichTextView) itemView.findViewById(R.id.tv_comment);
        // Only a root tap and an image tap do anything. A root tap opens the reply without the
        // keyboard, using the feed that bind stored in the comment's tag.
        commentText.setOnViewClickListener(new FlexibleRichTextView.OnViewClickListener() {
            @Override
            public void onAttClick(Attachment attachment) {

            }

            @Override
            public void onRootViewClick(View rootView) {

                if (actionListener != null)
                    actionListener.onReplyClick(rootView, (BinderFeed) commentText.getTag(), false);
            }

            @Override
            public void onImgClick(ImageView imageView) {
                UIDevice.tapOnBBCodeImage(ApplicationDelegate.getContext(), imageView);
            }

            @Override
            public void onMxButtonClick(View customView) {

            }

            @Override
            public void onQuoteButtonClick(View customView, boolean isEdit) {

            }

            // Returning true consumes the long click, so no other long-press handling runs on the
            // comment.
            @Override
            public boolean onRootViewLongClick(View rootView) {
                return true;
            }
        });
        commentText.setImgClickable(true);
        dismissLayout = (LinearLayout) itemView.findViewById(R.id.layout_dismiss);
        dismissLayout.setOnClickListener(this);
        replyLayout = (LinearLayout) itemView.findViewById(R.id.layout_reply);
        replyLayout.setOnClickListener(this);

        // The progress bar is shown while the row is only constructed and hidden once bind runs. A
        // holder that has never been bound keeps showing it.
        progressBar = (ProgressBar)itemView.findViewById(R.id.progress);
        if(progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        mentionIcon = (BrandingStateImageView)itemView.findViewById(R.id.iv_mention);
        if(mentionIcon != null)
            mentionIcon.setVisibility(View.VISIBLE);

    }

    @Override
    public void bind(int position) {
        if(progressBar != null)
            progressBar.setVisibility(View.GONE);
        // When the position has no feed (the footer position), the method returns early. The tags
        // from an earlier bind then stay in place.
        BinderFeed feed = adapter.getFeed(position);
        if (feed == null) {
            return;
        }
        if (mentionIcon != null) {
            mentionIcon.setActivated(true);
        }

        // The binder title comes first from the adapter's tracking list provider. When that title
        // is empty, or no provider or user binder exists, it falls back to the title carried by
        // the feed.
        UserBinder userBinder = adapter.getTrackingListProvider() != null ? adapter
        		.getTrackingListProvider().fetchUserBinder(feed.getBinderId()) : null;
        String binderName = BinderUtil.getDisplayTitle(userBinder);
        if (TextUtils.isEmpty(binderName))
        	binderName = BinderUtil.getDisplayTitle(feed);
        binderNameText.setText(binderName);
        String ownerName = BinderFeedUtil.getActorFullName(feed);

        // The colours and button style are reset on every bind, because recycled rows may have
        // been styled differently.
        commentText.setTextColor(ApplicationDelegate.getColor(R.color.flow_text_color_1));
        commentText.setLinkTextColor(ApplicationDelegate.getColor(R.color.mxColorPrimary));
        commentText.setButtonStyle(FlexibleRichTextView.NORMAL_STYLE);
        BinderComment comment = BinderFeedUtil.getComment(feed);
        if (comment != null) {
            String editStr = BinderCommentUtil.getComment(comment);
            String rtContent = editStr;
            // An edited comment is passed through applyTag with the edit marker, so the rich text
            // view can show it as modified. An unedited comment is shown as is.
            if (comment.isModified()) {
                rtContent = AccountTextFormatter.applyTag(editStr, "~!@#_EDIT_TAG_~!@#");
            }
            commentText.setText(rtContent);

            // The time used is the comment's updated time. Without a comment, the text and time
            // are cleared.
            nameAndTimeView.setNameAndTime(ownerName, DateFormatUtil.formatTime(comment.getUpdatedTime()));
        } else {
            commentText.setText("");
            nameAndTimeView.setNameAndTime(ownerName, "");
        }
        // Each clickable view gets the same feed as its tag. onClick and the comment's root-tap
        // handler rely on this tag to know which mention was acted on.
        replyLayout.setTag(feed);
        dismissLayout.setTag(feed);
        binderNameText.setTag(feed);
        commentText.setTag(feed);
        commentLayout.setTag(feed);

    }

    @Override
    public void onBindExtra(View clickedView, int position) {

    }

    /**
     * Clicks are routed by view id. A dismiss click sends a dismiss. A reply click opens the reply
     * with the keyboard. A click on the comment text or comment area opens it without the
     * keyboard. A click on the binder name opens the binder.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_dismiss) {
            if (actionListener != null) {
                actionListener.onDismissClick(v, (BinderFeed)v.getTag());
            }
        } else if (id == R.id.layout_reply) {
            if (actionListener != null) {
                actionListener.onReplyClick(v, (BinderFeed)v.getTag(), true);
            }
        } else if (id == R.id.tv_comment || id == R.id.layout_mention_comment) {
            if (actionListener != null) {
                actionListener.onReplyClick(v, (BinderFeed)v.getTag(), false);
            }
        } else if (id == R.id.tv_binder_name) {
            if (actionListener != null) {
                actionListener.onBinderClick(v, (BinderFeed)v.getTag());
            }
        }
    }

    public void setActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    /**
     * Callbacks receive the clicked view and the feed bound to it. In onReplyClick, showKeyboard
     * is true only when the click came from the reply button.
     */
    public interface OnActionListener {

        void onDismissClick(View view, BinderFeed feed);

        void onReplyClick(View view, BinderFeed feed, boolean showKeyboard);

        void onBinderClick(View view, BinderFeed feed);

    }
}
