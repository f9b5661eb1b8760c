/*
 * The people (and bots) an "@" in a message can name: the chat's members, shown by name in the
 * input's drop-down and narrowed to the names that hold the text typed after the "@".
 */
package com.belrazo.mention;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MentionAdapter extends ArrayAdapter<EntityBase> {
    private final List<EntityBase> members = Collections.synchronizedList(new ArrayList<>());

    public MentionAdapter(Context context, List<EntityBase> members) {
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(members));
        this.members.addAll(members);
    }

    public void addUser(EntityBase member) {
        if (member != null && !members.contains(member)) {
            members.add(member);
            add(member);
        }
    }

    public List<EntityBase> getMembers() {
        return members;
    }

    @Override
    public void clear() {
        members.clear();
        super.clear();
    }

    public void setFilterString(String text) {
        getFilter().filter(text);
    }

    /** The name the drop-down shows and the message's "@" names. */
    public static String nameOf(EntityBase member) {
        if (member instanceof UserObject) {
            return ((UserObject) member).getName();
        }
        if (member instanceof Bot) {
            return ((Bot) member).getName();
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(nameOf(getItem(position)));
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                List<EntityBase> found = new ArrayList<>();
                for (EntityBase member : new ArrayList<>(members)) {
                    String name = nameOf(member);
                    if (name != null && name.toLowerCase(Locale.getDefault()).contains(text)) {
                        found.add(member);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                MentionAdapter.super.clear();
                addAll((List<EntityBase>) results.values);
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return nameOf((EntityBase) resultValue);
            }
        };
    }
}
