/*
 * Lists places as selectable rows. newView inflates each row and attaches a PlaceViewHolder as its
 * tag, and bindView reuses that holder to fill the row from the Place at that position. The row at
 * selectedPosition shows a selection icon, while the other rows keep the icon's space but hide it.
 */
package com.belrazo.location;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;

public class PlaceListAdapter extends EnhancedArrayAdapter<Place> {
    /**
     * Public and changed from outside the class. It starts at 0, so the first row shows as
     * selected until the value changes, and a change shows only when rows are rebound.
     */
    public int selectedPosition = 0;

    public PlaceListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view_object, final Context context, final int position) {
        // Relies on the holder that newView set as the tag.
        PlaceViewHolder holder = (PlaceViewHolder) view_object.getTag();
        final Place place = (Place) super.getItem(position);

        holder.bind(context, place, position);
    }

    @Override
    public View newView(Context context, int position, ViewGroup parent, int index) {
        LayoutInflater inflator = LayoutInflater.from(context);
        View view = inflator.inflate(R.layout.map_place_list_item, null);
        view.setTag(new PlaceViewHolder(view));
        return view;
    }

    /**
     * ViewHolder to hold all the views used in each place item.
     */
    public class PlaceViewHolder {
        public TextView titleView;
        public TextView addressView;
        public ImageView selectIconView;
        public Space spacer;

        public PlaceViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.map_title);
            addressView = (TextView) view.findViewById(R.id.map_address);
            selectIconView = (ImageView) view.findViewById(R.id.map_select_iv);
            spacer = (Space) view.findViewById(R.id.map_space);
        }

        /**
         * Picks one of three layouts. With neither title nor address, a placeholder built from the
         * Location string is shown alone. With only an address, the address takes the title line
         * and the address line is hidden. Otherwise both lines are shown, even when the address is
         * empty.
         */
        public void bind(Context context, Place place, int position) { // Bind
            // data
            String title = place.getTitle();
            String address = place.getAddress();

            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(address)) {
                StringBuilder strBuilder = new StringBuilder();
                strBuilder.append("").append(context.getString(R.string.Location)).append("]");
                titleView.setText(strBuilder.toString());
                spacer.setVisibility(View.GONE);
                addressView.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(address)) {
                titleView.setText(address);
                spacer.setVisibility(View.GONE);
                addressView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
                addressView.setText(address);
                spacer.setVisibility(View.VISIBLE);
                addressView.setVisibility(View.VISIBLE);
            }

            if (position == selectedPosition) {
                selectIconView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift as the selection moves.
                selectIconView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
