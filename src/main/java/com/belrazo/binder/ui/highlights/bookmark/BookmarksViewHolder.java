/*
 * Binds one bookmarked feed row and turns taps on its parts into OnActionListener calls. The
 * constructor finds the shared row views, hides the item, dismiss and reply areas, shows the
 * progress bar, and can inflate a type-specific details layout into a ViewStub. bind then hides
 * the progress bar, shows the row, and fills in the binder name, the remove button, and the actor
 * name with bookmark time, using the adapter's feed at that position. Each clickable view stores
 * the bound BinderFeed as its tag, and onClick reads it back for the listener.
 */
package com.belrazo.binder.ui.highlights.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.NameAndTimeTextView;
import com.belrazo.checklist.FeedAudioViewHolder;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.viewholder.BaseViewHolder;

public class BookmarksViewHolder extends BaseViewHolder implements View.OnClickListener {
    // This is BookmarksAdapter
    public BookmarksAdapter adapter;
    public Context context;
    public OnActionListener actionListener;
    public ViewStub detailsStub;
    public View detailsView;
    public FeedAudioViewHolder itemHelper;
    public NameAndTimeTextView nameAndTimeView;
    private TextView binderNameView;
    private TextView dismissButton;
    private LinearLayout dismissLayout;
    private LinearLayout replyLayout;
    private ViewGroup itemLayout;
    private ProgressBar progressBar;
    private ImageView bookmarkIcon;

    /**
     * Passing 0 means no details layout is inflated, so detailsView, nameAndTimeView and
     * itemHelper stay null.
     */
    public BookmarksViewHolder(Context context, View itemRootView, BookmarksAdapter adapter) {
        super(itemRootView);
        this.adapter = adapter;
        this.context = context;
        bindViews(0);
    }

    public BookmarksViewHolder(Context context, View itemRootView, int commentContentLayoutId, BookmarksAdapter adapter) {
        super(itemRootView);
        this.adapter = adapter;
        this.context = context;
        bindViews(commentContentLayoutId);
    }

    /**
     * inflate details layout.
     */
    private View inflateDetailsLayout(int resId) {
        View detailsLayout = null;
        // A zero id leaves the stub alone and returns null. A ViewStub can be inflated only once,
        // which holds because bindViews runs only from a constructor.
        if (resId != 0) {
            detailsStub.setLayoutResource(resId);
            detailsLayout = detailsStub.inflate(); // Inflate into the stub
        }
        return detailsLayout;
    }

    private void bindViews(int contentLayoutId) {
        // Lookups are null-checked so a layout without an id just leaves that field null. The item
        // layout starts hidden until bind reveals it.
        itemLayout = itemView.findViewById(R.id.layout_bookmark_list_item);
        if (itemLayout != null) {
            itemLayout.setVisibility(View.GONE);
        }

        binderNameView = itemView.findViewById(R.id.tv_binder_name);
        if (binderNameView != null) {
            binderNameView.setOnClickListener(this);
        }

        // The button gets no listener of its own; only dismissLayout is registered for clicks.
        dismissButton = itemView.findViewById(R.id.btn_dismiss);

        dismissLayout = itemView.findViewById(R.id.layout_dismiss);
        if (dismissLayout != null) {
            dismissLayout.setOnClickListener(this);
            dismissLayout.setVisibility(View.GONE);
        }

        replyLayout = itemView.findViewById(R.id.layout_reply);
        if (replyLayout != null) {
            replyLayout.setOnClickListener(this);
            replyLayout.setVisibility(View.GONE);
        }

        bookmarkIcon = itemView.findViewById(R.id.iv_bookmark);
        if (bookmarkIcon != null) {
            bookmarkIcon.setVisibility(View.VISIBLE);
        }


        // The stub has to be found before inflateDetailsLayout, which uses it.
        detailsStub = (ViewStub)itemView.findViewById(R.id.stub_flow_details);
        // inflate details layout.
        detailsView = inflateDetailsLayout(contentLayoutId);

        // The progress bar starts visible and the item layout hidden, and
        // setProgressVisible(false) in bind swaps them.
        progressBar = itemView.findViewById(R.id.progress);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (detailsView != null) {
            // Looked up inside the inflated details layout rather than the row, so these exist
            // only when a content layout id was given.
            nameAndTimeView = (NameAndTimeTextView)(detailsView.findViewById(R.id.tv_name_and_time));

            // initialize the item helper.
            this.itemHelper = new FeedAudioViewHolder(detailsView);
        }
    }

