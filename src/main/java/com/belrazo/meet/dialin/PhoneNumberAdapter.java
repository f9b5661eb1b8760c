/*
 * List adapter for MxSession.PhoneNumberInfo items. It shows each location and marks the one that
 * matches the location and number passed in. newView inflates a row and stores a ViewHolder as its
 * tag, and bindView reads that tag back, so bindView works only on views made by newView.
 */
package com.belrazo.meet.dialin;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.meetsdk.MxSession;

/**
 * A EnhancedArrayAdapter to display phone numbers of diff location
 *
 */
public class PhoneNumberAdapter extends EnhancedArrayAdapter {

    /**
     * Fixed at construction; each row compares against these two values to decide on the check
     * mark.
     */
    private String selectedLocation;

    private String selectedNumber;

    public PhoneNumberAdapter(Context context, String selectedLocation, String selectedNumber) {
        super(context);
        this.selectedLocation = selectedLocation;
        this.selectedNumber = selectedNumber;
    }

    @Override
    public void bindView(View view, Context ctx, int position) {
        MxSession.PhoneNumberInfo item = (MxSession.PhoneNumberInfo) getItem(position);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.bind(item);
    }

    @Override
    public View newView(Context ctx, int position, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dial_in_item, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.locationText = (TextView) view.findViewById(R.id.tv_location);
        holder.selectionIcon = (ImageView) view.findViewById(R.id.iv_select);
        view.setTag(holder);
        return view;
    }

    public class ViewHolder {
        public TextView locationText;
        public ImageView selectionIcon;

        private ViewHolder() {
        }

        /**
         * The icon shows only when both location and number match. TextUtils.equals treats two
         * nulls as equal, so an item with null fields matches when no selection was passed.
         */
        public void bind(MxSession.PhoneNumberInfo info) {
            locationText.setText(info.location);
            selectionIcon.setVisibility(TextUtils.equals(info.location, selectedLocation) &&
                            TextUtils.equals(info.number, selectedNumber) ?
                    View.VISIBLE : View.GONE);
        }
    }
}
