/*
 * Binds a list of relationship entries to rows showing avatar, name, role or service-request
 * status, availability and chat or call buttons. getView reuses rows through a ViewHolder stored
 * as the row's tag, then runs loadAvatar, bindItemView and bindActions in turn, and finally
 * restores the row's expanded state. Expansion is tracked per user id in checkedStates, which
 * getView and the status click listener share, and it only applies to out-of-office entries.
 * Status codes become display names through statusNames, which the constructor loads and every
 * notifyDataSetChanged reloads. User actions and unread counts go through the ActionListener2
 * passed in.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import util.StringUtils2;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.StatusManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

/**
 * List adapter for relationships.
 */
public class RelationshipAdapter extends BaseAdapter {

    public Context context;
    /**
     * May be null, in which case the list shows no rows; setRelationships replaces the reference
     * held here.
     */
    public List<Users.Relationship> relationships;
    public ActionListener2 listener;
    /**
     * Maps a user id to whether that row's out-of-office details are expanded; only true and false
     * are ever stored, so the containsKey-then-get checks never unbox null.
     */
    public Map<String, Boolean> checkedStates = new HashMap<>();
    public RoleDisplayNameUtil roleDisplayNameUtil;
    /**
     * Status code to display name table taken from StatusManager; it is reloaded on every
     * notifyDataSetChanged so resolveStatusName sees current names.
     */
    public Hashtable<String, String> statusNames;


    /**
     * Loads the status-name table at once so the first getView can already resolve names.
     */
    public RelationshipAdapter(Context context, List<Users.Relationship> relationships, ActionListener2 listener) {
        this.context = context;
        this.relationships = relationships;
        this.listener = listener;
        this.roleDisplayNameUtil = new RoleDisplayNameUtil();
        loadStatusNames();
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return relationships != null ? relationships.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list or the position is at or past its end.
        return relationships != null && position < relationships.size()? relationships.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View view;
        // A new row is inflated and its child views looked up once; the holder is stored as the
        // view's tag so recycled rows skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(
                    R.layout.item_relationship_layout, parent, false);

            holder.avatarView = view.findViewById(R.id.iv_avatar);
            holder.nameView = view.findViewById(R.id.tv_name);
            holder.roleNameView = view.findViewById(R.id.tv_role_name);
            holder.audioCallButton = view.findViewById(R.id.ib_audio_call);
            holder.videoCallButton = view.findViewById(R.id.ib_video_call);
            holder.chatButton = view.findViewById(R.id.ib_chat);
            holder.statusIconView = view.findViewById(R.id.iv_status_icon);
            holder.statusView = view.findViewById(R.id.tv_status);
            holder.unreadBadgeView = view.findViewById(R.id.tv_unread_badge);
            holder.text1View = view.findViewById(R.id.tv_text_1);
            holder.text2View = view.findViewById(R.id.tv_text_2);
            holder.dropdownView = view.findViewById(R.id.iv_dropdown);
            holder.statusInfoHolder = view.findViewById(R.id.status_info_holder);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        Users.Relationship relationship = this.relationships.get(position);
        loadAvatar(holder, relationship);
        bindItemView(holder, relationship);
        bindActions(holder, relationship);
        // A row marked expanded stays expanded only while its user is still out of office;
        // otherwise the stale mark is dropped so the row will not reopen if the user goes out of
        // office again.
        if (this.checkedStates.containsKey(relationship.getUser_id()) && this.checkedStates.get(relationship.getUser_id())) {
            if (isOutOfOffice(relationship)) {
                applyExpanded(holder, true);
            } else {
                this.checkedStates.remove(relationship.getUser_id());
                applyExpanded(holder, false);
            }
        } else {
            // Rows without a mark are collapsed explicitly, because a recycled view may still look
            // expanded from another user.
            applyExpanded(holder, false);
        }

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        loadStatusNames();
        super.notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself, so later changes to it show after the next notification.
     */
    public void setRelationships(List<Users.Relationship> relationships) {
        this.relationships = relationships;
        notifyDataSetChanged();
    }

