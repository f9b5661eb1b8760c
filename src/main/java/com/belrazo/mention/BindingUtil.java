/*
 * The binder settings' member rows: one row per member, by name, plus the two marker rows the
 * settings screen appends, "Invite" (INVITE_ITEM) and "More" (EXPAND_ITEM, opens the whole list).
 * Each row's tag is a MemberViewHolder holding its member, which is how the screen tells a click.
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

public class BindingUtil extends ArrayAdapter<BinderMember> {
    public static final BinderMember INVITE_ITEM = new BinderMember();
    public static final BinderMember EXPAND_ITEM = new BinderMember();

    private boolean hasOwnerDelegate;
    private int binderType;
    private int lastVisiblePosition;

    public BindingUtil(Context context) {
        super(context, android.R.layout.simple_list_item_1, new ArrayList<>());
    }

    public void setHasOwnerDelegate(boolean hasOwnerDelegate) {
        this.hasOwnerDelegate = hasOwnerDelegate;
    }

    /** 0 for conversations, 1 for every other binder. */
    public void setBinderType(int binderType) {
        this.binderType = binderType;
    }

    public void setLastVisiblePosition(int lastVisiblePosition) {
        this.lastVisiblePosition = lastVisiblePosition;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        bindView(view, getContext(), position);
        return view;
    }

    /** Binds the row at position again in place (the member's name, or the marker row's label). */
    public void bindView(View view, Context context, int position) {
        BinderMember member = getItem(position);
        MemberViewHolder holder = new MemberViewHolder();
        holder.member = member;
        view.setTag(holder);
        TextView text = (TextView) view;
        if (member == INVITE_ITEM) {
            text.setText(R.string.Invite);
        } else if (member == EXPAND_ITEM) {
            text.setText(R.string.More);
        } else {
            text.setText(member.getName());
        }
    }

    public static class MemberViewHolder {
        public BinderMember member;
    }
}
