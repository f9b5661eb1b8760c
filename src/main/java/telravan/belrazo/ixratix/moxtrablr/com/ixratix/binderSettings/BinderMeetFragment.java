/*
 * Lets the user prepare and start a call: it builds a list of people, lets the user pick who to
 * include, names the meeting and hands off to MeetRedirectActivity. The contactIds list is shared
 * state, seeded from the arguments, from the contact picker result, or from the members of the
 * stored binder's chat. loadPeople turns those ids into employee records on a background task and
 * shows them, with people marked Available preselected. The Start button collects the selected
 * ids, applies the customer rule, asks for confirmation on an empty selection, then starts the
 * meet and leaves the screen.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.MyProfile;
import com.orhanobut.simplelistview.SimpleListView;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter.SelectablePeopleAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public class BinderMeetFragment extends BaseFragment {

    public RelativeLayout inviteLayout;
    public EditText nameInput;
    public SimpleListView listView;
    public int backTo = 0;
    public ChatClientDelegate clientDelegate;
    public Toolbar toolbar;
    /**
     * Built in onCreateView before loadPeople runs, because the task's onPreExecute shows it.
     */
    public ProgressDialog progressDialog7;
    public MyProfile myProfile;
    public Chat chat;
    /**
     * Filled by collectSelectedIds, which the Start button calls before its customer check reads
     * this list.
     */
    public List<BinderPeople> selectedPeople = new ArrayList<>();
    public SelectablePeopleAdapter adapter;
    /**
     * Ids that loadPeople turns into employee records; null means the ids are taken from the
     * stored binder's chat members instead.
     */
    public List<String> contactIds = new ArrayList<>();
    public DataManager meetSession;
    public ChatRepo chatRepo;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Request 1001 is the contact picker opened by InviteClickListener; its "selectedContacts"
        // list replaces contactIds as a whole and the list is reloaded.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            contactIds = resultData.getStringArrayListExtra("selectedContacts");
            loadPeople();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PreferenceManager.setLastChatActivity(MEPAppConfig.getContext(), 1);

        // Without a client delegate there is no chat repository to use, so the activity is closed
        // and chatRepo stays null, which onDestroy allows for.
        if (clientDelegate == null) {
            clientDelegate = ChatClient.getClientDelegate();
            if (clientDelegate == null) {
                getActivity().finish();
                return;
            }
        }
        if (getArguments() != null) {
            backTo = getArguments().getInt("backto");
            // May yield null, which sends loadPeople down the chat-member path.
            contactIds = (List<String>) getArguments().getSerializable("addedContacts");
        }
        meetSession = new DataManager();
        myProfile = ChatClient.getMyProfile();
        if (chatRepo == null) {
            chatRepo = clientDelegate.createChatRepo();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.binder_meet_fragment, container, false);
        progressDialog7 = createProgressDialog();

        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ConfigUtils.getHeaderBgColor(getContext()));
        ((AppCompatTextView) toolbar.findViewById(R.id.tv_title)).setText(R.string.Call);

        final AppCompatButton ab_canel = toolbar.findViewById(R.id.btn_left);
        ab_canel.setVisibility(View.VISIBLE);
        ab_canel.setText(R.string.Cancel);
        ab_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveMeet();
            }
        });
        AppCompatButton ab_titleStart = toolbar.findViewById(R.id.btn_right);
        ab_titleStart.setVisibility(View.VISIBLE);
        ab_titleStart.setText(R.string.Start);

        ab_titleStart.setOnClickListener(new StartClickListener());

        nameInput = view.findViewById(R.id.input_name);
        inviteLayout = view.findViewById(R.id.inviteRelativeLayout);
        inviteLayout.setOnClickListener(new InviteClickListener());
        listView = view.findViewById(R.id.list);
        listView.setDividerView(R.layout.mep_divider);

        // Runs on every view creation, so coming back to this screen fetches the list again, while
        // showPeople reuses the existing adapter.
        loadPeople();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate closed the activity early.
        if (chatRepo != null) {
            chatRepo.cleanup();
        }
    }

    /**
     * Starts the fetch and returns at once; the people reach the screen through showPeople in
     * onPostExecute, and the return value is always null.
     */
    public final List<BinderPeople> loadPeople() {
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, List<EmployeeModel>> getEmployeeListTask = new AsyncTask<Void, Void, List<EmployeeModel>>() {
            @Override
            public List<EmployeeModel> doInBackground(Void... params) {

                try {
                    // Only when no ids were supplied does it look up the chat whose id matches the
                    // stored binder id, ignoring case, and it reuses chat if one was already
                    // found.
                    if (contactIds == null) {
                        if (chat == null && !TextUtils.isEmpty(PreferenceManager.getBinderId(MEPAppConfig.getContext()))) {
                            List<Chat> chatList = chatRepo.getList();
                            for (Chat chatobj: chatList ) {
                                if (chatobj.getId() != null && chatobj.getId().equalsIgnoreCase(PreferenceManager.getBinderId(MEPAppConfig.getContext()))) {
                                    chat = chatobj;
                                    break;
                                }
                            }
                        }
                        if (chat != null) {
                            ChatDetail chatDetail = chat.getChatDetail();
                            // Members other than the current user and the "admin" id are appended
                            // to contactIds; a null member list leaves it unchanged, and
                            // chatDetail is cleaned up on both success and error.
                            chatDetail.getMembers(new ApiCallback<List<ChatMember>>() {
                                @Override
                                public void onCompleted(List<ChatMember> members) {
                                    if (members == null) {
                                        return;
                                    }
                                    for (ChatMember member : members) {
                                        if (member.getUniqueId().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext())) || member.getUniqueId().equalsIgnoreCase("admin")) {

                                        } else {
                                            if (contactIds == null) {
                                                contactIds = new ArrayList<>();
                                            }
                                            contactIds.add(member.getUniqueId());
                                        }
                                    }
                                    if (chatDetail != null) {
                                        chatDetail.cleanup();
                                    }
                                }

                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                    if (chatDetail != null) {
                                        chatDetail.cleanup();
                                    }
                                }
                            });
                        }
                    }

                    // A null or empty id list skips the fetch and returns null, as does any
                    // exception, so the screen then shows an empty list.
                    if (contactIds != null && !contactIds.isEmpty()) {
                        return meetSession.fetchEmployeesByIds(contactIds, getActivity().getApplication());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog7.show();
            }

            @Override
            public void onPostExecute(List<EmployeeModel> employeeList) {
                // Fills the meeting name with the chat topic when a chat was found.
                if (chat != null) {
                    nameInput.setText(chat.getTopic());
                }
                List<BinderPeople> people = new ArrayList<>();
                if (employeeList != null) {

                    for (EmployeeModel employee : employeeList) {

                        // The current user is left out of the list even when the fetch returned
                        // them.
                        if (employee.getUnique_id().equalsIgnoreCase(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))) {

                        } else {
                            BinderPeople requestorObj = new BinderPeople();

                            requestorObj.setTitle(employee.getFirst_name() + " " + employee.getLast_name());
                            requestorObj.setRole(employee.getRole_display_name());
                            requestorObj.setImgPath(employee.getProfile_url());
                            requestorObj.setUniqueID(employee.getUnique_id());
                            requestorObj.setAvailablestatus(employee.getAvail_status_display_name());
                            requestorObj.setAvailableStatusName(employee.getAvail_status_name());
                            // Only the exact status name "Available" is preselected; for example
                            // "available" or "Busy" start out unselected.
                            if (employee.getAvail_status_name().equals("Available")) {
                                requestorObj.setSelected(true);
                            } else {
                                requestorObj.setSelected(false);
                            }
                            if (contactIds != null) {
                                contactIds.add(requestorObj.getUniqueID());
                            }
                            people.add(requestorObj);
                        }
                    }
                }
                // showPeople runs even for an empty list, which clears any entries shown before.
                showPeople(people);
                progressDialog7.dismiss();
            }
        };
        getEmployeeListTask.execute(null, null, null);
        return null;
    }

    /**
     * The first call creates the adapter and attaches it; later calls reuse it, with change
     * notification off only during clear, so addAll is the step left to notify the list.
     */
    public final void showPeople(List<BinderPeople> people) {
        if (adapter == null) {
            adapter = new SelectablePeopleAdapter(getActivity(), people);
            listView.setAdapter(adapter);
        } else {
            adapter.setNotifyOnChange(false);
            adapter.clear();
            adapter.setNotifyOnChange(true);
            adapter.addAll(people);
        }
    }

    /**
     * Clears the saved meet name before stepping back or closing; it runs both on Cancel and after
     * a meet is started.
     */
    public final void leaveMeet() {
        PreferenceManager.saveSessionMeetName(getActivity(), null);
        popOrFinish(getFragmentManager());
    }

    /**
     * Opens the contact picker with the id of every listed person, selected or not, and gets its
     * answer back in onActivityResult under request 1001.
     */
    public class InviteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (nameInput != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
            }
            boolean isCustomerAdded = false;
            List<String> people = new ArrayList<>();
            if (adapter != null) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    BinderPeople person = adapter.getItem(i);
                    if (person != null) {
                        people.add(person.getUniqueID());
                        if ("Customer".equalsIgnoreCase(person.getRole())) {
                            isCustomerAdded = true;
                        }
                    }
                }
            }


            // Example: with no customer listed this is false, so "canAddCustomer" is true in the
            // bundle; with a customer listed and ACL-FUN-64 off it is true, so the bundle gets
            // false; with ACL-FUN-64 on it is false again.
            boolean canAddCustomer = (isCustomerAdded ? !PreferenceManager.getACLFUNConfig(getActivity(), "ACL-FUN-64") : false);

            Bundle bundle = new Bundle();
            bundle.putStringArrayList("selectedIds", (ArrayList<String>) people);
            bundle.putBoolean("isAvailable",true);
            bundle.putBoolean("canAddCustomer",!canAddCustomer);
            MepNavigator.navigatorToActivityForResult(BinderMeetFragment.this,bundle,"select_contact", 1001);

        }
    }

    /**
     * Chooses the launch call by the size of contactIds, then leaves this screen; on any exception
     * it prints the error and the screen stays.
     */
    public final void startMeet(List<String> contactIds) {
        try {
            String name = nameInput.getText().toString();
            // An empty name falls back to the first and last names joined with no space, so Ann
            // and Lee give "AnnLee's Meet", and an empty first name gives "'s Meet" whatever the
            // last name is.
            if (TextUtils.isEmpty(name)) {
                name = String.format("%s's Meet", TextUtils.isEmpty(myProfile.getFirstName()) ? "" : (myProfile.getFirstName() + (TextUtils.isEmpty(myProfile.getLastName()) ? "" : myProfile.getLastName())));
            }
            // Stays null unless loadPeople found a chat earlier.
            String binderId = null;
            if (chat != null) {
                binderId = chat.getId();
            }
            // The Start button never passes null, since collectSelectedIds always returns a list,
            // so an empty selection reaches the last branch with an empty list; exactly one id
            // goes through startMeetWithUser.
            if (contactIds == null) {
                MeetRedirectActivity.launchStartMeetWithUsers((Context) getActivity(), name, binderId, (ArrayList<String>) null);
            } else if (contactIds.size() == 1) {
                MeetRedirectActivity.launchStartMeetWithUserId(getActivity(), name, binderId, contactIds.get(0));
            } else {
                MeetRedirectActivity.launchStartMeetWithUsers(getActivity(), name, binderId, (ArrayList<String>) contactIds);
            }
            leaveMeet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles Start: checks the customer rule, asks for confirmation when nobody is selected, and
     * otherwise starts at once.
     */
    public class StartClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Must run before the customer check, because it fills the selectedPeople list that
            // the check reads.
            final List<String> selectedContacts = collectSelectedIds();
            // When this flag is on, at least one selected person must have the role "Customer" in
            // any case; otherwise a dialog is shown and nothing starts.
            if (PreferenceManager.getACLFUN63(MEPAppConfig.getContext())) {
                boolean customerFound = false;
                if (selectedPeople != null) {
                    for (BinderPeople binderPeople : selectedPeople) {
                        if ("Customer".equalsIgnoreCase(binderPeople.getRole())) {
                            customerFound = true;
                            break;
                        }
                    }
                }
                if (!customerFound) {
                    MaterialDialog.Builder featureDialog = new MaterialDialog.Builder(getActivity());
                    featureDialog.autoDismiss(false);
                    featureDialog.content(MEPAppConfig.getContext().getResources().getString(R.string.select_at_least_one_customer));
                    featureDialog.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.LGN_DLOG_BTN1));
                    featureDialog.callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                        }
                    });
                    featureDialog.show();
                    return;
                }
            }

            // An empty selection still starts the call, but only after the user confirms;
            // cancelling does nothing.
            if (selectedContacts == null || selectedContacts.isEmpty()) {
                MXAlertDialog.showConfirmDialog(getContext(),
                        null,
                        getString(R.string.Looks_like_no_user_is_selected_Would_you_still_like_to_start_the_call),
                        R.string.OK,
                        R.string.Cancel,
                        new MXAlertDialog.OnConfirmDialogListener() {
                            @Override
                            public void onConfirmed() {
                                startMeet(selectedContacts);
                            }

                            @Override
                            public void onCancelled() {
                            }
                        });
            } else {
                startMeet(selectedContacts);
            }
        }

    }

    /**
     * Returns the ids of the selected people in list order and also appends each such person to
     * selectedPeople; an exception stops the scan and returns the ids gathered so far.
     */
    public final List<String> collectSelectedIds() {
        List<String> contactIds = new ArrayList<>();
        try {
            if (adapter != null) {
                int len = adapter.getCount();
                for (int i = 0; i < len; ++i) {

                    BinderPeople people = adapter.getItem(i);
                    if (people != null && people.isSelected()) {
                        // A selected person with an empty id gets a toast and is skipped, so they
                        // are neither invited nor counted by the customer check.
                        if (!people.getUniqueID().isEmpty()) {
                            selectedPeople.add(people);
                            contactIds.add(people.getUniqueID());
                        } else {
                            Toast.makeText(MEPAppConfig.getContext(), people.getTitle() + "'s has no uniqueid", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contactIds;
    }
}
