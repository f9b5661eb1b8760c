/*
 * Fills one list header for a DateUserInfo group. It sizes the header's content layout to the
 * given width, colours the date and info texts by whether the group's date is today, later or
 * earlier, and sets the date text to a formatted time. A new DateHeaderViews holder is looked up
 * on every bind, so nothing is cached between calls.
 */
package com.belrazo.calendar;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.feed.DateUserInfo;
import text.AccountTextFormatter;

import java.util.Calendar;
import java.util.Date;

/**
 * Binds the date header view of the meet list.
 */
public class DateHeaderBinder {
    private Context context;
    public DateHeaderBinder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("SameParameterValue")
    public void bind(View headerView, DateUserInfo group, int adapterWidth) {
        // A null group leaves the header exactly as an earlier bind left it, with its text,
        // colours and visibility unchanged.
        if (group == null) {
            return;
        }
        RelativeLayout contentView = (RelativeLayout) headerView.findViewById(R.id.layout_content);
        // Width comes from the caller and height fills the parent; the params are LinearLayout
        // ones, so the content layout's parent is expected to be a LinearLayout.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(adapterWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        DateHeaderViews holder = createViewHolder(headerView);
        Date targetDate = group.getDate();

        Calendar selectDate = Calendar.getInstance();
        selectDate.setTime(targetDate);

        // The today test runs first, so a time earlier today still gets the branding colour.
        // Example: tomorrow at 09:00 takes the second branch, and yesterday takes the disabled
        // colour.
        if (DateUtils.isToday(targetDate.getTime())) {
            holder.dateText.setTextColor(OrgBranding.getInstance().getBrandingColor());
            holder.infoText.setTextColor(OrgBranding.getInstance().getBrandingColor());
        } else if (targetDate.getTime() > new Date().getTime()) {
            holder.dateText.setTextColor(context.getResources().getColor(R.color.calendar_meet_header_color));
            holder.infoText.setTextColor(context.getResources().getColor(R.color.calendar_meet_header_color));
        } else {
            holder.dateText.setTextColor(context.getResources().getColor(R.color.calendar_meet_header_disable_color));
            holder.infoText.setTextColor(context.getResources().getColor(R.color.calendar_meet_header_disable_color));
        }

        long targetTime = targetDate.getTime();
        String prefix = "", timeText;

        // The Today prefix ends in a space to keep it apart from the time. The two formatDateTime
        // calls differ only in the flag bits OR'd with the system hour format.
        if (DateUtils.isToday(targetTime)) {
            prefix = context.getResources().getString(R.string.Today) + " ";
            timeText = DateUtils.formatDateTime(context, targetTime, AndroidUtils.getSystemHourFormat(context) | 0x114);
        } else {
            timeText = DateUtils.formatDateTime(context, targetTime, AndroidUtils.getSystemHourFormat(context) | 0x116);
        }

        String dateTimeText = AccountTextFormatter.concat(prefix, timeText);
        holder.dateText.setText(dateTimeText);

        // The date text is shown only when the group has an owner, but its colour and text are set
        // either way.
        if (group.getOwner() == null) {
            holder.dateText.setVisibility(View.GONE);
        } else {
            holder.dateText.setVisibility(View.VISIBLE);
        }
    }

    public DateHeaderViews createViewHolder(View headerView) {
        DateHeaderViews views = new DateHeaderViews(headerView);
        return views;
    }

    /**
     * Holds the two text views found by id in the header; a field is null if the layout lacks that
     * id.
     */
    public static class DateHeaderViews {
        public TextView dateText;
        public TextView infoText;

        public DateHeaderViews(View headerView) {
            dateText = (TextView) headerView.findViewById(R.id.tv_date);
            infoText = (TextView) headerView.findViewById(R.id.tv_info);
        }
    }
}
