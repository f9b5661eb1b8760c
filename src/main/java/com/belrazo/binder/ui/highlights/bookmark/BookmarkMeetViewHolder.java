/*
 * Binds a bookmarked meeting row: the meeting name as the title, and below it a formatted start
 * date and time, with a duration for some feed types. Feed types 802 and 803 take their times from
 * the feed itself, and all other types take them from the meeting object through BinderUtil. Date
 * formatting uses Android DateUtils with the device's hour format flag added.
 */
package com.belrazo.binder.ui.highlights.bookmark;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DurationUtils;
import com.belrazo.feed.DecoratedFeed;

class BookmarkMeetViewHolder extends BookmarksViewHolder {
    private TextView titleView;
    private TextView meetInfoView;

    public BookmarkMeetViewHolder(Context context, View itemView, BookmarksAdapter adapter) {
        super(context, itemView, R.layout.partial_meet_details, adapter);
        titleView = itemView.findViewById(R.id.tv_title);
        meetInfoView = itemView.findViewById(R.id.tv_meet_info);
    }

    @Override
    public void bind(int position) {
        super.bind(position);
        DecoratedFeed feed = adapter.getItem(position);
        if (feed == null) {
            return;
        }
        BinderFeed binderFeed = feed.getFeed();
        if (binderFeed == null) {
            return;
        }

        int type = binderFeed.getType();
        UserBinder meet = binderFeed.getMeet();
        // Without a meeting object, the title and info lines keep the values of the recycled
        // holder.
        if (meet == null) {
            return;
        }
        String meetName = meet.getName();
        titleView.setText(meetName);
        if (meetInfoView != null) {
            // Types 802 and 803 read their times from the feed; every other type reads them from
            // the meeting via BinderUtil.
            if (type == 802 || type == 803) {
                int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
                flags |= AndroidUtils.getSystemHourFormat(context);
                String formatTimeString = DateUtils.formatDateTime(context,
                        binderFeed.getMeetStartedTime(), flags);

                long startTime = binderFeed.getMeetStartedTime();
                long endTime = binderFeed.getMeetEndedTime();
                // Type 802 shows only the start time. Type 803 adds a duration: a start of 1,000
                // ms and an end of 61,000 ms give 60,000 ms for DurationUtils.format.
                if (type == 802) {
                    meetInfoView.setText(formatTimeString);
                } else {
                    long duration = endTime - startTime;
                    meetInfoView.setText(String.format("%s - %s", formatTimeString,
                            DurationUtils.format(context, duration)));
                }
            } else {
                int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
                flags |= AndroidUtils.getSystemHourFormat(context);
                String formatTimeString = DateUtils.formatDateTime(context,
                        BinderUtil.getMeetStartTime(meet), flags);
                // The shown time comes from getMeetStartTime, but the duration uses the real start
                // and end times, so the displayed start and the start used for the duration can
                // differ.
                long startTime = BinderUtil.getMeetRealStartTime(meet);
                long endTime = BinderUtil.getMeetRealEndTime(meet);
                long duration = endTime - startTime;
                meetInfoView.setText(String.format("%s - %s", formatTimeString,
                        DurationUtils.format(context, duration)));
            }
        }
    }

}
