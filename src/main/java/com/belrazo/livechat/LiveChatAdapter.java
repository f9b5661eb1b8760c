/*
 * Shows live chat messages as list rows using two layouts: type 0 for messages sent by the current
 * participant and type 1 for everyone else. newView inflates the layout for the position's type,
 * styles the bubble background and stores a ViewHolder as the row's tag. bindView reads that
 * holder back and fills in the sender label, message text and avatar. Since getViewTypeCount
 * reports 2, a recycled row is reused only for a position of the same type.
 */
package com.belrazo.livechat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.MxChatMessage;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.feed.ContactListItem;
import com.belrazo.meetsdk.Participant;

public class LiveChatAdapter extends EnhancedArrayAdapter {

    public LiveChatAdapter(Context context) {
        super(context);
    }

    /**
     * A null item, or a message with no sender, is treated as from others (type 1).
     */
    @Override
    public int getItemViewType(int position) {
        MxChatMessage m = (MxChatMessage) getItem(position);

        if (m != null) {
            Participant user = m.getSender();

            if (user != null) {
                boolean fromMine = user.isMyself();
                return fromMine ? 0 : 1;
            }
        }

        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View newView(Context context, int position, ViewGroup parent, int row) {
        RelativeLayout rootView = null;
        int type = getItemViewType(position);
        ViewHolder holder = new ViewHolder();


        // The same corner radius is used for both bubble shapes.
        float r = context.getResources().getDimension(R.dimen.chat_bubble_radius);

        switch (type) {
            case 0: {
                rootView = (RelativeLayout) View.inflate(parent.getContext(), R.layout.row_live_chat_talk_to, null);

                holder.actorName = (TextView) rootView.findViewById(R.id.tv_actor_name);
                holder.content = (FlexibleRichTextView) rootView.findViewById(R.id.tv_talk_content_flex);
                holder.content.setTextColor(Color.WHITE);
                holder.avatar = (MXAvatarImageView) rootView.findViewById(R.id.avatar);

                holder.content.setTextColor(context.getResources().getColor(R.color.chat_text_color));
                holder.content.setLinkTextColor(context.getResources().getColor(R.color.mxColorPrimary));
                // The cast requires the layout's bubble background to be a GradientDrawable.
                GradientDrawable gd = (GradientDrawable) (rootView
                        .findViewById(R.id.layout_talk_content)).getBackground();
                gd.setColor(context.getResources().getColor(R.color.white));
                gd.setStroke(1, context.getResources().getColor(R.color.mxCommon5));
                // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the bottom-right corner is square here.
                gd.setCornerRadii(new float[]{r, r, r, r, 0, 0, r, r});
                break;
            }
            case 1: {
                rootView = (RelativeLayout) View.inflate(parent.getContext(), R.layout.row_live_chat_talk_from, null);
                holder.actorName = (TextView) rootView.findViewById(R.id.tv_actor_name);
                holder.actorName.setTextColor(Color.BLACK);
                holder.content = (FlexibleRichTextView) rootView.findViewById(R.id.tv_talk_content_flex);
                holder.avatar = (MXAvatarImageView) rootView.findViewById(R.id.avatar);
                holder.content.setTextColor(context.getResources().getColor(R.color.chat_text_color));
                holder.content.setLinkTextColor(context.getResources().getColor(R.color.mxColorPrimary));
                GradientDrawable gd = (GradientDrawable) (rootView
                        .findViewById(R.id.layout_talk_content)).getBackground();
                // Here only the bottom-left corner is square.
                gd.setCornerRadii(new float[]{r, r, r, r, r, r, 0, 0});
                break;
            }
        }

        // rootView stays null only for a type other than 0 or 1, which getItemViewType never
        // returns.
        if (rootView != null) {
            rootView.setTag(holder);
        }

        return rootView;
    }

    @Override
    public void bindView(View view, Context context, int position) {
        MxChatMessage m = (MxChatMessage) super.getItem(position);
        // Relies on the holder that newView stored as the tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        bindMessage(holder, m, getItemViewType(position) == 1);
    }

    private void bindMessage(ViewHolder holder, MxChatMessage m, boolean fromOthers) {
        if (m != null) {
            // The cast requires every sender to be a SessionRoster.
            SessionRoster iUser = (SessionRoster) m.getSender();
            if (holder.actorName != null) {
                // Rows from others show "name - time"; your own rows show only the time. When
                // another sender is null, the label shows only the time.
                if (fromOthers) {
                    if (iUser != null) {
                        holder.actorName.setText(iUser.getName() + " - "
                                + DateFormatUtil.formatOnlyTime(m.getCreatedTime()));
                    } else {
                        holder.actorName.setText(DateFormatUtil.formatOnlyTime(m.getCreatedTime()));
                    }
                } else {
                    holder.actorName.setText(DateFormatUtil.formatOnlyTime(m.getCreatedTime()));
                }
            }

            holder.content.setText(m.getMessage());
            String szAvatar = null;

            if (iUser != null) {
                szAvatar = iUser.getAvatar();
            }


            if (holder.avatar != null) {
                holder.avatar.setTag(iUser);
                // Loads the sender's avatar, with initials from the roster as the fallback. A null
                // sender gives a null avatar path.
                holder.avatar.loadNameAvatar(szAvatar, ContactListItem.initialsOfRoster(iUser));
                holder.avatar.setIndicatorVisible(false);
            }
        } else {
            // Clearing the text keeps a recycled row from showing an earlier message.
            holder.content.setText("");
        }
    }

    /**
     * Holds the views found once per row in newView, so bindView needs no lookups.
     */
    public class ViewHolder {

        public FlexibleRichTextView content;
        public MXAvatarImageView avatar;
        public TextView actorName;

    }
}
