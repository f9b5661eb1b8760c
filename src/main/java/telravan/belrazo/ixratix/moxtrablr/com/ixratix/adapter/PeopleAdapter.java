/*
 * Fills the rows of a people list from BinderPeople items. newView inflates the given layout and
 * stores a PeopleViewHolder as the row's tag. bindView reads that holder back and calls bind. bind
 * sets the title, looks up an EmployeeModel by unique id to fill two gated subtitles and tint the
 * status badge, starts the avatar load, and connects the row's click to the OnPeopleClickListener.
 * The holder uses the adapter's context and RoleDisplayNameUtil as shared state.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;

public class PeopleAdapter extends EnhancedArrayAdapter<BinderPeople> {

    /**
     * The adapter's context, read by the inner PeopleViewHolder for the PreferenceManager lookups,
     * because bind is not given a context.
     */
    public Context context;
    public RoleDisplayNameUtil roleDisplayNameUtil;

    /**
     * Called when a row's out_view is clicked; it may be null, and then clicks do nothing.
     */
    public OnPeopleClickListener listener;
    /**
     * Layout inflated for every row; it must contain out_view, because bind calls
     * setOnClickListener on it directly, while the subtitle and status views are optional.
     */
    public int layoutResId;

    public interface OnPeopleClickListener {
        void onPeopleClick(BinderPeople people, int position);
    }

    public PeopleAdapter(Context context, int layoutResId, OnPeopleClickListener listener) {
        super(context, layoutResId);
        this.layoutResId = layoutResId;
        this.context = context;
        this.listener = listener;
        roleDisplayNameUtil = new RoleDisplayNameUtil();
    }

    @Override
    public void bindView(View view, Context context, int position) {
        // Relies on the view having come from newView, which stores the PeopleViewHolder as its
        // tag; any other view fails this cast.
        BinderPeople person = getItem(position);
        PeopleViewHolder holder = (PeopleViewHolder) view.getTag();
        holder.bind(person, position);
    }

    @Override
    public View newView(Context context, int position, ViewGroup parent, int id) {
        // The context must be an Activity, or this cast throws ClassCastException; with
        // attachToRoot false the list attaches the row itself.
        View view = ((Activity) context).getLayoutInflater().inflate(layoutResId, parent, false);
        PeopleViewHolder holder = new PeopleViewHolder(view);
        view.setTag(holder);
        return view;
    }

    public class PeopleViewHolder {
        public BinderPeople person;
        public int position;
        public TextView titleView;
        public TextView subtitle1View;
        public TextView subtitle2View;
        public ImageView avatarView;
        public ImageView statusView;
        public View outView;

        public PeopleViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.item_text);
            avatarView = (ImageView) view.findViewById(R.id.item_image);
            subtitle1View = (TextView) view.findViewById(R.id.tv_title1);
            statusView = view.findViewById(R.id.iv_status);
            outView = view.findViewById(R.id.out_view);
            subtitle2View = (TextView) view.findViewById(R.id.tv_title2);

        }

        public void bind(BinderPeople person, int position) {
            this.person = person;
            this.position = position;
            titleView.setText(person.getTitle());


            // Profile data is looked up by unique id on every bind; with no match both subtitles
            // are hidden and the status badge is left untinted.
            DataManager dataManager = new DataManager();
            EmployeeModel employeeModel = dataManager.findEmployee(person.getUniqueID());
            if (employeeModel != null) {
                // Comparing from the literal makes a null role name count as not customer. This
                // flag picks the ACL-FUN key that gates each subtitle: customers use 150C and 132,
                // everyone else uses 150 and 153.
                boolean isCustomer = "Customer".equalsIgnoreCase(employeeModel.getRole_name());
                if (subtitle1View != null) {
                    subtitle1View.setText(employeeModel.getUnique_id());
                    boolean aclfunConfig =
                            isCustomer ? PreferenceManager.getACLFUNConfig(context, "ACL-FUN-150C") :
                                    PreferenceManager.getACLFUNConfig(context, "ACL-FUN-150");
                    subtitle1View.setVisibility(aclfunConfig ? View.VISIBLE : View.GONE);
                }
                if (subtitle2View != null) {
                    boolean aclfunConfig = false;
                    if (isCustomer) {
                        subtitle2View.setText(employeeModel.getCategory());
                        aclfunConfig = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-132");
                    } else {
                        // Uses the name RoleDisplayNameUtil gives for the role id, and falls back
                        // to the model's own display name when that is null.
                        String roleName = roleDisplayNameUtil.getRoleName(employeeModel.getRole_id());
                        if (roleName == null) {
                            roleName = employeeModel.getRole_display_name();
                        }
                        subtitle2View.setText(roleName);
                        aclfunConfig = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-153");
                    }
                    subtitle2View.setVisibility(aclfunConfig ? View.VISIBLE : View.GONE);
                }

            } else {
                if (subtitle1View != null) {
                    subtitle1View.setVisibility(View.GONE);
                }
                if (subtitle2View != null) {
                    subtitle2View.setVisibility(View.GONE);
                }
            }

            if (statusView != null) {
                Drawable background = statusView.getBackground();
                if (background != null) {
                    background.mutate().clearColorFilter();
                }
                if (employeeModel != null) {
                    try {
                        // parseColor accepts strings such as "#FF0000". A null or malformed code,
                        // or a missing background, throws and is caught, which leaves the badge
                        // untinted. SRC_ATOP paints the color only over the background's opaque
                        // pixels, so the badge keeps its shape.
                        int color = Color.parseColor(employeeModel.getStatus_color_code());
                        Drawable drawable = background;
                        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        statusView.setBackground(drawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only a non-empty path starts a load, read as a local file Uri; with no path any
            // pending load is cancelled and the default avatar is shown.
            if (!TextUtils.isEmpty(person.getImgPath())) {
                RequestCreator creator = Picasso.get().load(Uri.fromFile(new File(person.getImgPath())));
                creator.transform(new CircleTransformRound());
                creator.placeholder(R.drawable.user_avatar);
                creator.error(R.drawable.user_avatar);
                creator.fit();
                creator.into(avatarView, null);
            } else {
                Picasso.get().cancelRequest(avatarView);
                avatarView.setImageResource(R.drawable.user_avatar);
            }

            // The click handler is replaced on every bind, so a recycled row reports the person
            // and position it shows now.
            outView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPeopleClick(person, position);
                    }
                }
            });
        }

    }
}
