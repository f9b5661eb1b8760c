/*
 * Binds a list of EmployeeModel rows into the mepteam_item layout for choosing meeting
 * participants. The constructor copies the given list into the base adapter and sorts it once by
 * first name. newView inflates a row and attaches an EmployeeViewHolder as its tag, and bindView
 * reads that tag back to fill in the name, id line, role line, avatar and status dot. Whether the
 * id and role lines are shown depends on flags read from PreferenceManager, and customers are
 * checked against different keys than other roles. Tapping a row passes the employee and its
 * position to the ParticipantMenuCallback, if one was given.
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

import java.util.Comparator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.ScheduleMeetFragment2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;

public class EmployeeAdapter2 extends EnhancedArrayAdapter<EmployeeModel> {

    /**
     * Turns a role id into a display name in bindView; a null result falls back to the role
     * display name stored on the model.
     */
    public RoleDisplayNameUtil roleNameUtil;

    /**
     * May be null, in which case row taps do nothing.
     */
    public ScheduleMeetFragment2.ParticipantMenuCallback listener;

    public EmployeeAdapter2(List<EmployeeModel> modelData, ScheduleMeetFragment2.ParticipantMenuCallback listener, Context context) {
        super(context);
        // A null list is rejected here, before addAll or the sort can touch it.
        if (modelData == null) {
            throw new IllegalArgumentException("modelData must not be null");
        }
        super.addAll(modelData);

        this.listener = listener;

        // The list is sorted only once, right after the items are added, in case-sensitive String
        // order, so "Zoe" comes before "adam" because uppercase letters order before lowercase
        // ones.
        super.sort(new Comparator<EmployeeModel>() {
            @Override
            public int compare(EmployeeModel lhs, EmployeeModel rhs) {
                return lhs.getFirst_name().compareTo(rhs.getFirst_name());
            }
        });
        roleNameUtil = new RoleDisplayNameUtil();
    }

    @Override
    public void bindView(View view, final Context context, int position) {

        // The holder comes from the tag set in newView, so every view passed here must have been
        // created by this adapter's newView.
        final EmployeeModel employee = super.getItem(position);
        EmployeeViewHolder holder = (EmployeeViewHolder) view.getTag();
        // Without this check, "Ann" + " " + null would display as "Ann null"; with no last name
        // only the first name is shown.
        if (employee.getLast_name() != null) {
            holder.text.setText(employee.getFirst_name() + " " + employee.getLast_name());
        } else {
            holder.text.setText(employee.getFirst_name());
        }

        // The literal's equalsIgnoreCase accepts null, so an employee with no role name counts as
        // not a customer, and "CUSTOMER" counts as one.
        boolean isCustomer = "Customer".equalsIgnoreCase(employee.getRole_name());
        // findViewById returns null when an id is absent from the inflated layout, so the optional
        // lines are guarded before use.
        if (holder.title != null) {
            holder.title.setText(employee.getUnique_id());

            boolean isEnable;
            // Customers and other roles use separate configuration keys to decide whether the
            // unique id is shown; a false flag uses GONE so the line takes no space.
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
                holder.subtitle.setText(employee.getCategory());
                isEnabled = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-132");
            } else {
                // Non-customer rows show the name looked up from the role id, falling back to the
                // display name carried on the model when the lookup returns null.
                String displayRole = roleNameUtil.getRoleName(employee.getRole_id());
                if (displayRole == null) {
                    displayRole = employee.getRole_display_name();
                }
                holder.subtitle.setText(displayRole);
                isEnabled = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-153");
            }
            holder.subtitle.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        }

        // Every row gets the same fixed label, because this adapter keeps no per-row invite state.
        holder.inviteText.setText(context.getString(R.string.binder_role_added));

        // With no profile URL the bundled avatar drawable is loaded instead, through the same
        // circular transform and priority, so both cases look alike.
        if (employee.getProfile_url() != null) {
            RequestCreator requestCreator = Picasso.get().load(Uri.parse(employee.getProfile_url()));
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

        // tint the status indicator with the employee's status colour
        if (holder.statusIcon != null) {
            // A missing background or a colour string that Color.parseColor cannot read ends up in
            // the catch below, which logs it and leaves the dot untinted; SRC_ATOP keeps the
            // drawable's shape and replaces only its colour.
            try {
                Drawable drawable = holder.statusIcon.getBackground();
                drawable.clearColorFilter();
                drawable.setColorFilter(Color.parseColor(employee.getStatus_color_code()), PorterDuff.Mode.SRC_ATOP);
                holder.statusIcon.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A new listener is set on every bind, so a recycled row reports the employee it currently
        // shows and not the one it was first bound to.
        holder.outView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onParticipantAction(employee, position);
                }
            }
        });
    }

    @Override
    public View newView(final Context context, int position, final ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false applies the root's layout params
        // without adding the row; the list attaches it itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mepteam_item, parent, false);
        view.setTag(new EmployeeAdapter2.EmployeeViewHolder(view));
        return view;
    }

    /**
     * Caches a row's child views so bindView skips repeated lookups; here it is used only as a
     * view tag, not through RecyclerView binding.
     */
    public static final class EmployeeViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout outView;
        public TextView text;
        public TextView title;
        public TextView subtitle;
        public TextView inviteText;
        public ImageView image;
        public ImageView actionIcon;
        public ImageView statusIcon;

        public EmployeeViewHolder(View itemView) {
            super(itemView);
            outView = itemView.findViewById(R.id.out_view);
            text = itemView.findViewById(R.id.item_text);
            inviteText = itemView.findViewById(R.id.item_invite_text);
            title = itemView.findViewById(R.id.tv_title1);
            inviteText = itemView.findViewById(R.id.item_invite_text);
            image = itemView.findViewById(R.id.item_image);
            subtitle = itemView.findViewById(R.id.tv_title2);
            actionIcon = itemView.findViewById(R.id.item_action);
            statusIcon = itemView.findViewById(R.id.iv_status);
        }
    }
}