    public void setOnActionListener(BookmarksViewHolder.OnActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (actionListener != null) {
            // The listener gets the plain feed rather than its decorated wrapper, with false for
            // isShowBinder.
            actionListener.onItemClick(v, adapter.getItem(position).getFeed(), false);
        }
    }

    @Override
    public void onClick(View v) {
        // The feed comes from the clicked view's tag, set in bind, so a recycled row always
        // reports the feed it currently shows.
        int id = v.getId();
        if (id == R.id.layout_dismiss) {
            if (actionListener != null) {
                actionListener.onDismissClick(v, (BinderFeed)v.getTag());
            }
        } else if (id == R.id.layout_reply) {
            if (actionListener != null) {
                // Reply passes true for the show-binder flag, unlike item clicks.
                actionListener.onReplyClick(v, (BinderFeed)v.getTag(), true);
            }
        } else if (id == R.id.tv_binder_name) {
            if (actionListener != null) {
                actionListener.onBinderClick(v, (BinderFeed)v.getTag());
            }
        }
    }

    @Override
    public void bind(int position) {
        // Reveals the row before filling it in.
        setProgressVisible(false);
        DecoratedFeed decoratedFeed = adapter.getItem(position);
        BinderFeed feed = decoratedFeed.getFeed();
        // With no feed, the row is still revealed, but its views keep whatever they held before.
        if (feed != null) {
            dismissLayout.setVisibility(View.VISIBLE);
            dismissLayout.setTag(feed);
            replyLayout.setVisibility(View.VISIBLE);
            replyLayout.setTag(feed);
            dismissButton.setText(context.getString(R.string.Remove));
            Drawable dismissDrawable = context.getResources().getDrawable(R.drawable.ic_remove_bookmark);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size, and it sits left of the text.
            dismissDrawable.setBounds(0, 0, dismissDrawable.getMinimumWidth(), dismissDrawable.getMinimumHeight());
            dismissButton.setCompoundDrawables(dismissDrawable, null, null, null);
            binderNameView.setTag(feed);
            String binderName = BinderUtil.getDisplayTitle(feed);
            binderNameView.setText(binderName);
            String userName = UserNameUtil.getActorFullName(feed.getActor());
            // The time shown is when the feed was bookmarked, the same key the adapter sorts by.
            String dateTime = DateFormatUtil.formatTime(feed.getFavoriteTimestamp());
            if (nameAndTimeView != null) {
                nameAndTimeView.setNameAndTime(userName, dateTime);
            }

        }
    }

    public void setProgressVisible(boolean visible) {
        // When both views exist, exactly one of the progress bar and the item layout is visible.
        if (visible) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (itemLayout != null) {
                itemLayout.setVisibility(View.GONE);
            }
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (itemLayout != null) {
                itemLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The adapter hands these callbacks to every holder it creates. This class never calls
     * onAudioCommentClick.
     */
    public interface OnActionListener {
        void onAudioCommentClick(View view, DecoratedFeed decoratedFeed);

        void onBinderClick(View view, BinderFeed binderFeed);

        void onItemClick(View view, BinderFeed binderFeed, boolean isShowBinder);

        void onReplyClick(View view, BinderFeed binderFeed, boolean isShowBInder);

        void onDismissClick(View view, BinderFeed binderFeed);
    }
}
