/*
 * Shows a list of BinderPeople that the user can tick on and off. Each row inflated in newView
 * stores a SelectableViewHolder as its tag. bindView mirrors the person's selected flag on the
 * checkbox, looks up an EmployeeModel for the subtitles and status tint, and loads the avatar.
 * Tapping a row flips the flag stored on the BinderPeople itself, but refuses to select people
 * whose status is Busy, Offline or Out-Of-Office. It then refreshes the whole list so every row
 * rebinds.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;

public class SelectablePeopleAdapter extends EnhancedArrayAdapter<BinderPeople> {

    public boolean selectable;
    public Context context;
    public RoleDisplayNameUtil roleDisplayNameUtil;

    /**
     * Selection is kept on each BinderPeople through isSelected and setSelected, not in the
     * adapter, so it stays with the items.
     */
    public SelectablePeopleAdapter(Context context, List<BinderPeople> all) {
        super(context, all);
        this.context = context;
        selectable = true;
        roleDisplayNameUtil = new RoleDisplayNameUtil();
    }

    /**
     * Ids equal positions, so an item's id changes when items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void bindView(View view, Context context, int position) {
        final BinderPeople person = getItem(position);
        SelectableViewHolder holder = (SelectableViewHolder) view.getTag();
        // Every bind resets the image. The view's selected state then mirrors person.isSelected(),
        // so a recycled row never keeps the previous person's check state.
        if (holder.checkBox != null)
            holder.checkBox.setImageResource(R.drawable.selector_checkbox);

        if (person.isSelected()) {
            holder.checkBox.setSelected(true);
        } else {
            holder.checkBox.setSelected(false);
        }


        // The employee lookup by unique id runs on every bind. With no match both subtitles are
        // hidden and the badge is left as it was.
        DataManager dataManager = new DataManager();
        EmployeeModel employeeModel = dataManager.findEmployee(person.getUniqueID());

        if (person.getTitle() != null) {
            holder.titleView.setText(person.getTitle());
        }

        if (employeeModel != null) {
            // A null role name counts as not customer. Customers gate the subtitles with
            // ACL-FUN-150C and ACL-FUN-132, everyone else with ACL-FUN-150 and ACL-FUN-153.
            boolean isCustomer = "Customer".equalsIgnoreCase(employeeModel.getRole_name());
            if (holder.subtitle1View != null) {
                holder.subtitle1View.setText(employeeModel.getUnique_id());
                boolean aclfunConfig =
                        isCustomer ? PreferenceManager.getACLFUNConfig(context, "ACL-FUN-150C") :
                                PreferenceManager.getACLFUNConfig(context, "ACL-FUN-150");
                holder.subtitle1View.setVisibility(aclfunConfig ? View.VISIBLE : View.GONE);
            }
            if (holder.subtitle2View != null) {
                boolean aclfunConfig = false;
                if (isCustomer) {
                    holder.subtitle2View.setText(employeeModel.getCategory());
                    aclfunConfig = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-132");
                } else {
                    // Falls back to the model's display name when RoleDisplayNameUtil has no name
                    // for this role id.
                    String roleName = roleDisplayNameUtil.getRoleName(employeeModel.getRole_id());
                    if (roleName == null) {
                        roleName = employeeModel.getRole_display_name();
                    }
                    holder.subtitle2View.setText(roleName);
                    aclfunConfig = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-153");
                }
                holder.subtitle2View.setVisibility(aclfunConfig ? View.VISIBLE : View.GONE);
            }
        } else {
            if (holder.subtitle1View != null) {
                holder.subtitle1View.setVisibility(View.GONE);
            }
            if (holder.subtitle2View != null) {
                holder.subtitle2View.setVisibility(View.GONE);
            }
        }

        if (holder.statusView != null) {
            // Any earlier tint is cleared first, so a recycled row with no employee record or a
            // bad color code shows an untinted badge.
            Drawable background = holder.statusView.getBackground();
            if (background != null) {
                background.mutate().clearColorFilter();
            }
            if (employeeModel != null) {
                try {
                    // A null or malformed color code, or a missing background, throws here and is
                    // caught, leaving the badge untinted; a code like "#FF0000" tints only the
                    // background's opaque pixels because of SRC_ATOP.
                    int color = Color.parseColor(employeeModel.getStatus_color_code());
                    Drawable drawable = background;
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    holder.statusView.setBackground(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // A null or blank path selects the placeholder branch; any other path goes to the path
        // request. The placeholder branch loads user_avatar itself, so a recycled row is reset
        // instead of keeping another person's picture.
        if (person.getImgPath() != null && !person.getImgPath().trim().isEmpty()) {
            RequestCreator creator = Picasso.get().load(person.getImgPath());
            creator.transform(new CircleTransformRound());
            creator.priority(Picasso.Priority.HIGH);
            creator.placeholder(R.drawable.user_avatar);
            creator.error(R.drawable.user_avatar);
            creator.fit();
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


        // Tapping a selected person always clears the flag, whatever their status. Selecting is
        // the only step that checks availability.
        holder.outView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (person.isSelected()) {
                    person.setSelected(false);
                } else {
                    // A person with no available status cannot be selected, and no message is
                    // shown. The names are compared case-sensitively: "Busy" is refused with the
                    // GEN_MESG_MSG9 toast, while "busy" would be selected.
                    if (person.getAvailablestatus() != null) {
                        if (person.getAvailableStatusName().equals("Busy")
                                || person.getAvailableStatusName().equals("Offline")
                                || person.getAvailableStatusName().equals("Out-Of-Office")) {
                            Toast.makeText(context, context.getResources().getString(R.string.GEN_MESG_MSG9), Toast.LENGTH_LONG).show();
                        } else {
                            person.setSelected(true);
                        }
                    }
                }
                // Runs after every tap, including a refused one, so all rows rebind and each
                // checkbox shows the current flag.
                notifyDataSetChanged();
            }
        });
        // Lets code that holds the checkbox view find the person bound to it.
        holder.checkBox.setTag(person);
    }


    @Override
    public View newView(Context context, int position, ViewGroup parent, int id) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Always inflates mepteam_item, ignoring the id argument, and uses the parent's context
        // rather than the adapter's.
        View view = inflater.inflate(R.layout.mepteam_item, parent, false);
        final SelectableViewHolder holder = new SelectableViewHolder(view);
        view.setTag(holder);
        return view;
    }


    /**
     * Holds one row's views. newView stores it as the row's tag and bindView reads it back;
     * checkBox is the item_action image.
     */
    public static final class SelectableViewHolder extends RecyclerView.ViewHolder
    {
        public ViewGroup outView;
        public TextView titleView;
        public TextView subtitle1View;
        public TextView subtitle2View;
        public TextView inviteTextView;
        public ImageView avatarView;
        public ImageView checkBox;
        public ImageView statusView;

        public SelectableViewHolder(View v) {
            // RecyclerView.ViewHolder requires a non-null view and throws IllegalArgumentException
            // otherwise.
            super(v);
            outView = v.findViewById(R.id.out_view);
            titleView = v.findViewById(R.id.item_text);
            inviteTextView = v.findViewById(R.id.item_invite_text);
            avatarView = v.findViewById(R.id.item_image);
            subtitle1View = v.findViewById(R.id.tv_title1);
            subtitle2View = v.findViewById(R.id.tv_title2);
            checkBox = v.findViewById(R.id.item_action);
            statusView = v.findViewById(R.id.iv_status);
        }
    }
}
