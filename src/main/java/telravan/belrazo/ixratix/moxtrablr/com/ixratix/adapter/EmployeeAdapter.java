/*
 * Shows a list of EmployeeModel entries as cards in a RecyclerView, with chat, call and schedule
 * buttons that pass the entry's unique id to a MeetSession2 handler. onCreateViewHolder picks one
 * of seven card layouts from three PreferenceManager flags, and the view holder's bind fills the
 * chosen card from the model. The public employees list and activatedItems must be set before the
 * first layout pass, because the counting and binding methods read them directly. moveItem and
 * getTextToShowInBubble work on that same list, so reordering also changes the fast-scroller
 * letters.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.MeetSession2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RecyclerViewFastScroller;

public class EmployeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    // never assigned, so every chat/call/schedule action runs into a null handler
    private MeetSession2 actionHandler;
    /**
     * Backing list shared by every method, indexed directly by the positions RecyclerView passes
     * in. It must be non-null and match what the adapter last reported.
     */
    public List<EmployeeModel> employees;
    /**
     * Replaced by a new one-element list on each call-button click, so afterwards it holds only
     * the unique id of the last employee called.
     */
    public List<String> callIds;
    /**
     * Per-position activation flags read during binding; a position never stored here counts as
     * not activated.
     */
    public SparseBooleanArray activatedItems;
    /**
     * Rebuilt on each schedule-button click the same way callIds is, holding one unique id.
     */
    public ArrayList<String> selectedIds;

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (!employees.get(position).getBelrazo_on_boarded()
                .equalsIgnoreCase("N"))
            type = 1;
        else
            type = 0;
        return type;
    }

    /**
     * Looks up every child view once at creation, so bind and the click wiring in onBindViewHolder
     * can reach them through fields.
     */
    public class EmployeeViewHolder extends RecyclerView.ViewHolder {

        public TextView firstNameView;
        public TextView accountNumberView;
        public TextView registeredView;

        public ImageView coverImage;
        public View contentView;
        public View actionContainer;
        public CardView slideView;
        public ImageView chatButton;
        public ImageView scheduleButton;
        public ImageView callButton;

        public EmployeeViewHolder(View view) {
            super(view);

            firstNameView = view.findViewById(R.id.tv_firstname);
            accountNumberView = view.findViewById(R.id.tv_account_number);
            registeredView = view.findViewById(R.id.tv_is_registered);
            contentView = view.findViewById(R.id.slide_view_content);
            actionContainer = view
                    .findViewById(R.id.view_list_repo_action_container);
            coverImage = (ImageView) view.findViewById(R.id.iv_cover);
            slideView = (CardView) view.findViewById(R.id.slide_view);

            chatButton = view.findViewById(R.id.chat);
            scheduleButton = view.findViewById(R.id.schedule);
            callButton = view.findViewById(R.id.call);
        }

        /**
         * Sets the background, label, name, status and image on every call, so a recycled holder
         * keeps nothing from the employee it showed before.
         */
        public void bind(EmployeeModel employeeModel) {
            // The same "N" test as getItemViewType: "N" gets a light gray card and CUS_ITEM_LBL2,
            // anything else a white card and CUS_ITEM_LBL1.
            if (employeeModel.getBelrazo_on_boarded().equalsIgnoreCase("N")) {
                slideView.setBackgroundColor(MEPAppConfig.getContext().getResources().getColor(R.color.lightgray));
                registeredView.setText(R.string.CUS_ITEM_LBL2);
            } else {
                slideView.setBackgroundColor(MEPAppConfig.getContext().getResources().getColor(R.color.white));
                registeredView.setText(R.string.CUS_ITEM_LBL1);
            }
            // The second text line shows the availability display name, whatever the field is
            // called.
            accountNumberView.setText(employeeModel.getAvail_status_display_name());

            // Without this check a null last name would print as "First null", so only the first
            // name is shown in that case.
            if(employeeModel.getLast_name()!=null){
                firstNameView.setText(employeeModel.getFirst_name() + " " + employeeModel.getLast_name());
            }else{
                firstNameView.setText(employeeModel.getFirst_name());
            }

            // The profile url is treated as a local file path and wrapped in a file Uri; a null
            // value makes the File constructor throw before Picasso is reached. The image is
            // cropped by CircleTransformRound and requested at high priority into coverImage.
            RequestCreator creator =  Picasso.get().load(Uri.fromFile(new File(employeeModel.getProfile_url())));
            creator.transform(new CircleTransformRound());
            creator.priority(Picasso.Priority.HIGH);
            creator.placeholder(R.drawable.user_avatar);
            creator.error(R.drawable.user_avatar);
            creator.fit();
            creator.into(coverImage, null);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no cards, so onBindViewHolder is never called.
        return employees.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        EmployeeViewHolder employeeViewHolder = (EmployeeViewHolder) holder;

        employeeViewHolder.bind(employees.get(position));

        employeeViewHolder.slideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //Chat
        employeeViewHolder.chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null last name selects the two-argument openChat, the same split bind uses for
                // the displayed name.
                int pos = employeeViewHolder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION)
                    return;
                if (employees.get(pos).getLast_name() == null)
                    actionHandler.openChat(employees.get(pos).getUnique_id(), employees.get(pos).getFirst_name());
                else
                    actionHandler.openChat(employees.get(pos).getUnique_id(), employees.get(pos).getFirst_name(), employees.get(pos).getLast_name());
            }
        });

        //Call
        employeeViewHolder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callIds is rebuilt rather than cleared, so a list handed to makeCall earlier is
                // not changed by later clicks.
                int pos = employeeViewHolder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION)
                    return;
                callIds = new ArrayList<>();
                callIds.add(employees.get(pos).getUnique_id());
                actionHandler.makeCall(callIds);

            }
        });

        //Schedule
        employeeViewHolder.scheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = employeeViewHolder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION)
                    return;
                selectedIds = new ArrayList<String>();
                selectedIds.add(employees.get(pos).getUnique_id());
                actionHandler.scheduleMeet(selectedIds);

            }
        });

        // set activation color
        holder.itemView.setActivated(activatedItems.get(position, false));
    }

    @Override
    public EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View menu_view;
        if (!PreferenceManager.getACLFUN19(MEPAppConfig.getContext()) && !PreferenceManager.getACLFUN20(MEPAppConfig.getContext())) {
            menu_view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customer_chatcall_menu, parent, false);
        } else if (!PreferenceManager.getACLFUN19(MEPAppConfig.getContext()) && !PreferenceManager.getACLFUN21(MEPAppConfig.getContext())) {
            menu_view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customer_chatschedule_menu, parent, false);
        } else if (!PreferenceManager.getACLFUN20(MEPAppConfig.getContext()) && !PreferenceManager.getACLFUN21(MEPAppConfig.getContext())) {
            menu_view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customer_callschedule_menu, parent, false);
        } else if (!PreferenceManager.getACLFUN19(MEPAppConfig.getContext()) && PreferenceManager.getACLFUN20(MEPAppConfig.getContext())
                && PreferenceManager.getACLFUN21(MEPAppConfig.getContext())) {
            menu_view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customer_chat_menu, parent, false);
        } else if (!PreferenceManager.getACLFUN20(MEPAppConfig.getContext()) && PreferenceManager.getACLFUN19(MEPAppConfig.getContext())
                && PreferenceManager.getACLFUN21(MEPAppConfig.getContext())) {
            menu_view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customer_call_menu, parent, false);
        } else if (!PreferenceManager.getACLFUN21(MEPAppConfig.getContext()) && PreferenceManager.getACLFUN20(MEPAppConfig.getContext())
                && PreferenceManager.getACLFUN19(MEPAppConfig.getContext())) {
            menu_view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customer_schedule_menu, parent, false);
        } else {
            menu_view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customer_menu, parent, false);
        }

        return new EmployeeViewHolder(menu_view);
    }

    /**
     * The entry is inserted at toPosition after removal, so it ends up where notifyItemMoved says.
     * Example: moving 1 to 4 in [A,B,C,D,E] removes B to give [A,C,D,E], then
     * inserts at 4 to give [A,C,D,E,B]. notifyItemMoved receives the raw positions.
     */
    public void moveItem(int fromPosition, int toPosition) {
        EmployeeModel model = employees.remove(fromPosition);
        employees.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        return Character.toString(employees.get(pos).getFirst_name().charAt(0));
    }
}
