/*
 * Shows a list of employee rows in a RecyclerView, grouped under letter headers, with swipe
 * actions for calling, chatting and scheduling and an optional selection mode. The constructor
 * sorts the caller's list by the first letter of each first name. setEmployees rebuilds the list
 * through buildSections so that header placeholder rows sit in front of the names that share their
 * letter. getItemViewType and onCreateViewHolder choose among three layouts for each row.
 * onBindViewHolder fills the row through EmployeeViewHolder.bind, narrows the action flags set by
 * setActionFlags, and wires click handlers that report to EmployeeActionListener or SelectionHost.
 * The handlers read fields such as selectMode, notifyAllOnSelect and touchHelper at click time, so
 * changes to those fields take effect on the next tap without a rebind.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringUtils2;
import com.loopeer.itemtouchhelperextension.Extension;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contactlist.ContactListFragment.SelectionHost;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.EmployeeModelUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RecyclerViewFastScroller;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;

/**
 * Also supplies RecyclerViewFastScroller with the text for its bubble, through
 * getTextToShowInBubble.
 */
public class EmployeeListAdapter extends RecyclerView.Adapter implements RecyclerViewFastScroller.BubbleTextGetter {
    /**
     * Returned by getLogTag, which every log call in the click handlers uses.
     */
    public static final String TAG = "f";
    /**
     * These three flags are only an upper bound: onBindViewHolder can switch an action off for a
     * given row, but it starts from these values and never turns on one that is false here.
     */
    public boolean showSchedule;
    public boolean showCall;
    public boolean showChat;
    /**
     * Whether to deselect others
     */
    public boolean notifyAllOnSelect;
    /**
     * View is showing in selection mode.
     */
    public boolean selectMode;
    /**
     * May be null. When it is, a tap in selection mode does nothing at all, and the row's selected
     * flag is not toggled either.
     */
    public SelectionHost selectionListener;
    /**
     * The list being shown. Positions from getItemCount, getItemViewType and onBindViewHolder all
     * index into this list.
     */
    public List<EmployeeModel> employees;
    /**
     * The constructor points this at the same list object as employees. setEmployees replaces only
     * employees, so after that call the two lists differ, and deselectExcept walks both of them.
     */
    public List<EmployeeModel> allEmployees;
    public FragmentManager fragmentManager;
    public EmployeeActionListener listener;
    public SparseBooleanArray checkedStates;
    public boolean active = true;
    /**
     * Replaced with a fresh one-element list each time a schedule button is tapped. getSelectedIds
     * and setSelectedIds also read and write it.
     */
    public ArrayList<String> selectedIds;
    public Context context;
    /**
     * Turns a role id into the label shown in categoryText for rows that are not customers.
     */
    public RoleDisplayNameUtil roleNameUtil;
    //The alphabet from A to Z
    public String letters[] = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Used with String.matches, so it must match the whole one-character string. Any first
     * character outside ASCII A to Z, such as "7", gets the "#" header.
     */
    public String letterRegex = "[a-zA-Z]";

    /**
     * Null until setTouchHelper is called. Both closeSwipeMenus and the row touch listener check
     * for null first, so the list works without swipe support.
     */
    public ItemTouchHelperExtension touchHelper;


    /**
     * Must be set before rows are clicked. The click handlers call it through getActionListener
     * without a null check.
     */
    public interface EmployeeActionListener {
        void onItemClicked(String uniqueId, String fullname);

        /**
         * binderId is passed straight from the model and may be null. availStatus is the status
         * display name, not the status id.
         */
        void onChatRequested(String binderId, String uniqueId, String fullname, String availStatus);

        /**
         * binderId is null when no existing conversation was found or the lookup failed. This
         * adapter always passes false for isMySelf.
         */
        void onCallRequested(String uniqueId, String orgId, String binderId, boolean isMySelf);

        /**
         * Fired from the chat button instead of onChatRequested when the row needs the connect
         * option and the employee is not yet connected.
         */
        void onConnectRequested(String uniqueId);

