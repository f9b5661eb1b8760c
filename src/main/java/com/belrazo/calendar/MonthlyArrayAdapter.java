/*
 * Shows RepeatFragment.DayItem entries as square labelled cells whose edge is the constructor's
 * width. newView inflates a cell, keeps a MonthlyViewHolder in the view's tag and sizes its title.
 * bindView reads that tag back and paints selected days in the branding colour with white text,
 * and all others white with black text.
 */
package com.belrazo.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.branding.OrgBranding;

public class MonthlyArrayAdapter extends FilterableArrayAdapter {
    private int width;
    private int height;

    public MonthlyArrayAdapter(Context context, int w) {
        super(context);
        this.width = w;
        // Height equals width, so every cell is square.
        this.height = w;
    }

    @Override
    public void bindView(View view, Context context, int position) {
        RepeatFragment.DayItem dayItem = (RepeatFragment.DayItem) getItem(position);
        // Relies on the holder tag set in newView; a view made elsewhere would have none.
        MonthlyViewHolder viewHolder = (MonthlyViewHolder) view.getTag();
        viewHolder.titleView.setText(dayItem.label);
        if (dayItem.selected) {
            viewHolder.titleView.setBackgroundColor(OrgBranding.getInstance().getBrandingColor());
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.titleView.setBackgroundResource(R.color.white);
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_black));
        }
    }

    @Override
    public View newView(Context context, int cursor, ViewGroup parent, int viewType) {
        MonthlyViewHolder viewHolder = new MonthlyViewHolder();
        View view = View.inflate(parent.getContext(), R.layout.layout_monthly, null);
        viewHolder.titleView = (TextView) view.findViewById(R.id.title);
        view.setTag(viewHolder);
        // The size goes on the title view itself, with LinearLayout params for its parent in the
        // inflated layout.
        viewHolder.titleView.setLayoutParams(new LinearLayout.LayoutParams(this.width, this.height));
        return view;
    }

    public static class MonthlyViewHolder {
        public TextView titleView;
    }
}
