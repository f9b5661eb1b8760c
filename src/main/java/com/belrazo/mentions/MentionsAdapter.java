/*
 * Feeds an ExpandableListView with mention feeds grouped by day. Each group is a Date from the
 * dates list, and its children are the DecoratedFeed items stored under that same Date in
 * feedsByDate. setData installs both collections and replaces null with empty ones, and every
 * lookup goes through getChild or getGroup, so a missing date or list yields null or zero rather
 * than an exception. Child rows show the actor avatar, the comment text and a title line built
 * from actor name, time and subject; group rows show the date as yyyy-MM-dd and are kept expanded.
 * removeItem edits the installed collections in place and leaves notifying the list to the caller.
 */
package com.belrazo.mentions;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.feed.DecoratedFeed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An adapter for user's mention feeds and binder's mention feeds.
 */
public class MentionsAdapter extends BaseExpandableListAdapter {
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Groups appear in whatever order the caller passed. Each entry must also be a key in
     * feedsByDate, or that group reports zero children.
     */
    private List dates; //sorted by date
    /**
     * Holds the very map passed to setData, so removeItem changes the caller's map as well.
     */
    private Map feedsByDate; // the data view

    public MentionsAdapter() {
    }

    /**
     * Looks up the date at groupPosition, then returns the feed at childPosition in that date's
     * list. A group index outside dates still throws from List.get.
     */
    public Object getChild(int groupPosition, int childPosition) {
        if (dates != null && feedsByDate != null) {
            Date date = (Date) dates.get(groupPosition);

            if (date != null) {
                List feedsThisDate = (List) feedsByDate.get(date);
                if (feedsThisDate != null) {
                    return feedsThisDate.get(childPosition);
                }
            }
        }
        return null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0, which hasStableIds returning false allows.
        return 0;
    }

    /**
     * Inflates the row only once and keeps its ViewHolder in the view's tag, so recycled rows skip
     * findViewById.
     */
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.row_mentioned_me, null);
            final ViewHolder holder = new ViewHolder();
            holder.avatar = (MXAvatarImageView) convertView.findViewById(R.id.avatar);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        DecoratedFeed item = (DecoratedFeed) getChild(groupPosition, childPosition);
        if (item != null) {
            bindActor(holder, item);

            BinderFeed feed = item.getFeed();
            if (feed != null) {
                BinderComment comment = BinderFeedUtil.getComment(feed);
                String content = comment != null ? comment.getText() : null;
                // A feed without a comment gets an empty string, so a recycled row does not keep
                // the previous row's text.
                if (content == null) {
                    content = "";
                }
                holder.content.setText(content);

                if (holder.title != null) {
                    String name = BinderFeedUtil.getActorFirstName(feed);
                    // Shows the time with capitalised AM/PM and ORs in the hour-format flag that
                    // AndroidUtils.getSystemHourFormat returns for the device.
                    int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_CAP_AMPM;
                    flags |= AndroidUtils.getSystemHourFormat(parent.getContext());
                    String timeStr = DateUtils.formatDateTime(parent.getContext(), feed.getTimestamp(), flags);
                    String subject = BinderUtil.getDisplayTitle(feed);
                    // Produces for example "Ann  •  3:05 PM  •  Project" from the actor's first
                    // name, the formatted timestamp and the feed's display title.
                    content = String.format("%s  •  %s  •  %s", name, timeStr, subject);
                    holder.title.setText(content);
                }
            }
        }
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        if (dates != null && feedsByDate != null) {
            Date date = (Date) dates.get(groupPosition);
            if (date != null) {
                List feedsThisDate = (List) feedsByDate.get(date);
                if (feedsThisDate != null) {
                    return feedsThisDate.size();
                }
            }
        }
        return 0;
    }

    public Object getGroup(int groupPosition) {
        return dates == null ? null : dates.get(groupPosition);
    }

    public int getGroupCount() {
        return dates == null ? 0 : dates.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Besides drawing the date header, this expands its group on every bind; together with the
     * fragment's group click handler, that keeps all groups open. The parent must be an
     * ExpandableListView and the inflated layout's root must be a TextView, or the casts fail.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.mentioned_me_section_view, null);
        }
        final Date date = (Date) getGroup(groupPosition);
        if (date != null) {
            ((TextView) convertView).setText(DATE_FORMAT.format(date));
        }
        ((ExpandableListView) parent).expandGroup(groupPosition);
        return convertView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Tags the avatar with the item, then loads the actor's picture with the actor's initials as
     * fallback. The online indicator is shown only if an actor exists, the user is online and the
     * feature config allows it.
     */
    private void bindActor(ViewHolder holder, DecoratedFeed item) {
        if (holder.avatar == null) {
            return;
        }
        holder.avatar.setTag(item);

        BinderFeed entity = item.getFeed();
        UserObject user = entity != null ? entity.getActor() : null;
        String picUrl = user != null ? user.getPicture() : null;
        holder.avatar.loadNameAvatar(picUrl, UserNameUtil.getInitials(user));

        holder.avatar.setIndicatorVisible(user != null && user.isOnline() && MXUIFeatureConfig.hasOnLineIndicator());
    }

    /**
     * Removes the item from every date list that holds it. When a list becomes empty, both its map
     * entry and its date are dropped, the date through the iterator so the loop does not hit a
     * ConcurrentModificationException. Example: dates [D1, D2] with the item alone under D2 leaves
     * dates [D1] and no D2 key.
     */
    public void removeItem(DecoratedFeed item) {
        if (feedsByDate != null && dates != null) {
            Iterator iterator = dates.iterator();
            while (iterator.hasNext()) {
                Date date = (Date) iterator.next();
                if (date == null) {
                    continue;
                }

                List feedsOnDate = (List) feedsByDate.get(date);
                if (feedsOnDate == null) {
                    continue;
                }

                boolean ret = feedsOnDate.remove(item);
                if (ret && feedsOnDate.isEmpty()) {
                    feedsByDate.remove(date);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * set the data we want to show, the parameter datas are filtered by user and sorted already.
     *
     * @param mapByDate the related feed list grouped by day
     * @param dates     the dates of above array
     */
    public void setData(Map mapByDate, List dates) {
        // Null arguments become empty collections, so after the first call the count and lookup
        // methods never see null.
        this.feedsByDate = mapByDate;
        if (mapByDate == null) {
            this.feedsByDate = new HashMap();
        }

        this.dates = dates;
        if (dates == null) {
            this.dates = new ArrayList();
        }
        super.notifyDataSetChanged();
    }

    /**
     * Caches the three row views found once per inflated row.
     */
    public static class ViewHolder {
        public TextView title;
        public TextView content;
        public MXAvatarImageView avatar;
    }
}
