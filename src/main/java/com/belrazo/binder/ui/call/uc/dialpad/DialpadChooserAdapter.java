/*
 * The dial pad's suggestion list, declared nowhere in the tree; written from DialpadFragment, which
 * fills it with the contacts search's items and, on a tap, dials the number that matched: each row
 * shows the contact's name and that number.
 */
package com.belrazo.binder.ui.call.uc.dialpad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belrazo.binder.model.vo.UserContactSearchItem;

public class DialpadChooserAdapter extends ArrayAdapter<UserContactSearchItem> {

    public DialpadChooserAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        UserContactSearchItem item = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(matchedNumber(item));
        return row;
    }

    private static String matchedNumber(UserContactSearchItem item) {
        if (item.isPhoneNumMatched()) {
            return item.getPhoneNum();
        } else if (item.isExtPhoneNumMatched()) {
            return item.getExtPhoneNum();
        } else if (item.isWorkPhoneNumMatched()) {
            return item.getWorkPhoneNum();
        }
        return null;
    }
}
