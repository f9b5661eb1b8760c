/*
 * Lists a binder's members in title order, showing their binder role, profile subtitles and
 * presence badge. The constructor adds the given people to the adapter and sorts them once.
 * newView inflates mepteam_item and stores a SortedViewHolder as its tag. bindView fills that
 * holder straight from the BinderPeople fields and marks the signed-in user's own row. Whether the
 * binder is social, worked out from the BinderConfigResponse at construction, decides whether
 * customers show a badge, and row taps go to the BinderSettingsFragment2 member listener.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.sdk.chat.model.Chat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import text.AccountTextFormatter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.BinderSettingsFragment2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public class SortedPeopleAdapter extends EnhancedArrayAdapter<BinderPeople>  {
    public Context context;

    /**
     * Receives row taps through getListener; it may be null, and then taps do nothing.
     */
    public BinderSettingsFragment2.MemberItemClickListener listener;
    public DataManager dataManager;
    public BinderConfigResponse binderConfig;
    public RoleDisplayNameUtil roleDisplayNameUtil;
    /**
     * False unless a binderConfig is given and ChatUtils reports it as social. When true,
     * customers' status badges are hidden.
     */
    public boolean isSocialBinder;

    public SortedPeopleAdapter(List<BinderPeople> all, BinderSettingsFragment2.MemberItemClickListener listener, Context context, BinderConfigResponse binderConfig) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.dataManager = new DataManager();
        this.binderConfig = binderConfig;
        if (null != binderConfig) {
            isSocialBinder = ChatUtils.isSocialBinder(binderConfig);
        }

        // A null list becomes empty, so the adapter starts with no rows instead of failing in
        // addAll.
        if (null == all) {
            all = new ArrayList<>();
        }
        super.addAll(all);
        // Sorts only here, with String.compareTo on titles. The order is case-sensitive by UTF-16
        // code, so "Zoe" (Z is 90) comes before "adam" (a is 97). Every title must be non-null, or
        // compare throws NullPointerException.
        super.sort(new Comparator<BinderPeople>() {
            @Override
            public int compare(BinderPeople o1, BinderPeople o2) {
                return o1.getTitle().compareTo(o2.getTitle());
            }
        });
        roleDisplayNameUtil = new RoleDisplayNameUtil();
    }

    @Override
    public void bindView(View view, Context context, int position) {
        final BinderPeople person = getItem(position);
        SortedViewHolder holder = (SortedViewHolder) view.getTag();

        // The signed-in user's own row, matched on the unique id from PreferenceManager, gets the
        // "(Me)" marker through AccountTextFormatter. TextUtils.equals treats two nulls as equal,
        // so a person with no id is marked when no id is stored.
        if (person.getTitle() != null) {
            String title = person.getTitle();
            String uID = PreferenceManager.getUniqueId(context);
            if (TextUtils.equals(person.getUniqueID(), uID)) {
                title = AccountTextFormatter.format(title, "(Me)");
            }
            holder.titleView.setText(title);
        }

        // Any non-null path, even an empty one, is read as a local file Uri. A null path loads
        // user_avatar instead, so a recycled row never keeps another person's picture.
        if (person.getImgPath() != null) {
            RequestCreator creator = Picasso.get().load(Uri.fromFile(new File(person.getImgPath())));
            creator.transform(new CircleTransformRound());
            creator.priority(Picasso.Priority.HIGH);
            creator.placeholder(R.drawable.user_avatar);
            creator.error(R.drawable.user_avatar);
            creator.fit();
            creator.centerCrop();
            creator.into(holder.avatarView, null);
        } else {
            RequestCreator creator = Picasso.get().load(R.drawable.user_avatar);
            creator.transform(new CircleTransformRound());
            creator.priority(Picasso.Priority.HIGH);
            creator.placeholder(R.drawable.user_avatar);
            creator.error(R.drawable.user_avatar);
            creator.fit();
            creator.into(holder.avatarView, null);
        }

        // The role is matched without regard to case against the EDITOR, VIEWER and OWNER constant
        // names and "Added"; for example "editor" shows binder_role_editor. Any other value clears
        // the label, and a null role leaves the text from the last bind.
        if (person.getBinder_role() != null) {
            String role = person.getBinder_role();
            if (role.equalsIgnoreCase(Chat.MemberAccessType.EDITOR.name())) {
                role = context.getString(R.string.binder_role_editor);
            } else if (role.equalsIgnoreCase(Chat.MemberAccessType.VIEWER.name())) {
                role = context.getString(R.string.binder_role_viewer);
            } else if (role.equalsIgnoreCase(Chat.MemberAccessType.OWNER.name())) {
                role = context.getString(R.string.binder_role_owner);
            } else if (role.equalsIgnoreCase("Added")) {
                role = context.getString(R.string.binder_role_added);
            } else {
                role = "";
            }
            holder.inviteTextView.setText(role);
        }


        // Subtitles come from the BinderPeople fields directly, with no employee lookup, so both
        // are always filled and only the ACL-FUN keys decide visibility. Customers use 150C and
        // 132, everyone else uses 150 and 153.
        boolean isCustomer = "Customer".equalsIgnoreCase(person.getRole_name());
        if (holder.subtitle1View != null) {
            holder.subtitle1View.setText(person.getUniqueID());
            boolean aclfunConfig =
                    isCustomer ? PreferenceManager.getACLFUNConfig(context, "ACL-FUN-150C") :
                            PreferenceManager.getACLFUNConfig(context, "ACL-FUN-150");
            holder.subtitle1View.setVisibility(aclfunConfig ? View.VISIBLE : View.GONE);
        }
        if (holder.subtitle2View != null) {
            boolean aclfunConfig = false;
            if (isCustomer) {
                holder.subtitle2View.setText(person.getCategory());
                aclfunConfig = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-132");
            } else {
                // Falls back to the person's own display name when RoleDisplayNameUtil returns
                // null for the role id.
                String roleName = roleDisplayNameUtil.getRoleName(person.getRole_id());
                if (roleName == null) {
                    roleName = person.getRole_display_name();
                }
                holder.subtitle2View.setText(roleName);
                aclfunConfig = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-153");
            }
            holder.subtitle2View.setVisibility(aclfunConfig ? View.VISIBLE : View.GONE);
        }


        // The item_action image is hidden on every row of this list.
        if (holder.actionView != null) {
            holder.actionView.setVisibility(View.GONE);
        }
        if (holder.statusView != null) {
            // Customers in a social binder show no presence status
            if (isSocialBinder && isCustomer) {
                holder.statusView.setVisibility(View.INVISIBLE);
            } else {
                // Set to VISIBLE on each bind because a recycled row may have been made invisible
                // for a social-binder customer. Any earlier tint is cleared first, so a null or
                // malformed color code is caught and leaves the badge untinted.
                holder.statusView.setVisibility(View.VISIBLE);
                try {
                    Drawable drawable = holder.statusView.getBackground();
                    drawable.clearColorFilter();
                    int color = Color.parseColor(person.getStatus_color_code());
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    holder.statusView.setBackground(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Passes the tapped out_view along with the person and position captured for this bind; a
        // null listener makes the tap do nothing.
        holder.outView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener(SortedPeopleAdapter.this) != null) {
                    getListener(SortedPeopleAdapter.this).onMemberClick(holder.outView, person, position);
                }
            }
        });
    }

    /**
     * Static accessor used by the click handler. It returns the listener given to the constructor,
     * which may be null.
     */
    public static BinderSettingsFragment2.MemberItemClickListener getListener(SortedPeopleAdapter sortedPeopleAdapter) {
        return sortedPeopleAdapter.listener;
    }

    @Override
    public View newView(Context context, int position, ViewGroup parent, int id) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Always inflates mepteam_item, whatever id is passed, using the parent's context.
        View view = inflater.inflate(R.layout.mepteam_item, parent, false);
        final SortedViewHolder holder = new SortedViewHolder(view);
        view.setTag(holder);
        return view;
    }

    /**
     * Holds one row's views. newView stores it as the row's tag and bindView reads it back; views
     * missing from the layout come back null, and bindView checks the subtitles, actionView and
     * statusView for that.
     */
    public static final class SortedViewHolder extends RecyclerView.ViewHolder {
        public View outView;
        public TextView titleView;
        public TextView subtitle1View;
        public TextView subtitle2View;
        public TextView inviteTextView;
        public ImageView avatarView;
        public ImageView actionView;
        public ImageView statusView;

        public SortedViewHolder(View v) {
            // RecyclerView.ViewHolder requires a non-null view and throws IllegalArgumentException
            // otherwise.
            super(v);
            outView = v.findViewById(R.id.out_view);
            titleView = v.findViewById(R.id.item_text);
            inviteTextView = v.findViewById(R.id.item_invite_text);
            avatarView = v.findViewById(R.id.item_image);
            subtitle1View = v.findViewById(R.id.tv_title1);
            subtitle2View = v.findViewById(R.id.tv_title2);
            actionView = v.findViewById(R.id.item_action);
            statusView = v.findViewById(R.id.iv_status);
        }
    }
}
