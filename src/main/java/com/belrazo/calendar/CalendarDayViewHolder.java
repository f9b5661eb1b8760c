/*
 * Binds one TimedFlag to a fixed-size calendar day cell. Checked flags are hidden; other flags
 * show the day of month and the short weekday name, and all-day flags get an indicator. The
 * selected position gets a border stroke in the branding colour, and weekend days get a tinted
 * background. Clicks arrive through ClickableViewHolder's onItemClick and go on to an optional
 * listener.
 */
package com.belrazo.calendar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.feed.TimedFlag;

import java.util.Calendar;

/**
 * Used to represent one calendar flag item
 */
public class CalendarDayViewHolder extends ClickableViewHolder {
    private OnItemClickListener listener;

    public TextView dayNumberText;
    public TextView weekNameText;
    public ImageView eventIndicator;
    public LinearLayout backgroundLayout;
    public View itemView;

    private Context context;

    /**
     * The width and height become FrameLayout params on the item view, so every cell has the same
     * fixed size. The child views are looked up once here and reused on every bind.
     */
    public CalendarDayViewHolder(Context context, View itemView, int width, int height, OnItemClickListener listener) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        this.itemView.setLayoutParams(params);
        dayNumberText = (TextView) itemView.findViewById(R.id.tv_day_number);
        weekNameText = (TextView) itemView.findViewById(R.id.tv_week_name);
        eventIndicator = (ImageView) itemView.findViewById(R.id.iv_event_indicator);
        backgroundLayout = (LinearLayout) itemView.findViewById(R.id.layoutBackground);
        this.listener = listener;
    }

    @Override
    public void bindItem(Object item, int position, int selectedPos) {
        // The adapter must supply only TimedFlag items; any other item throws ClassCastException.
        TimedFlag flag = (TimedFlag) item;

        // A recycled holder may still be GONE from its last item, so the visible branch must
        // restore VISIBLE.
        if (flag.isChecked()) {
            itemView.setVisibility(View.GONE);
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(flag.getDate());
        // %td gives the two-digit day of month, so the 5th shows "05"; %ta gives the locale's
        // abbreviated weekday name.
        dayNumberText.setText(String.format("%td", cal));

        weekNameText.setText(String.format("%ta", cal));

        eventIndicator.setVisibility(flag.isAllDay() ? View.VISIBLE : View.INVISIBLE);

        // The border resource is set fresh on each bind and cast to GradientDrawable, so it must
        // be a shape drawable; its stroke is 2dp. Resource 0 clears the border from a recycled
        // cell.
        if (position == selectedPos) {
            backgroundLayout.setBackgroundResource(R.drawable.calendar_item_border_bg);
            GradientDrawable drawable = (GradientDrawable) backgroundLayout.getBackground();
            drawable.setStroke(UIDevice.dip2px(backgroundLayout.getContext(), 2.0f), OrgBranding.getInstance().getBrandingColor());
        } else {
            backgroundLayout.setBackgroundResource(0);
        }

        // The weekend tint is applied to itemView, separately from the selection border on
        // backgroundLayout, so a selected weekend cell shows both.
        int day = cal.get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SUNDAY || day == Calendar.SATURDAY) {
            int weekend_item_bg = context.getResources().getColor(R.color.weekend_item_bg);
            itemView.setBackgroundColor(weekend_item_bg);
        } else {
            itemView.setBackgroundDrawable(null);
        }
    }

    @Override
    public void onItemClick(View v, int adapterPosition) {
        if (listener != null)
            listener.onItemClick(v, adapterPosition);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int adapterPosition);
    }
}
