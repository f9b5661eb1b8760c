/*
 * Binds RepeatFragment.DayItem rows for the weekly repeat list. newView inflates a row and stores
 * its views in a ViewHolder tag, and bindView reads that tag to set the day label and show the
 * check icon only for selected items.
 */
package com.belrazo.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.FilterableArrayAdapter;

public class WeekdayAdapter extends FilterableArrayAdapter {

    public WeekdayAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view, Context context, int position) {
        // Items must be DayItem instances and the view must come from newView, otherwise these
        // casts fail.
        RepeatFragment.DayItem item = (RepeatFragment.DayItem) getItem(position);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.titleView.setText(item.label);
        holder.selectIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public View newView(Context context, int position, ViewGroup parent, int type) {
        ViewHolder holder = new ViewHolder();
        View view;
        view = View.inflate(parent.getContext(), R.layout.layout_weekly, null);
        holder.titleView = (TextView) view.findViewById(R.id.title);
        holder.selectIcon = (ImageView) view.findViewById(R.id.select_iv);
        view.setTag(holder);
        return view;
    }

    public static class ViewHolder {
        public TextView titleView;
        public ImageView selectIcon;
    }

}
