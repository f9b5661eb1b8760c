/*
 * The binder settings' bot rows: one row per bot, by name, and the marker row the screen puts
 * first for whoever may add bots (instructionsView, labelled "Add Bot"). Each row's tag holds its
 * member, which is how the screen tells a click.
 */
package com.belrazo.mention;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;

import java.util.ArrayList;

public class CustomerProfileQuery extends ArrayAdapter<BinderMember> {
    public static final BinderMember instructionsView = new BinderMember();

    public CustomerProfileQuery(Context context) {
        super(context, android.R.layout.simple_list_item_1, new ArrayList<>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        BinderMember member = getItem(position);
        tag holder = new tag();
        holder.member = member;
        view.setTag(holder);
        if (member == instructionsView) {
            view.setText(R.string.Msg_Add_Bot);
        } else {
            view.setText(member.getName());
        }
        return view;
    }

    public static class tag {
        public BinderMember member;
    }
}
