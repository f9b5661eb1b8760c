package com.belrazo.todo2;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.emoji.EmojiconTextView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.feed.ContactListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TodoFeedAdapter extends BaseAdapter {
    /**
     * Used only for inflating rows in getView.
     */
    private final Context context;

    private List<BinderFeed> items = new ArrayList<>();

    /**
     * Static and overwritten by each constructor. Rows of this adapter attach the listener kept in
     * ownLongClickListener instead.
     */
    private static View.OnLongClickListener longClickListener;

    private final View.OnLongClickListener ownLongClickListener;

    /**
     * Holds a row's views. Activity and comment rows are read by the same ids, so fields missing
     * from one layout stay null and are skipped by the null checks.
     */
    public static class TodoFeedViewHolder {
        public MXAvatarImageView avatarView;
        public TextView dateView;
        public EmojiconTextView contentView;
        public View lastCommentContainer; // the container contains the last comment related views
        private final ImageView iconView;
        private View.OnLongClickListener rowLongClickListener;

        public TodoFeedViewHolder(View v) {
            iconView = (ImageView) v.findViewById(R.id.iv_indicator);
            avatarView = (MXAvatarImageView) v.findViewById(R.id.iv_sender_avatar);
            dateView = (TextView) v.findViewById(R.id.tv_create_date);
            contentView = (EmojiconTextView) v.findViewById(R.id.tv_comment_content);
            lastCommentContainer = v.findViewById(R.id.last_comment_container);
        }

        /**
         * The actor name is HTML-escaped and bolded, while the description is inserted as is, so
         * any markup in it is rendered. For example, the name "A&B" becomes "<b>A&amp;B</b> "
         * followed by the description.
         */
        public void bindActivity(BinderFeed feed) {
            String name = UserNameUtil.getActorFullNameFromFeed(feed);
            String desc = BinderUtil.getTodoActivityDescription(feed);
            if (contentView != null) {
                String formatStr = "<b>%s</b> %s";
                String spanned = String.format(formatStr, TextUtils.htmlEncode(name == null ? "" : name), desc);
                contentView.setText(Html.fromHtml(spanned));
            }

            if (dateView != null) {
                // The activity row's date is the feed's timestamp shown relative to now.
                dateView.setText(AndroidUtils.formatRelativeTimeStampString(ApplicationDelegate.getContext(), feed.getTimestamp()));
            }

            int iconId = getFeedIcon(feed);
            if (iconView != null) {
                iconView.setImageResource(iconId);
            }
        }

        public void bindComment(BinderFeed feed) {
            if (feed == null) {
                return;
            }
            BinderComment comment = feed.getTodoComment();
            if (comment == null) {
                return;
            }
            // bind the avatar view
            UserObject commenter = comment.getCommenter();
            String img = null;
            if (commenter != null) {
                img = commenter.getPicture();
            }
            if (avatarView != null) {
                avatarView.loadNameAvatar(img, ContactListItem.initialsOfUser(feed.getActor()));
            }

            String str = comment.getText();
            String s2 = UserNameUtil.getActorFullNameFromFeed(feed);

            // Text is only set when both the comment and the actor name are non-empty. Otherwise
            // the text is cleared.
            if (contentView != null && !TextUtils.isEmpty(str) && !TextUtils.isEmpty(s2)) {
                String formatStr = "<b>%s</b> %s";
                String spanned = String.format(formatStr, TextUtils.htmlEncode(s2), TextUtils.htmlEncode(str));
                contentView.setText(Html.fromHtml(spanned));
            } else if (contentView != null) {
                contentView.setText("");
            }

            // A comment row's date is the comment's updated time, not its created time.
            if (dateView != null) {
                dateView.setText(AndroidUtils.formatRelativeTimeStampString(ApplicationDelegate.getContext(), comment.getUpdatedTime()));
            }

            // only comments created within the last 30 minutes get the long click listener
            if (lastCommentContainer != null && (System.currentTimeMillis() - comment.getCreatedTime()) <= 1800 * 1000) {
                lastCommentContainer.setTag(comment);
                lastCommentContainer.setLongClickable(true);
                lastCommentContainer.setOnLongClickListener(rowLongClickListener != null ? rowLongClickListener : TodoFeedAdapter.getLongClickListener());
            } else {
                lastCommentContainer.setLongClickable(false);
            }
        }
    }

    /**
     * Orders feeds from oldest to newest creation time. If either feed is null, it reports 1
     * whatever the order of the arguments.
     */
    private Comparator feedComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByCreatedTime((BinderFeed) o1, (BinderFeed) o2);
        }

        public int compareByCreatedTime(BinderFeed feed1, BinderFeed feed2) {
            if (feed1 == null || feed2 == null) {
                return 1;
            }
            long mi1 = feed1.getCreatedTime();
            long mi2 = feed2.getCreatedTime();
            if (mi1 == mi2) {
                return 0;
            }
            return mi1 < mi2 ? -1 : 1;
        }
    };

    /**
     * The given list is copied, so later changes to it do not reach the adapter. The constructor
     * does not sort; only setFeeds does.
     */
    public TodoFeedAdapter(List<BinderFeed> feeds, Context ctx, View.OnLongClickListener listener) {
        context = ctx;
        items.addAll(feeds);
        longClickListener = listener;
        ownLongClickListener = listener;
    }

    public static View.OnLongClickListener getLongClickListener() {
        return longClickListener;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (items == null) {
            return null;
        }

        // A position past the end returns null. getItemViewType treats that as a comment row.
        if (position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let ListView give getView only recycled rows of the same kind, so
        // activity and comment layouts are not mixed.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = getItem(position);
        if (obj instanceof BinderFeed) {
            BinderFeed feed = (BinderFeed) obj;
            // feed type 605 is shown as a comment row
            return feed.getType() == 605 ? 1 : 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TodoFeedViewHolder holder;
        // A row whose tag is not a holder is inflated again instead of reused. Inflating without a
        // parent leaves the row's root layout parameters to the ListView.
        if (convertView == null || !(convertView.getTag() instanceof TodoFeedViewHolder)) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            if (getItemViewType(position) == 0) {
                view = layoutInflater.inflate(R.layout.row_todo_activity, null);
            } else {
                view = layoutInflater.inflate(R.layout.row_todo_comment, null);
            }
            holder = new TodoFeedViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (TodoFeedViewHolder) convertView.getTag();
            view = convertView;
        }

        holder.rowLongClickListener = ownLongClickListener;
        bindView(holder, position);
        return view;
    }

    /**
     * A null entry in the list is skipped, so its row keeps whatever it showed last.
     */
    private void bindView(TodoFeedViewHolder holder, int position) {
        BinderFeed feed = items.get(position);
        if (feed != null) {
            if (feed.getType() == 605) {
                holder.bindComment(feed);
            } else {
                holder.bindActivity(feed);
            }
        }
    }

    /**
     * Maps activity feed types to row icons. Types 600, 601 and 609 share the create icon, and any
     * unlisted type returns 0.
     */
    public static int getFeedIcon(BinderFeed feed) {
        int id = 0;
        switch (feed.getType()) {
            case 600:
            case 601:
            case 609: {
                id = R.drawable.todo_activity_create;
            }
            break;

            case 608: {
                id = R.drawable.todo_activity_completed;
            }
            break;

            case 606: {
                id = R.drawable.todo_activity_attachment;
            }
            break;

            case 602: {
                id = R.drawable.todo_activity_annotation;
            }
            break;

            case 604: {
                id = R.drawable.todo_activity_assign;
            }
            break;

            case 607: {
                id = R.drawable.todo_activity_due;
            }
            break;
            default:
        }

        return id;
    }

    public void setFeeds(List<BinderFeed> feeds) {
        items.clear();
        items.addAll(feeds);
        // Caching is switched on for each feed only while the sort runs, where the comparator
        // calls getCreatedTime repeatedly, and is switched off again before the list is redrawn.
        for (BinderFeed feed : feeds) {
            feed.setCacheEnabled(true);
        }
        Collections.sort(items, feedComparator);
        for (BinderFeed feed : feeds) {
            feed.setCacheEnabled(false);
        }
        notifyDataSetChanged();
    }
}