    public final void loadAvatar(ViewHolder holder, Users.Relationship relationship) {
        if (holder == null || relationship == null) {
            return;
        }
        // Entries without a profile URL make no request and show the default avatar.
        if (relationship.getProfile_url() != null) {
            RequestCreator requestCreator = Picasso.get().load(relationship.getProfile_url());
            // The avatar is cropped by CircleTransformRound using the app's primary color.
            requestCreator.transform(new CircleTransformRound(this.context.getResources().getColor(R.color.mep_colorPrimary)));
            requestCreator.priority(Picasso.Priority.HIGH);
            // a placeholder must not be set at this point
            requestCreator.noPlaceholder();
            // The chain ends by loading into holder.avatarView with no callback.
            requestCreator.error(R.drawable.user_avatar);
            requestCreator.fit();
            requestCreator.into(holder.avatarView, null);
        } else {
            Picasso.get().cancelRequest(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.user_avatar);
        }
    }

    public final void bindItemView(ViewHolder holder, Users.Relationship relationship) {
        if (holder == null || relationship == null) {
            return;
        }

        // user name
        holder.nameView.setText(relationship.getUser_name());

        // For other entries the dropdown is INVISIBLE rather than GONE, so it still takes up its
        // space and the row layout does not shift.
        boolean isOOO = isOutOfOffice(relationship);
        holder.dropdownView.setVisibility(isOOO ? View.VISIBLE : View.INVISIBLE);

        // Both detail lines are filled only for out-of-office entries, with the remarks on the
        // second and the date range from getStatusText on the first; other entries get empty text.
        holder.text2View.setText(isOOO ? relationship.getStatus_remarks() : "");
        holder.text1View.setText(isOOO ? getStatusText(relationship) : "");

        // Service-request entries hide the role and show a pool status instead.
        if (relationship.isServiceRequestBinder()) {
            holder.roleNameView.setVisibility(View.GONE);
            holder.statusInfoHolder.setOnClickListener(null);
            String colorCode = relationship.status_color_code;
            String displayName = relationship.avail_status_display_name;
            // The first configured pool status whose name equals the entry's status name overrides
            // the color and display name carried by the entry; with no config or no match, the
            // entry's own values are used.
            ConfigResponse.DataBean.ServiceRequestDetailsDTO.PoolStatusDTO poolStatusDTO = null;
            if (MEPAppConfig.getConfigDataBean() != null
                    && MEPAppConfig.getConfigDataBean().getServiceRequestDetails() != null) {
                for (ConfigResponse.DataBean.ServiceRequestDetailsDTO.PoolStatusDTO status : MEPAppConfig.getConfigDataBean().getServiceRequestDetails().getPoolStatus()) {
                    if (StringUtils2.equals(status.getStatusName(), relationship.avail_status_name)) {
                        poolStatusDTO = status;
                        break;
                    }
                }
            }
            if (poolStatusDTO != null) {
                colorCode = poolStatusDTO.getStatusColorCode();
                displayName = poolStatusDTO.getStatusDisplayName();
            }
            // The text is set first; a color string parseColor rejects gives the plain text color
            // and the icon's own color, not the previous row's.
            holder.statusView.setText(displayName);
            try {
                int statusColor = Color.parseColor(colorCode);
                holder.statusView.setTextColor(statusColor);
                // With black as the multiplier, LightingColorFilter drops the icon's own RGB and
                // adds statusColor, so every pixel takes that solid color and keeps its alpha; for
                // example, #4CAF50 paints the whole icon that green.
                ColorFilter filter = new LightingColorFilter(Color.BLACK,
                        statusColor);
                holder.statusIconView.setColorFilter(filter);
            } catch (IllegalArgumentException ignored) {
                holder.statusView.setTextColor(holder.nameView.getTextColors());
                holder.statusIconView.clearColorFilter();
            }
        } else {
            // role name
            String roleName = this.roleDisplayNameUtil.getRoleName(relationship.getRole_id());
            // The lookup by role id is preferred; when it gives null or empty text, the entry's
            // own role display name is shown.
            holder.roleNameView.setText(!TextUtils.isEmpty(roleName)? roleName : relationship.getRole_display_name());
            holder.roleNameView.setVisibility(View.VISIBLE);

            // status info
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the row between collapsed and expanded and records the new state, so
                    // getView can restore it when the row is bound again.
                    boolean checked = checkedStates.containsKey(relationship.getUser_id()) && checkedStates.get(relationship.getUser_id());
                    if (checked) {
                        applyExpanded(holder, false);
                        checkedStates.put(relationship.getUser_id(), false);
                    } else {
                        applyExpanded(holder, true);
                        checkedStates.put(relationship.getUser_id(), true);
                    }
                }
            };
            // Shows the mapped name, the raw code when no mapping exists, or empty text when
            // the code is empty.
            holder.statusView.setText(resolveStatusName(relationship.getAvail_status_name()) != null ? resolveStatusName(relationship.getAvail_status_name()) : "");
            // Only out-of-office entries get the toggle; others get a null listener, so taps
            // on the status area do nothing.
            holder.statusInfoHolder.setOnClickListener(isOOO ? onClickListener : null);
            try {
                int statusColor = Color.parseColor(relationship.getStatus_color_code());
                holder.statusView.setTextColor(statusColor);
                ColorFilter filter = new LightingColorFilter(Color.BLACK,
                        statusColor);
                holder.statusIconView.setColorFilter(filter);
            } catch (IllegalArgumentException ignored) {
                holder.statusView.setTextColor(holder.nameView.getTextColors());
                holder.statusIconView.clearColorFilter();
            }
        }
    }

    public final boolean isOutOfOffice(Users.Relationship relationship) {
        // The status name is lowercased before the comparison, so "Out-Of-Office" also counts; a
        // null relationship gives false.
        if (relationship != null && relationship.getAvail_status_name() != null
                && TextUtils.equals(relationship.getAvail_status_name().toLowerCase(), "out-of-office")) {
            return true;
        }
        return false;
    }

    /**
     * Shows or hides both detail lines, and turns the dropdown arrow 180 degrees when expanded and
     * back to 0 when collapsed.
     */
    public final void applyExpanded(ViewHolder holder, boolean checked) {
        if (holder.text1View != null) {
            holder.text1View.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
        if (holder.text2View != null) {
            holder.text2View.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
        // The pivot is the view's current center using integer halving, so a 48 by 48 view turns
        // around (24, 24); before layout the size is 0, so the pivot is the top-left corner.
        holder.dropdownView.setPivotX(holder.dropdownView.getWidth() / 2);
        holder.dropdownView.setPivotY(holder.dropdownView.getHeight() / 2);
        holder.dropdownView.setRotation(checked ? 180 : 0);
    }

    public final String getStatusText(Users.Relationship relationship) {
        if (relationship == null) {
            return "";
        }
        String statusText = relationship.getAvail_status_display_name();
        // Entries that are not out of office keep their plain status display name.
        if (!isOutOfOffice(relationship)) {
            return statusText;
        }
        String startDate = DateAndTime.getFormatDate(this.context, relationship.getOoo_from_date());
        String endDate = DateAndTime.getFormatDate(this.context, relationship.getOoo_to_date());
        // Out-of-office text is the formatted from and to dates joined by a hyphen, as in
        // "<from>-<to>".
        statusText = String.format("%s-%s", startDate, endDate);
        return  statusText;
    }

    public final void bindActions(ViewHolder holder, final Users.Relationship relationship) {
        if (holder == null || relationship == null) {
            return;
        }
        // Audio calls are allowed when equalsIgnoreCase matches the status against "Available" or
        // "assigned".
        boolean isAvailable = StringUtils2.equalsIgnoreCase("Available", relationship.getAvail_status_name());
        isAvailable = isAvailable || StringUtils2.equalsIgnoreCase("assigned", relationship.getAvail_status_name());
        boolean isAudioSessionEnabled = isAvailable;

        boolean isVideoSessionEnabled = PreferenceManager.getACLCUS2(this.context);
        // Video needs the getACLCUS2 preference flag and, for service-request entries, also an
        // "assigned" status; other entries need only the flag.
        isVideoSessionEnabled = isVideoSessionEnabled && (!relationship.isServiceRequestBinder() || StringUtils2.equalsIgnoreCase(relationship.getAvail_status_name(), "assigned"));
        boolean isIMEnabled = PreferenceManager.getACLCUS1(this.context);

        // The branding color is used unless ConfigUtils reports INVALID_COLOR, in which case the
        // enabled resource color is used.
        int enabledColor = ConfigUtils.getBrandingColor() != ConfigUtils.INVALID_COLOR ? ConfigUtils.getBrandingColor()
                : this.context.getResources().getColor(R.color.landing_view_button_enable);
        int disabledColor = this.context.getResources().getColor(R.color.landing_view_button_disable);

        ColorFilter enabledColorFilter = new LightingColorFilter(Color.BLACK, enabledColor);
        ColorFilter disabledColorFilter = new LightingColorFilter(Color.BLACK, disabledColor);

        // Disabled actions get a null listener, so taps do nothing, and the disabled tint shows
        // this to the user.
        holder.chatButton.setOnClickListener(isIMEnabled ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(relationship);
                }
            }
        } : null);
        holder.chatButton.setColorFilter(isIMEnabled ? enabledColorFilter : disabledColorFilter);

        holder.audioCallButton.setOnClickListener(isAudioSessionEnabled ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCall(relationship.getOrg_id(), relationship.getBinder_id(), relationship.getUnique_id());
                }
            }
        } : null);
        holder.audioCallButton.setColorFilter(isAudioSessionEnabled ? enabledColorFilter : disabledColorFilter);
        // The audio button's visibility follows isVideoSessionEnabled, while its click handler and
        // tint follow isAudioSessionEnabled; the video button is always hidden.
        holder.audioCallButton.setVisibility(isVideoSessionEnabled ? View.VISIBLE : View.GONE);
        holder.videoCallButton.setVisibility(View.GONE);

        // With no listener the count is 0, and a count of zero or less hides the badge.
        int unreadCount = this.listener == null ? 0 : this.listener.getUnreadCount(relationship.getBinder_id());
        if (unreadCount > 0) {
            holder.unreadBadgeView.setVisibility(View.VISIBLE);
            holder.unreadBadgeView.setText(unreadCount + "");
        } else {
            holder.unreadBadgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Caches one row's child views; one is created for each inflated row and kept as that row's
     * tag.
     */
    public class ViewHolder {
        public ImageView avatarView;
        public android.widget.TextView nameView, roleNameView, statusView, unreadBadgeView, text1View, text2View;
        public ImageButton audioCallButton, videoCallButton, chatButton;
        public ImageView statusIconView, dropdownView;
        public View statusInfoHolder;
    }

    public final void loadStatusNames() {
        // The status table is read before release is called on the manager.
        StatusManager statusManager = new StatusManager();
        this.statusNames = statusManager.getStatuses();
        statusManager.release();
    }

    /**
     * Returns null for an empty code, the mapped name when the table has one, and the code itself
     * otherwise.
     */
    public final String resolveStatusName(String statusCode) {
        if (StringUtils2.isEmpty(statusCode)) {
            return null;
        }
        Hashtable<String, String> names = this.statusNames;
        return names != null && names.containsKey(statusCode) ? this.statusNames.get(statusCode) : statusCode;
    }

    /**
     * Callbacks for the row actions: the chat button calls onItemClick, the audio button calls
     * onCall with the org, binder and unique ids, and getUnreadCount is asked on every bind to
     * fill the badge.
     */
    public interface ActionListener2 {
        void onItemClick(Users.Relationship relationship);
        void onCall(String orgId, String binderId, String uniqueId);
        int getUnreadCount(String binderId);
    }
}