        /**
         * From this adapter the list always holds exactly one id, the tapped row's.
         */
        void onScheduleRequested(List<String> uniqueIds);
    }

    /**
     * Each action button calls this after it has dispatched its callback. It does nothing when no
     * touch helper has been set.
     */
    public void closeSwipeMenus() {
        if (touchHelper != null) {
            touchHelper.closeOpened();
        }
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    @Override
    public int getItemViewType(int position) {
        EmployeeModel model = employees.get(position);
        if(model.getBelrazo_on_boarded().equalsIgnoreCase("N")){
            if(!model.isSection()){
                return 2;
            }
            if(EmployeeModelUtil.needToShowConnectOption(context, model)){
                return 1;
            }
        } else {
            if ((PreferenceManager.getACLFUN15(context) || PreferenceManager.getACLFUN16(context) || PreferenceManager.getACLFUN17(context)) && !isSelectMode())
                return 1;
        }
        return 0;
    }

    @Override
    public String getTextToShowInBubble(int position) {
        return Character.toString(employees.get(position).getFirst_name().charAt(0));
    }

    /**
     * The list is sorted in place, so the caller's own list is reordered. It is not passed through
     * buildSections here, so there are no header rows until setEmployees is called.
     */
    public EmployeeListAdapter(List<EmployeeModel> modelData, EmployeeActionListener listener, FragmentManager supportFragmentManager, Context context) {
        if (modelData == null) {
            throw new IllegalArgumentException("modelData must not be null");
        }
        this.context = context;
        this.employees = modelData;
        this.allEmployees = modelData;
        this.listener = listener;
        //Sort the list in ascending order
        Collections.sort(modelData, new Comparator<EmployeeModel>() {
            @Override
            public int compare(EmployeeModel c1, EmployeeModel c2) {
                if (c1 == null)
                    return -1;
                else if (c2 == null)
                    return 1;
                else {
                    return String.valueOf(c1.getFirst_name().charAt(0)).toLowerCase().compareToIgnoreCase(String.valueOf(c2.getFirst_name().charAt(0)).toLowerCase());
                }
            }
        });
        // After this, both fields refer to the caller's sorted list, so clearEmployees or moveItem
        // also change allEmployees until setEmployees is called.
        this.allEmployees = this.employees;
        this.fragmentManager = supportFragmentManager;
        checkedStates = new SparseBooleanArray();
        roleNameUtil = new RoleDisplayNameUtil();
    }

    /**
     * Does not refresh the list. Rows already bound keep their old button visibility until they
     * are bound again.
     */
    public void setActionFlags(boolean showSchedule, boolean showCall, boolean showChat, boolean notifyAllOnSelect) {
        this.showSchedule = showSchedule;
        this.showCall = showCall;
        this.showChat = showChat;
        this.notifyAllOnSelect = notifyAllOnSelect;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Does not refresh the list either, even though it changes getItemViewType for onboarded rows
     * and bind's choice between the status text and the check image. The caller has to notify the
     * adapter.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setSelectionListener(SelectionHost selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Builds a new list and sorts it, but never calls notifyDataSetChanged and leaves allEmployees
     * untouched. The sort is stable and buildSections puts headers ahead of employees, so each
     * header ends up just before its names. For example, [bob, Amy] becomes [A, Amy, B, bob]. "#"
     * sorts ahead of the letters because '#' has a lower character code than 'a'.
     */
    public void setEmployees(List<EmployeeModel> employees) {
        this.employees = buildSections(employees);
        Collections.sort(this.employees, new Comparator<EmployeeModel>() {
            @Override
            public int compare(EmployeeModel c1, EmployeeModel c2) {
                if (c1 == null)
                    return -1;
                else if (c2 == null)
                    return 1;
                else {
                    return String.valueOf(c1.getFirst_name().charAt(0)).toLowerCase().compareToIgnoreCase(String.valueOf(c2.getFirst_name().charAt(0)).toLowerCase());
                }
            }
        });
    }

    public void setTouchHelper(ItemTouchHelperExtension helper) {
        this.touchHelper = helper;
    }

    @Override
    public EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EmployeeViewHolder holder;
        if (viewType == 1) {
            holder = new ActionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.internal_menu, parent, false));
        } else if (viewType == 2){
            holder = new BasicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_title, parent, false));
        }
        else if (viewType == 0) {
            holder = new BasicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.internal_menu, parent, false));
        }
        else {
            holder = new ExtendedActionViewHolder(null);
        }
        return holder;
    }


    /**
     * Empties the list in place. Before setEmployees has run, that is also allEmployees and the
     * list the caller passed to the constructor.
     */
    public void clearEmployees() {
        this.employees.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears every selected model whose unique id is not uniqueId, and tells
     * selectionListener about each one. A model that sits in both lists is cleared in the first
     * loop, so the second loop sees it unselected and does not report it twice. The match is
     * exact: with uniqueId "12", "12" stays selected and "A12" is cleared. Selected models need a
     * non-null unique id. The adapter is not refreshed here; the click handler does that.
     */
    public final void deselectExcept(String uniqueId) {
        if (allEmployees != null && allEmployees.size() > 0) {
            for (EmployeeModel model : allEmployees) {
                if (model.isSelected() && (!model.getUnique_id().equals(uniqueId))) {
                    model.setSelected(false);
                    SelectionHost listener = selectionListener;
                    if (listener != null) {
                        listener.removeSelectedContact(model.getUnique_id());
                    }
                }
            }
        }

        if (employees != null && employees.size() > 0) {
            for (EmployeeModel model : employees) {
                if (model.isSelected() && (!model.getUnique_id().equals(uniqueId))) {
                    model.setSelected(false);
                    SelectionHost listener = selectionListener;
                    if (listener != null) {
                        listener.removeSelectedContact(model.getUnique_id());
                    }
                }
            }
        }
    }

    //code for the register sections
    public final List<EmployeeModel> buildSections(List<EmployeeModel> employees){
        // Returns a new list and does not modify the input.
        List<EmployeeModel> sections = new ArrayList<>();
        for (EmployeeModel empModel : employees){
            // For each employee, makes a placeholder per letter. One is kept where the initial
            // equals that letter, ignoring case. A non-letter initial instead adds a "#"
            // placeholder on every one of the 26 passes, and the de-duplication below collapses
            // them. For example, [Amy, amir, 7even] yields A, A and 26 copies of "#" here, then
            // one A and one "#" after the map step.
            for (int i = 0; i < letters.length; i++){
                EmployeeModel section = new EmployeeModel();
                // In this adapter, isSection false marks a header row: getItemViewType returns 2
                // for it and bind writes its first name into headerTitle.
                section.setSection(false);
                //Setting default values
                section.setBelrazo_on_boarded("N");
                section.setAvail_status_display_name("");
                section.setAvail_status_id("");
                section.setAvail_status_name("");
                section.setLast_name("");
                section.setProfile_url("");
                section.setRole_display_name("");
                section.setRole_id("");
                section.setRole_name("");
                section.setStatus_remarks("");
                section.setUnique_id("");
                section.setUser_id("");
                if (String.valueOf(empModel.getFirst_name().charAt(0)).equalsIgnoreCase(letters[i])){
                    section.setFirst_name(letters[i]);
                    sections.add(section);
                }  else {
                    boolean match = String.valueOf(empModel.getFirst_name().charAt(0)).matches(letterRegex);
                    if (!match){
                        section.setFirst_name("#");
                        sections.add(section);
                    }
                }
            }
        }

        //Remove Duplicates of the sections
        Map<String, EmployeeModel> map = new HashMap<>();
        for (EmployeeModel employeeModel : sections){
            if (!map.containsKey(employeeModel.getFirst_name())){
                map.put(employeeModel.getFirst_name(), employeeModel);
            }
        }
        sections = new ArrayList<>();
        for (Map.Entry<String, EmployeeModel> entry : map.entrySet()){
            sections.add(entry.getValue());
        }


        // Add the header and the employees
        sections.addAll(employees);
        return sections;
    }

    public class EmployeeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameText;
        public TextView headerTitle;
        public TextView uniqueIdText;
        public TextView registeredText;
        public ImageView avatarImage;
        public TextView categoryText;
        public TextView statusText;
        public View statusIcon;
        public View slideContent;
        public CardView slideView;

        public View actionContainer;
        public ImageView checkImage;

        /**
         * A view id that a layout lacks comes back as null. That is why bind and onBindViewHolder
         * check most of these fields before use.
         */
        public EmployeeViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_firstname);
            headerTitle = (TextView) itemView.findViewById(R.id.headerTitleTextview);
            registeredText = (TextView) itemView.findViewById(R.id.tv_registerd_bool);
            statusText = (TextView) itemView.findViewById(R.id.tv_available_status);
            uniqueIdText = (TextView) itemView.findViewById(R.id.tv_normal_text);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_cover);
            categoryText = (TextView) itemView.findViewById(R.id.tv_normal_text_2);
            slideContent = itemView.findViewById(R.id.slide_view_content);
            actionContainer = itemView.findViewById(R.id.view_list_repo_action_container);
            slideView = (CardView) itemView.findViewById(R.id.slide_view);
            // These three fields are declared below the constructor but assigned here.
            // onBindViewHolder attaches a click listener to each one that is non-null.
            callButton = itemView.findViewById(R.id.call);
            scheduleButton = itemView.findViewById(R.id.schedule);
            chatButton = itemView.findViewById(R.id.chat);
            statusIcon = itemView.findViewById(R.id.iv_status);
            checkImage = (ImageView) itemView.findViewById(R.id.imgvCheck);
        }

        public View callButton;
        public View scheduleButton;
        public View chatButton;

        /**
         * Fills the row from one model. Rows with onboarding "N", header placeholders included,
         * get the gray background and all others get white.
         */
        public void bind(final EmployeeModel employee) {
            if(employee.getBelrazo_on_boarded().equalsIgnoreCase("N")){
                slideView.setBackgroundColor(MEPAppConfig.getContext().getResources().getColor(R.color.gray_bg));
            } else {
                slideView.setBackgroundColor(MEPAppConfig.getContext().getResources().getColor(R.color.white));
            }
            // A header row puts its letter in headerTitle. Other rows show the first and last name
            // in nameText: "Amy" and "Lee" give "Amy Lee", and a null last name gives just "Amy".
            if(!employee.isSection()){
                if(headerTitle!=null){
                    headerTitle.setText(employee.getFirst_name());
                }
            } else {
                if(employee.getLast_name() != null){
                    if(nameText !=null){
                        nameText.setText(employee.getFirst_name() + " " + employee.getLast_name());
                    }
                } else {
                    nameText.setText(employee.getFirst_name());
                }
            }
            if (statusIcon != null) {
                // Color.parseColor throws on a null or unparseable code. The earlier tint is
                // cleared first, so the catch keeps bind going with the status dot left untinted.
                try {
                    Drawable unwrappedDrawable = statusIcon.getBackground();
                    unwrappedDrawable.clearColorFilter();
                    unwrappedDrawable.setColorFilter(Color.parseColor(employee.getStatus_color_code()), PorterDuff.Mode.SRC_ATOP);
                    statusIcon.setBackground(unwrappedDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (registeredText != null) {
                registeredText.setText(employee.getRole_display_name());
            }
            // "Customer".equalsIgnoreCase(null) is false, so a row with no role name is treated as
            // not a customer.
            boolean isCustomer = "Customer".equalsIgnoreCase(employee.getRole_name());

            if (uniqueIdText != null) {
                uniqueIdText.setText(employee.getUnique_id());
                // Customers and other rows are checked against separate config keys. INVISIBLE
                // rather than GONE keeps the text's space, so rows line up whether or not the id
                // is shown.
                boolean enable = isCustomer ? PreferenceManager.getACLFUNConfig(getContext(EmployeeListAdapter.this), "ACL-FUN-150C") : PreferenceManager.getACLFUNConfig(getContext(EmployeeListAdapter.this), "ACL-FUN-150");
                uniqueIdText.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
            }

            if (categoryText != null) {
                String text;
                boolean showCategory;
                if (isCustomer) {
                    text = employee.getCategory();
                    showCategory = PreferenceManager.getACLFUNConfig(getContext(EmployeeListAdapter.this), "ACL-FUN-132");
                } else {
                    // Prefers the label looked up by role id and falls back to the model's own
                    // role display name when the lookup returns null.
                    text = getRoleNameUtil(EmployeeListAdapter.this).getRoleName(employee.getRole_id());
                    if (text == null) {
                        text = employee.getRole_display_name();
                    }
                    showCategory = PreferenceManager.getACLFUNConfig(getContext(EmployeeListAdapter.this), "ACL-FUN-153");
                }
                categoryText.setText(text);
                categoryText.setVisibility(showCategory ? View.VISIBLE : View.INVISIBLE);
            }

            // In selection mode the check image replaces the availability text, and its selected
            // state mirrors the model. Outside selection mode the check is removed and the status
            // display name is shown.
            if (isSelectMode()) {
                if (statusText != null) {
                    statusText.setVisibility(View.GONE);
                    checkImage.setSelected(employee.isSelected());
                }

                if (checkImage != null) {
                    checkImage.setVisibility(View.VISIBLE);
                }
            } else {
                if (checkImage != null) {
                    checkImage.setVisibility(View.GONE);
                }

                if (statusText != null) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(employee.getAvail_status_display_name());
                }
            }
            // Loads only when a profile URL is present. The image is cropped round and requested
            // at high priority.
            if (avatarImage != null && employee.getProfile_url() != null) {
                RequestCreator requestCreator = Picasso.get().load(Uri.parse(employee.getProfile_url()));
                requestCreator.transform(new CircleTransformRound());
                requestCreator.priority(Picasso.Priority.HIGH);
                requestCreator.placeholder(R.drawable.user_avatar);
                requestCreator.error(R.drawable.user_avatar);
                requestCreator.fit();
                requestCreator.centerCrop();
                requestCreator.into(avatarImage, null);
            } else if (avatarImage != null) {
                Picasso.get().cancelRequest(avatarImage);
                avatarImage.setImageResource(R.drawable.user_avatar);
            }

            // On ACTION_DOWN the holder is handed to the touch helper, if one is set. Returning
            // true reports every event reaching itemView as handled.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getTouchHelper(EmployeeListAdapter.this) != null) {
                        getTouchHelper(EmployeeListAdapter.this).startSwipe(EmployeeViewHolder.this);
                    }
                    return true;
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Used for view types 0 and 2. It adds nothing, so onBindViewHolder sets up no action
     * visibility or chat label for it.
     */
    public class BasicViewHolder extends EmployeeViewHolder {

        public BasicViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ExtendedActionViewHolder extends ActionViewHolder {
        public ExtendedActionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public float getActionWidth() {
            return actionContainer.getWidth();
        }
    }

    /**
     * Looks up the same call, chat and schedule ids as the base fields, so each button has two
     * references. onBindViewHolder sets click listeners on the base fields and visibility through
     * these.
     */
    public class ActionViewHolder extends EmployeeViewHolder implements Extension {
        public View callAction;
        public View chatAction;
        public View scheduleAction;

        public ActionViewHolder(View itemView) {
            super(itemView);
            callAction = itemView.findViewById(R.id.call);
            chatAction = itemView.findViewById(R.id.chat);
            scheduleAction = itemView.findViewById(R.id.schedule);
        }

        /**
         * GONE takes a hidden button out of the layout, so the action container shrinks to fit
         * only the visible buttons.
         */
        public void setActionVisibility(boolean showCall, boolean showChat, boolean showSchedule) {
            if (callAction != null)
                callAction.setVisibility(showCall ? View.VISIBLE : View.GONE);

            if (chatAction != null)
                chatAction.setVisibility(showChat ? View.VISIBLE : View.GONE);

            if (scheduleAction != null)
                scheduleAction.setVisibility(showSchedule ? View.VISIBLE : View.GONE);
        }

        @Override
        public float getActionWidth() {
            return actionContainer.getWidth();
        }

        /**
         * The chat view must be a Button, or the cast throws.
         */
        public void setChatText(String text) {
            if (chatAction != null) {
                ((Button) chatAction).setText(text);
            }
        }
    }


    /**
     * Removes the item first and then inserts it at toPosition. For example, moving from 1 to 4
     * removes index 1 and then inserts at index 4, and notifyItemMoved is told (1, 4).
     */
    public void moveItem(int fromPosition, int toPosition) {
        final EmployeeModel employee = employees.remove(fromPosition);
        employees.add(toPosition, employee);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        EmployeeViewHolder vh = ((EmployeeViewHolder) holder);
        final EmployeeModel employee = employees.get(position);
        vh.bind(employee);
        if (vh instanceof ActionViewHolder) {

            boolean showSkudel = showSchedule;
            boolean showCal = showCall;
            boolean showChat = this.showChat;
            if (!TextUtils.isEmpty(employee.getAvail_status_name()) && !(TextUtils.equals(employee.getAvail_status_name().toLowerCase(), "available"))) {
                showSkudel = false;
            }

            if (!StringUtils2.areEqual(employee.getBelrazo_on_boarded(), "Y")) {
                showSkudel = false;
                showCal = false;
                showChat = false;
            }

            if (EmployeeModelUtil.needToShowConnectOption(context, employee)) {
                showCal = showCall && EmployeeModelUtil.needToShowConnectOption(context, employee);
                showChat = this.showChat && EmployeeModelUtil.needToShowConnectOption(context, employee)
                        && EmployeeModelUtil.checkIsConnected(employee);
                ((ActionViewHolder) vh).setChatText(context.getString(EmployeeModelUtil.checkIsConnected(employee) ? R.string.Chat : R.string.connect_not_registered_user));
            } else{
                ((ActionViewHolder) vh).setChatText(context.getString(R.string.Chat));
            }
            ((ActionViewHolder) vh).setActionVisibility(showSkudel,showCal,showChat);
        }

        // Outside selection mode, a tap reports the row with its full name. In selection mode the
        // listener first hears addSelectedContact or removeSelectedContact, based on the state before the
        // toggle, and only then is the flag flipped. With notifyAllOnSelect set, deselectExcept
        // runs first; it skips the tapped id, so this row's own state survives to be flipped, and
        // the whole list is then refreshed. Otherwise only this position is refreshed.
        if (vh.slideContent != null) {
            vh.slideContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isSelectMode()) {
                        if (employee.getLast_name() != null) {
                            getActionListener(EmployeeListAdapter.this).onItemClicked(employee.getUnique_id(), employee.getFirst_name() + " " + employee.getLast_name());
                        } else {
                            getActionListener(EmployeeListAdapter.this).onItemClicked(employee.getUnique_id(), employee.getFirst_name());
                        }
                    } else {
                        if (getSelectionListener(EmployeeListAdapter.this) != null) {
                            if (employee.isSelected()) {
                                getSelectionListener(EmployeeListAdapter.this).removeSelectedContact(employee.getUnique_id());
                            } else {
                                getSelectionListener(EmployeeListAdapter.this).addSelectedContact(employee.getUnique_id());
                            }

                            if (shouldNotifyAll(EmployeeListAdapter.this)) {
                                deselectOthers(EmployeeListAdapter.this,employee.getUnique_id());
                                employee.setSelected(!employee.isSelected());
                                notifyDataSetChanged();
                            } else {
                                employee.setSelected(!employee.isSelected());
                                notifyItemChanged(position);
                            }
                        }
                    }
                }
            });
        }
        if (vh.slideContent != null) {
            // Both the long-click and drag listeners return false, so neither event is consumed
            // here.
            vh.slideContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return false;
                }
            });
        }
        if (vh.slideContent != null) {
            vh.slideContent.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent dragEvent) {
                    return false;
                }
            });
        }
        if (vh.callButton != null) {
            // No call is placed when the status display name equals any of the three ASU_SERV
            // labels. The display name must not be null. When the row already has a binder id, the
            // call is requested directly. Otherwise an existing conversation is looked up first,
            // and the swipe menu closes right away without waiting for that lookup.
            vh.callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!employee.getAvail_status_display_name().equalsIgnoreCase(MEPAppConfig.getContext().getResources().getString(R.string.ASU_SERV_LBL2)) &&
                            !employee.getAvail_status_display_name().equalsIgnoreCase(MEPAppConfig.getContext().getResources().getString(R.string.ASU_SERV_LBL4)) &&
                            !employee.getAvail_status_display_name().equalsIgnoreCase(MEPAppConfig.getContext().getResources().getString(R.string.ASU_SERV_LBL3))) {
                        if (getEmployees(EmployeeListAdapter.this) != null && getEmployees(EmployeeListAdapter.this).size() > 0 && employee.getUnique_id() != null) {
                            final String binderId = employee.getBinder_id();
                            final String orgUniqueId = employee.getUnique_id();
                            final String orgId = employee.getOrg_id();

                            MyProfileInteractor myProfileInteractor = InteractorFactory.getInstance().makeMyProfileInteractor();
                            String myOrgId = myProfileInteractor.getOrgId();
                            String myUniqueId = myProfileInteractor.getCurrentUser().getUniqueId();

                            // The search groups unique ids under org ids, and ids without an org
                            // go into a plain list. Both users in org "o1" give {o1: [peer, me]}.
                            // Different orgs give {o1: [peer], o2: [me]}. Neither with an org
                            // gives the plain list [peer, me].
                            if (StringUtils2.isEmpty(binderId)) {
                                Log.d(getLogTag(), "Button call clicked: but binder id is empty");
                                MXProgressHUD.show(v.getContext());
                                final InviteesVO inviteesVO = new InviteesVO();
                                Map<String, List<String>> searchMap = new HashMap<>();
                                ArrayList<String> orgList = new ArrayList<>();
                                ArrayList<String> uniqueList = new ArrayList<>();

                                if (!TextUtils.isEmpty(orgId)) {
                                    orgList.add(orgUniqueId);
                                    searchMap.put(orgId, orgList);
                                } else {
                                    uniqueList.add(orgUniqueId);
                                }

                                if (!TextUtils.isEmpty(myOrgId)) {
                                    if (TextUtils.equals(orgId, myOrgId)) {
                                        orgList.add(myUniqueId);
                                        searchMap.put(myOrgId, orgList);
                                    } else {
                                        ArrayList<String> uniqueIds = new ArrayList<>();
                                        uniqueIds.add(myUniqueId);
                                        searchMap.put(myOrgId, uniqueIds);
                                    }
                                } else {
                                    uniqueList.add(myUniqueId);
                                }
                                if (!searchMap.isEmpty()) {
                                    inviteesVO.setOrgIds(searchMap);
                                }
                                if (!uniqueList.isEmpty()) {
                                    inviteesVO.setUniqueIds(uniqueList);
                                }

                                // The progress HUD shown above is dismissed in both callbacks. The
                                // first conversation returned supplies the binder id. An empty
                                // result or an error still requests the call, with a null binder
                                // id.
                                InteractorFactory.getInstance().makeUserBindersInteractor().retrieveConversations(inviteesVO, new Interactor.Callback<List<UserBinder>>() {
                                    @Override
                                    public void onCompleted(List<UserBinder> userBinders) {
                                        Log.d(getLogTag(), "Button call clicked: retrieveConversations onCompleted() called with size = {}", userBinders.size());
                                        MXProgressHUD.dismiss();
                                        if (!userBinders.isEmpty()) {
                                            UserBinder userBinder = userBinders.get(0);
                                            getActionListener(EmployeeListAdapter.this).onCallRequested(employee.getUnique_id(), employee.getOrg_id(), userBinder.getBinderId(), false);
                                        } else {
                                            getActionListener(EmployeeListAdapter.this).onCallRequested(employee.getUnique_id(), employee.getOrg_id(), null, false);
                                        }
                                    }

                                    @Override
                                    public void onError(int errorCode, String message) {
                                        MXProgressHUD.dismiss();
                                        Log.e(getLogTag(), "Button call clicked: retrieveConversations onError() called with: errorCode = {}, message = {}", errorCode, message);
                                        getActionListener(EmployeeListAdapter.this).onCallRequested(employee.getUnique_id(), employee.getOrg_id(), null, false);
                                    }
                                });
                            } else {
                                Log.d(getLogTag(), "Button call clicked: and binder id is not empty");
                                getActionListener(EmployeeListAdapter.this).onCallRequested(employee.getUnique_id(), employee.getOrg_id(), binderId, false);
                            }
                        }
                    }
                    closeSwipeMenus();
                }

            });
        }

        // A row that needs the connect option and is not connected sends onConnectRequested and
        // stops there. Otherwise chat is requested when the unique id is non-null. The swipe menu
        // closes in every case.
        if (vh.chatButton != null) {
            vh.chatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EmployeeModelUtil.needToShowConnectOption(getContext(EmployeeListAdapter.this), (employee)) && !EmployeeModelUtil.checkIsConnected(employee)) {
                        getActionListener(EmployeeListAdapter.this).onConnectRequested(employee.getUnique_id());
                        closeSwipeMenus();
                        return;
                    }
                    if (employee.getUnique_id() != null) {
                        if (employee.getLast_name() != null) {
                            getActionListener(EmployeeListAdapter.this).onChatRequested(employee.getBinder_id(), employee.getUnique_id(), employee.getFirst_name() + " " + employee.getLast_name(), employee.getAvail_status_display_name());
                        } else {
                            getActionListener(EmployeeListAdapter.this).onChatRequested(employee.getBinder_id(), employee.getUnique_id(), employee.getFirst_name(), employee.getAvail_status_display_name());
                        }
                    }
                    closeSwipeMenus();
                }
            });
        }

        if (vh.scheduleButton != null) {
            vh.scheduleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a new list on each tap, so earlier ids are dropped. The list stays
                    // readable through getSelectedIds.
                    selectedIds = new ArrayList<>();
                    selectedIds.add(employee.getUnique_id());
                    getActionListener(EmployeeListAdapter.this).onScheduleRequested(selectedIds);
                    closeSwipeMenus();
                }
            });
        }
    }

    /**
     * These static accessors take the adapter explicitly. The click handlers and holders above
     * call them with EmployeeListAdapter.this.
     */
    public static ArrayList getSelectedIds(EmployeeListAdapter adapter) {
        return adapter.selectedIds;
    }

    public static Context getContext(EmployeeListAdapter adapter) {
        return adapter.context;
    }

    public static SelectionHost getSelectionListener(EmployeeListAdapter adapter) {
        return adapter.selectionListener;
    }

    public static List getEmployees(EmployeeListAdapter adapter) {
        return adapter.employees;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static ArrayList setSelectedIds(EmployeeListAdapter adapter, ArrayList ids) {
        // Returns the list it just stored.
        return adapter.selectedIds = ids;
    }

    public static boolean shouldNotifyAll(EmployeeListAdapter adapter) {
        return adapter.notifyAllOnSelect;
    }

    public static EmployeeActionListener getActionListener(EmployeeListAdapter adapter) {
        return adapter.listener;
    }

    public static void deselectOthers(EmployeeListAdapter adapter, String uniqueId) {
        // The deselection pass used when notifyAllOnSelect is set.
        adapter.deselectExcept(uniqueId);
    }

    public static RoleDisplayNameUtil getRoleNameUtil(EmployeeListAdapter adapter) {
        return adapter.roleNameUtil;
    }

    public static ItemTouchHelperExtension getTouchHelper(EmployeeListAdapter adapter) {
        return adapter.touchHelper;
    }
}
