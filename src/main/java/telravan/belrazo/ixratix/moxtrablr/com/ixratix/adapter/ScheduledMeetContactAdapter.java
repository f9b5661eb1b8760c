/*
 * Shows the contacts of a scheduled meeting in the mepteam_item row layout, together with each
 * contact's invite state. The constructor keeps the given list, adds it to the base adapter and
 * sorts it once by first name. For each row, bindView looks up the contact's unique id as an
 * employee through a new DataManager. Only when an employee is found are the id line, role line
 * and status colour filled in; otherwise the id and role lines are hidden. The invite status
 * string is mapped to localized labels. A tap passes the contact, its position and a flag to the
 * ContactClickHandler; the flag says whether the status matches the SMU_INV_LBL text.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.CreateScheduleMeetFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduledMeetContacts;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;
import util.StringUtils2;

public class ScheduledMeetContactAdapter extends EnhancedArrayAdapter<ScheduledMeetContacts> {

    /**
     * Turns role ids into display names for rows of non-customer employees.
     */
    public RoleDisplayNameUtil roleNameUtil;
    /**
     * The constructor replaces this with the caller's list reference, not a copy; the displayed
     * items are held by the base adapter after addAll.
     */
    public List<ScheduledMeetContacts> contacts = new ArrayList<>();
    public CreateScheduleMeetFragment.ContactClickHandler listener;
    /**
     * Kept from the constructor; inside bindView the method's own context parameter shadows this
     * field, and the click handler uses that parameter.
     */
    public Context context;

    public ScheduledMeetContactAdapter(List<ScheduledMeetContacts> contacts, CreateScheduleMeetFragment.ContactClickHandler listener, Context context) {
        super(context);

        if (contacts == null) {
            throw new IllegalArgumentException("modelData must not be null");
        }
        this.context = context;
        this.contacts = contacts;


        super.addAll(contacts);

        this.listener = listener;


        // Null contacts and null first names sort before present ones; two present first names
        // compare in case-sensitive String order.
        super.sort(new Comparator<ScheduledMeetContacts>() {
            @Override
            public int compare(ScheduledMeetContacts lhs, ScheduledMeetContacts rhs) {

                if (lhs != null && rhs != null) {
                    if (lhs.getFirst_name() != null && rhs.getFirst_name() != null) {
                        return lhs.getFirst_name().compareTo(rhs.getFirst_name());
                    } else {
                        return lhs.getFirst_name() != null ? 1 : (rhs.getFirst_name() != null ? -1 : 0);
                    }
                } else {
                    return lhs != null ? 1 : (rhs != null ? -1 : 0);
                }
            }
        });


        roleNameUtil = new RoleDisplayNameUtil();
    }


    @Override
    public void bindView(View view, final Context context, int position) {

        // The holder is the tag attached in newView, so only views from this adapter's newView may
        // be bound.
        final ScheduledMeetContacts contact = super.getItem(position);
        ContactViewHolder holder = (ContactViewHolder) view.getTag();
        if (contact.getLast_name() != null) {
            holder.text.setText(contact.getFirst_name() + " " + contact.getLast_name());
        } else {
            holder.text.setText(contact.getFirst_name());
        }
        // A new DataManager is created on every bind, and the lookup uses the contact's unique id;
        // whether it finds an employee decides which detail lines can be shown.
        EmployeeModel model = new DataManager().findEmployee(contact.getUnique_id());

        if(model!=null) {

            // Customer status is read from the employee record's role name, not from the contact,
            // and a null role name counts as not a customer.
            boolean isCustomer = "Customer".equalsIgnoreCase(model.getRole_name());
            if (holder.title != null) {
                holder.title.setText(model.getUnique_id());

                boolean isEnable;
                if (isCustomer) {
                    isEnable = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-150C");
                } else {
                    isEnable = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-150");
                }
                holder.title.setVisibility((isEnable ? View.VISIBLE : View.GONE));
            }

            if (holder.subtitle != null) {
                boolean isEnabled;
                if (isCustomer) {
                    holder.subtitle.setText(model.getCategory());
                    isEnabled = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-132");
                } else {
                    // Unlike the customer check, the role id and the fallback display name here
                    // come from the contact, not from the employee record.
                    String displayRole = roleNameUtil.getRoleName(contact.getRole_id());
                    if (displayRole == null) {
                        displayRole = contact.getRole_display_name();
                    }
                    holder.subtitle.setText(displayRole);
                    isEnabled = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-153");
                }
                holder.subtitle.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
            }
        }else {
            // With no matching employee both detail lines are hidden, so a recycled row does not
            // keep showing text from an earlier contact.
            if (holder.title != null) {
                holder.title.setVisibility(View.GONE);
            }

            if (holder.subtitle != null) {
                holder.subtitle.setVisibility(View.GONE);
            }
        }
        // tint the status indicator with the employee's status colour
        if (holder.statusIcon != null) {
            try {
                // Any earlier tint is cleared first, so a row without an employee record, or with
                // a colour string that Color.parseColor cannot read, shows an untinted dot; the
                // parse error is caught below and logged.
                Drawable drawable = holder.statusIcon.getBackground();
                drawable.clearColorFilter();
                if(model!=null) {
                    drawable.setColorFilter(Color.parseColor(model.getStatus_color_code()), PorterDuff.Mode.SRC_ATOP);
                    holder.statusIcon.setBackground(drawable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Known statuses are compared case-insensitively and mapped to string resources, so
        // "joined" shows R.string.joined; any other value is shown as it is, and a null status
        // leaves the label untouched.
        if (contact.getStatus_invite() != null) {
            if (contact.getStatus_invite().equalsIgnoreCase("INVITED")) {
                holder.inviteText.setText(R.string.invited);
            } else if (contact.getStatus_invite().equalsIgnoreCase("ACCEPTED/ADDED")) {
                holder.inviteText.setText(R.string.accepted);
            } else if (contact.getStatus_invite().equalsIgnoreCase("HOST")) {
                holder.inviteText.setText(R.string.host);
            } else if (contact.getStatus_invite().equalsIgnoreCase("DENIED/REMOVED")) {
                holder.inviteText.setText(R.string.declined_removed);
            } else if (contact.getStatus_invite().equalsIgnoreCase("NOT JOINED")) {
                holder.inviteText.setText(R.string.not_joined);
            } else if (contact.getStatus_invite().equalsIgnoreCase("JOINED")) {
                holder.inviteText.setText(R.string.joined);
            } else {
                holder.inviteText.setText(contact.getStatus_invite());
            }
        }


        // The avatar is loaded from the profile URL when there is one, else from the bundled
        // drawable; both go through the circular transform at high priority.
        if (contact.getProfile_url() != null) {
            RequestCreator requestCreator = Picasso.get().load(Uri.parse(contact.getProfile_url()));
            requestCreator.transform(new CircleTransformRound());
            requestCreator.priority(Picasso.Priority.HIGH);
            requestCreator.placeholder(R.drawable.user_avatar);
            requestCreator.error(R.drawable.user_avatar);
            requestCreator.fit();
            requestCreator.into(holder.image, null);
        } else {
            RequestCreator requestCreator = Picasso.get().load(R.drawable.user_avatar);
            requestCreator.transform(new CircleTransformRound());
            requestCreator.priority(Picasso.Priority.HIGH);
            requestCreator.placeholder(R.drawable.user_avatar);
            requestCreator.error(R.drawable.user_avatar);
            requestCreator.fit();
            requestCreator.into(holder.image, null);
        }

        // The listener is set again on every bind, so a tap reports this row's current contact and
        // position.
        holder.outView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The third argument is true only when the raw invite status matches the text
                    // of the SMU_INV_LBL resource, as judged by StringUtils2.areEqual; every other
                    // status, including null, goes through the false branch unless areEqual says
                    // otherwise.
                    if (!StringUtils2.areEqual(contact.getStatus_invite(), context.getResources().getString(R.string.SMU_INV_LBL))) {
                        listener.onContactClick(contact, position,false);
                    }else {
                        listener.onContactClick(contact, position,true);
                    }
                }
            }
        });
    }

    @Override
    public View newView(final Context context, int position, final ViewGroup parent, int viewType) {

        // Rows use the same layout as EmployeeAdapter2 and carry a ContactViewHolder as the tag
        // that bindView reads.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mepteam_item, parent, false);
        view.setTag(new ScheduledMeetContactAdapter.ContactViewHolder(view));
        return view;
    }

    /**
     * Holds a row's child views; here it serves only as a view tag, not as a RecyclerView holder.
     */
    public static final class ContactViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout outView;
        public TextView text;
        public TextView title;
        public TextView subtitle;
        public TextView inviteText;
        public ImageView image;
        public ImageView actionIcon;
        public ImageView statusIcon;

        public ContactViewHolder(View itemView) {
            super(itemView);
            outView = itemView.findViewById(R.id.out_view);
            text = itemView.findViewById(R.id.item_text);
            title = itemView.findViewById(R.id.tv_title1);
            inviteText = itemView.findViewById(R.id.item_invite_text);
            image = itemView.findViewById(R.id.item_image);
            subtitle = itemView.findViewById(R.id.tv_title2);
            actionIcon = itemView.findViewById(R.id.item_action);
            statusIcon = itemView.findViewById(R.id.iv_status);
        }
    }


}
