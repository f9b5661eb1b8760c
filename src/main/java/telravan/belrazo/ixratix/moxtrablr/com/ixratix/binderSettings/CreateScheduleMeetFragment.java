package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.model.MyProfile;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.repo.MeetRepo;
import com.orhanobut.simplelistview.SimpleListView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter.ScheduleMeetAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter.ScheduledMeetContactAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.SessionExpiredService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.ScheduleManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.InvitiesModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduledMeetContacts;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.GoogleCalendarEntryUtility;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPMeetUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MyProfileUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MeetInfo;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MeetInfoResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveScheduleMeetparticipantsRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallAddParticipantsRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetInfo;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragment for displaying the schedule meeting info
 */

public class CreateScheduleMeetFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Minutes added to a newly picked start time to produce the end time, so a start of 14:30
     * gives an end of 15:30. It is static and not final, so its value is shared by every instance
     * of this fragment.
     */
    static int defaultDurationMinutes = 60;
    /**
     * Holds the count that meetSessionRepo.getScheduleCount returns for this session key in
     * onCreate; it is passed unchanged as the last argument of the calendar entry call in
     * updateSchedule.
     */
    private int sessionState = 0;
    /**
     * The session status string copied from the model in onCreate. It is compared
     * case-insensitively with SESSION_ENDED, SESSION_SCHEDULED and SESSION_STARTED by
     * updateStatusView, onCreateOptionsMenu and the contact menu, and the repo listener overwrites
     * it with SESSION_ENDED.
     */
    private String status;
    /**
     * Set true when the current user's unique id appears as host, either in the local invitee
     * models in onCreateView or in the server invitee list in buildContactList; it gates the
     * invite row, the remove-participant option and the add menu item.
     */
    private boolean isHost = false;
    private TextView statusButton, acceptButton, declineButton;
    private EditText nameInput, agendaInput;
    private LinearLayout acceptDeclineLayout;
    private LinearLayout statusLayout;
    private RelativeLayout startTimeLayout, endTimeLayout, inviteLayout;
    private TextView startTimeText, endTimeText, inviteLabel;
    private Toolbar toolbar;
    private DatePickerDialog datePicker = null;
    private TimePickerDialog timePicker = null;

    /**
     * Replaced in onCreate by ScheduleMeetAdapter.selectedModel, which must therefore be set
     * before this fragment is created; most methods read it without a null check.
     */
    private ScheduleMeetModel meetModel=null;
    private ChatClientDelegate clientDelegate;
    private MeetRepo meetRepo;
    private Meet meet = null;
    /**
     * isEditable starts true and is only ever cleared, by updateStatusView; once false, the Modify
     * button, the invite row and the remove option stay hidden.
     */
    private boolean pendingChange = false, isEditable = true;
    /**
     * The start string shown at load time, taken from the actual start when one is recorded and
     * otherwise from the scheduled start.
     */
    private String startValue;
    /**
     * Result of the calendar entry written after a successful update; MeetInfoLoadTask passes it
     * to saveSchedule, so it stays 0 unless an update has succeeded first.
     */
    private int meetType = 0;
    private SimpleListView listView;
    private ScheduledMeetContactAdapter contactsAdapter;
    /**
     * selectedContactIds holds ids of active invitees plus ids returned by the contact picker;
     * removedContactIds is refilled by buildContactList with selected employees that have no
     * active invite, and updateSchedule sends exactly those ids to the add-participants call.
     */
    private List<String> selectedContactIds,removedContactIds;

    private MEPApiInterface scheduleApi;
    private DataManager employeeRepo;
    private ScheduleManager meetSessionRepo;
    private MyProfile myProfile;
    private ScheduleCallResponse callResponse;
    private ScheduleMeetInfo meetInfo;

    private InputMethodManager inputMethodManager = null;
    /**
     * Set true by MeetInfoLoadTask when the saved call data carries a binder id.
     */
    private boolean needsRefresh = false;
    /**
     * Tracks edit mode; the right toolbar button reads it to decide between entering edit mode and
     * deleting, and buildContactList reads it to leave the invite label alone while editing.
     */
    private boolean isEditing = false;
    /**
     * Filled by syncSelectedContacts with the ids of listed contacts that match a denied invitee.
     */
    private List<String> selectedIds;
    /**
     * After buildContactList this holds only the DENIED/REMOVED invitees, deduplicated by unique
     * id; saveMeetChanges removes each of them from the call and syncSelectedContacts filters them
     * out of the list.
     */
    private List<MeetInfo.InviteesBean> invitees;
    /**
     * One progress dialog shared by every network and background path in this screen; each path
     * shows it and dismisses it on its own branches.
     */
    private ProgressDialog progressDialog14;
    private AppCompatButton rightButton;
    /**
     * Token-authenticated API, used only for refetching the call after participants are added;
     * scheduleApi is used for all other requests.
     */
    private MEPApiInterface api;
    /**
     * Written from the removal callbacks and polled by the background loop in saveMeetChanges to
     * know when the current removal request has finished.
     */
    private volatile boolean removeDone = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the form, binds every view and listener, fills the fields from meetModel,
        // starts loading the contact list, and only then sets status and edit mode; meetModel and
        // myProfile must already be set by onCreate.
        View v=inflater.inflate(R.layout.createschedulemeet, container, false);
        progressDialog14 = createProgressDialog();
        acceptDeclineLayout=(LinearLayout)v.findViewById(R.id.layout_accept_decline);
        acceptButton=(TextView)v.findViewById(R.id.tv_accept);
        acceptButton.setOnClickListener(this);
        statusLayout=(LinearLayout)v.findViewById(R.id.statusLayout);
        declineButton =(TextView)v.findViewById(R.id.tv_decline);
        declineButton.setOnClickListener(this);
        nameInput=(EditText) v.findViewById(R.id.input_name);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        statusButton =(TextView) v.findViewById(R.id.statusButton);
        agendaInput=(EditText) v.findViewById(R.id.input_agenda);
        // The start and end time rows use ids from the com.belrazo.binder resources rather than
        // this module's R class.
        startTimeLayout = (RelativeLayout) v.findViewById(com.belrazo.binder.R.id.layout_start_time);
        startTimeLayout.setOnClickListener(new StartTimeClickListener());
        startTimeText = (TextView) v.findViewById(com.belrazo.binder.R.id.tv_start_time);
        endTimeLayout = (RelativeLayout) v.findViewById(com.belrazo.binder.R.id.layout_end_time);
        endTimeLayout.setOnClickListener(new EndTimeClickListener());
        endTimeText = (TextView) v.findViewById(com.belrazo.binder.R.id.tv_end_time);

        inviteLabel=(TextView) v.findViewById(R.id.inviteContactsNameLable);
        inviteLayout = (RelativeLayout) v.findViewById(R.id.inviteRelativeLayout);
        inviteLayout.setOnClickListener(new CreateScheduleMeetFragment.InviteClickListener());
        listView = (SimpleListView) v.findViewById(R.id.list);
        listView.setDividerView(R.layout.mep_divider);


        toolbar =  (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.mep_colorPrimary));
        AppCompatTextView tv_title = (AppCompatTextView) toolbar.findViewById(R.id.tv_title);
        tv_title.setText(R.string.Call_Info);

        AppCompatButton button = (AppCompatButton) toolbar.findViewById(R.id.btn_left);
        button.setVisibility(View.VISIBLE);
        button.setText(R.string.Close);
        button.setOnClickListener(this);
        rightButton = (AppCompatButton) toolbar.findViewById(R.id.btn_right);
        rightButton.setText(R.string.Modify);
        rightButton.setOnClickListener(this);


        // The string 00-00-0000 00:00 marks a time field with no value, so the actual start is
        // used when present and the scheduled start otherwise; for example starts of 00-00-0000
        // 00:00 with scheduled_starts of 05-06-2024 10:00 shows the scheduled time converted to
        // local time.
        if(meetModel!=null){
            nameInput.setText(meetModel.getTopic());
            agendaInput.setText(meetModel.getAgenda());
            if(!meetModel.getStarts().equalsIgnoreCase("00-00-0000 00:00")){
                startValue = meetModel.getStarts();
            }
            else{
                startValue = meetModel.getScheduled_starts();
            }
            startTimeText.setText(DateAndTime.convertToLocal(startValue));
            // The end field follows the same rule: the actual end when recorded, otherwise the
            // scheduled end.
            if(!meetModel.getEnds().equalsIgnoreCase("00-00-0000 00:00")){
                endTimeText.setText(DateAndTime.convertToLocal(meetModel.getEnds()));
            }
            else{
                endTimeText.setText(DateAndTime.convertToLocal(meetModel.getScheduled_ends()));
            }
            // A call already in progress has no meaningful end, so the end field is blanked; a
            // later save from this state stops at the empty-field check in saveMeetChanges.
            if(meetModel.getStatus().equalsIgnoreCase("SESSION_STARTED")){
                endTimeText.setText("");
            }
        }
        // Enter in the agenda field hides the keyboard and returns true, which consumes the key so
        // no line break is inserted.
        agendaInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    inputMethodManager.hideSoftInputFromWindow(agendaInput.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // Runs asynchronously, so the contact list, invite row and invite count appear only after
        // the response arrives, and buildContactList may still update isHost after this method
        // returns.
        loadMeetInfo(false);

        if(statusButton !=null){
            statusButton.setVisibility(View.VISIBLE);
        }

        // Marks the user as host when their invitee entry in the local model has host set to "1";
        // this must run before updateStatusView because the future-call branch there clears
        // isEditable for non-hosts.
        if(meetModel !=null && meetModel.getInvitiesModels()!=null) {
            for (InvitiesModel inviteesBean : meetModel.getInvitiesModels()) {
                if (inviteesBean.getUnique_id().equals(myProfile.getUniqueId())) {
                    if (inviteesBean.getHost().equals("1")) {
                        isHost=true;
                        break;
                    }
                }
            }
        }

        // updateStatusView can clear isEditable, so it runs before the right button visibility
        // check below reads that flag.
        updateStatusView();
        // Starts read-only: disables the inputs and time and invite rows and sets isEditing to
        // false.
        setEditMode(false);
        // The Modify button is shown only when the call is still editable and the
        // PreferenceManager.getACLFUN24 flag is on.
        if(!isEditable || !PreferenceManager.getACLFUN24(MEPAppConfig.getContext())){
            rightButton.setVisibility(View.GONE);
        }
        else{
            rightButton.setVisibility(View.VISIBLE);
        }

        // Runs last so it styles the label text already set by the inflated layout.
        applyLinkStyles(v);

        return v;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.menu_createschedulemeet, menu);
        MenuItem action_add=null;
        // status comes from onCreate, so it is non-null only when the model's status is non-null.
        if (status.equalsIgnoreCase("SESSION_ENDED")) {
            action_add=menu.findItem(R.id.action_add);
            action_add.setVisible(false);

        }
        else if(status.equalsIgnoreCase("SESSION_SCHEDULED")){
            action_add=menu.findItem(R.id.action_add);
            if(isHost && isEditable){
                action_add.setVisible(true);
            }
            else{
                action_add.setVisible(false);
            }

        }
        else if(status.equalsIgnoreCase("SESSION_STARTED")){
            action_add=menu.findItem(R.id.action_add);
            if(isHost){
                action_add.setVisible(true);
            }
            else{
                action_add.setVisible(false);
            }
        }

        if(action_add!=null) {
            // Returning true marks the click as handled, so the event does not go on to
            // onOptionsItemSelected.
            action_add.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return true;
                }
            });
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            selectedContactIds = data.getStringArrayListExtra("selectedContacts");
            // Passing true makes buildContactList keep the picked ids instead of clearing them, so
            // new picks end up in removedContactIds and are added to the call on save.
            loadMeetInfo(true);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = ApiClientProvider.getTokenApi(MEPAppConfig.getContext());
        scheduleApi = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
        employeeRepo = new DataManager();
        meetSessionRepo = new ScheduleManager();
        meetModel = new ScheduleMeetModel();
        selectedContactIds = new ArrayList<>();
        myProfile = ChatClient.getMyProfile();
        // The Meet and the model come from static fields set by ScheduleMeetAdapter when the user
        // picked a call, so both must be set before this fragment is created.
        meet = ScheduleMeetAdapter.lastMeet;
        meetModel = ScheduleMeetAdapter.selectedModel;
        status = meetModel.getStatus();
        meetModel.getInvitiesModels();
        meetModel.getParticipants();
        // Read once here; the same value is used for every calendar entry this screen writes.
        sessionState = meetSessionRepo.getScheduleCount(meetModel.getSession_key());
        clientDelegate = ChatClient.getClientDelegate();

        // Without a client delegate no MeetRepo can be made, so the host activity is closed;
        // meetRepo stays null and the later null checks in accept and decline skip their calls.
        if (clientDelegate == null) {
            getActivity().finish();
            return;
        }

        if (meetRepo == null) {
            meetRepo = clientDelegate.createMeetRepo();
            meetRepo.setOnChangedListener(new BaseRepo.OnRepoChangedListener<Meet>() {
                @Override
                public void onCreated(List<Meet> meetList) {
                }

                @Override
                public void onUpdated(List<Meet> updated) {
                    // Only the Meet shown on this screen matters: when an update contains an equal
                    // Meet whose user binder reports the meet ended, the status becomes
                    // SESSION_ENDED and the view is redrawn.
                    if (updated != null && !updated.isEmpty() && meet != null) {
                        for (Meet m : updated) {
                            if (meet.equals(m) && ((MeetImpl)m).getUserBinder().isMeetEnded()) {
                                status = "SESSION_ENDED";
                                updateStatusView();
                                break;
                            }
                        }
                    }
                }

                @Override
                public void onDeleted(List<Meet> deleted) {
                }
            });
        }
    }

    /**
     * Replaces the text of the topic, time and participant labels with the styled result from
     * ScheduleMeetFragment2.buildRequiredLabel, keeping the original text wherever that returns
     * null; a null root does nothing.
     */
    private void applyLinkStyles(View root) {
        if (root == null) {
            return;
        }

        TextView topicView = (TextView) root.findViewById(R.id.call_topic_tv);
        TextView timeView = (TextView) root.findViewById(R.id.call_time_tv);
        TextView participantView = (TextView) root.findViewById(R.id.call_participant_tv);

        SpannableStringBuilder topicText = ScheduleMeetFragment2.buildRequiredLabel(topicView.getText().toString());
        if (topicText != null) {
            topicView.setText(topicText);
        }

        SpannableStringBuilder timeText = ScheduleMeetFragment2.buildRequiredLabel(timeView.getText().toString());
        if (timeText != null) {
            timeView.setText(timeText);
        }

        SpannableStringBuilder participantText = ScheduleMeetFragment2.buildRequiredLabel(participantView.getText().toString());
        if (participantText != null) {
            participantView.setText(participantText);
        }
    }
    /**
     * Hides the keyboard using the clicked view's window token before closing the host activity,
     * so the keyboard does not stay open over the previous screen.
     */
    private void closeScreen(View v) {
        // close the screen
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        getActivity().finish();
    }
    /**
     * Runs in two phases: doInBackground removes every denied invitee from the call one request at
     * a time, then onPostExecute on the main thread validates the form and, if it passes, calls
     * updateSchedule.
     */
    private void saveMeetChanges() {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                //delete denied/removed participants from scheduled call
                if (invitees != null && !invitees.isEmpty()) {
                    int size = invitees.size();
                    String session_key= meetModel.getSession_key();
                    for ( MeetInfo.InviteesBean inviteesBean : invitees) {
                        String uniqueId = inviteesBean.getUnique_id();

                        try {
                            // Reset before each request so the wait below waits for this request's
                            // callback and not an earlier one.
                            removeDone = false;
                            RemoveScheduleMeetparticipantsRequest request = new RemoveScheduleMeetparticipantsRequest();
                            request.setSession_key(session_key);
                            request.setUnique_id(uniqueId);
                            scheduleApi.removeScheduleCallParticipants(request).enqueue(new AppFailureCallback<BaseResponse>() {
                                @Override
                                public void onFailure(Call<BaseResponse> call, Throwable t) {
                                    super.onFailure(call, t);
                                    removeDone = true;
                                }

                                @Override
                                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                    super.onResponse(call, response);
                                    BaseResponse baseResponse = response.body();
                                    if (baseResponse != null) {
                                        if (baseResponse.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                                            //remove the record from the local DB
                                            meetSessionRepo.rescheduleMeet(session_key, uniqueId);
                                        }
                                    }
                                    removeDone = true;
                                }
                            });
                            // Polls every 200 ms for at most 100 rounds, so each removal waits up
                            // to 20 seconds; with three denied invitees the background phase can
                            // take up to 60 seconds before validation starts.
                            int count =0;
                            while(!removeDone){//wait for finish remove api
                                if(count == 100)
                                    break;
                                Thread.sleep(200);
                                count++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (progressDialog14 != null)
                    progressDialog14.show();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (progressDialog14 != null)
                    progressDialog14.dismiss();
                try {
                    // When the PreferenceManager.getACLFUN63 flag is on, the call must keep at
                    // least one contact whose role is Customer and whose invite status is not
                    // DENIED/REMOVED.
                    if(PreferenceManager.getACLFUN63(CreateScheduleMeetFragment.this.getContext())){
                        boolean isCustomerExist = false;
                        if(contactsAdapter != null) {
                            for(int index = 0; index < contactsAdapter.getCount(); index++) {
                                ScheduledMeetContacts scheduledMeetContacts
                                        = contactsAdapter.getItem(index);
                               if(TextUtils.equals(scheduledMeetContacts.getRole_name(),"Customer") && !TextUtils.equals(scheduledMeetContacts.getStatus_invite(),"DENIED/REMOVED")){
                                   isCustomerExist = true;
                                   break;
                               }
                            }
                        }

                        // Without such a customer a dialog asks the user to pick one; both of its
                        // buttons only dismiss it, and the return ends the save without sending
                        // anything.
                        if(!isCustomerExist){
                            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(getActivity());
                            dialogBuilder.autoDismiss(false);
                            dialogBuilder.content(MEPAppConfig.getContext().getResources().getString(R.string.Please_select_one_customer));
                            dialogBuilder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.cancel_call));
                            dialogBuilder.negativeText(MEPAppConfig.getContext().getResources().getString(R.string.Invite));
                            dialogBuilder.callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    super.onNegative(dialog);
                                    dialog.dismiss();

                                }
                            });
                            dialogBuilder.build().show();
                            return;
                        }
                    }

                    String topic = nameInput.getText().toString();

                    String start = startTimeText.getText().toString();
                    String end = endTimeText.getText().toString();
                    // Topic, start and end are all required; the end is blank for calls already in
                    // progress, so those fail here.
                    if (topic.isEmpty() ||  start.isEmpty() || end.isEmpty()) {
                        showMessage(MEPAppConfig.getContext().getResources().getString(R.string.BSC_DLOG_MSG4));
                        return;
                    }
                    inputMethodManager.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                    String agenda1 = agendaInput.getText().toString();
                    // The displayed start and end strings are parsed back to dates, so the text
                    // format in the fields must match what DateAndTime.getScheduleDateValue reads.
                    Date st = DateAndTime.getScheduleDateValue(start);
                    Date et = DateAndTime.getScheduleDateValue(end);

                    // The start must be now or later; a past start shows BSC_DLOG_MSG3.
                    if (st.getTime() >= System.currentTimeMillis()) {
                        // The end may equal the start but not precede it; an earlier end shows
                        // BSC_DLOG_MSG1.
                        if (!et.before(st)) {
                            // Default longest call in milliseconds: 14400000 / 3600000 = 4, so the
                            // error message reads 4.0 hours.
                            long maxCallInterval = 14400000;
                            if(MEPAppConfig.getConfigDataBean() != null && MEPAppConfig.getConfigDataBean().getMax_shcedule_meet_mins() != null){
                            String value = MEPAppConfig.getConfigDataBean().getMax_shcedule_meet_mins();
                                try{
                                    // The configured limit is in minutes and is converted to
                                    // milliseconds; a value of 90 gives 5400000 ms and a message
                                    // of 1.5 hours, and an unparsable value keeps the default.
                                    maxCallInterval  = Integer.parseInt(value);
                                    maxCallInterval = maxCallInterval * 60 * 1000;
                                }catch (NumberFormatException nfe){

                                }
                            }

                            // The comparison is strict, so a call exactly as long as the limit is
                            // accepted.
                            if((et.getTime() - st.getTime()) > maxCallInterval){
                                showMessage(MEPAppConfig.getContext().getResources().getString(R.string.max_call_duration_can_be_only_x_hours,String.format("%.1f",(double)(maxCallInterval/3600000D))));
                                return;
                            }


                            // Only after every check passes is the update sent, using the session
                            // key as the call id.
                            updateSchedule(topic, agenda1, start, end, meetModel.getSession_key());
                        } else {
                            showMessage(MEPAppConfig.getContext().getResources().getString(R.string.BSC_DLOG_MSG1));
                        }
                    } else {
                        showMessage(MEPAppConfig.getContext().getResources().getString(R.string.BSC_DLOG_MSG3));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        task.execute();
    }

    /**
     * Sends the new topic, agenda and times for call meetId, then on success writes a calendar
     * entry, adds newly picked contacts when there are any, refetches the call and stores it
     * locally through MeetInfoLoadTask, which leaves the screen; failure codes show a warning
     * dialog.
     */
    private void updateSchedule(final String topic, final String agenda1, final String st, final String ed,final String meetId) {

        progressDialog14.show();
        try {
            // Both display strings are turned into epoch milliseconds, used both for the server
            // request and for the calendar entry.
            final long startTime = DateAndTime.getLongCalDate(st);
            final long endTime = DateAndTime.getLongCalDate(ed);


            Date until = new Date(endTime);
            String dayOfWeekShortName = DateAndTime.getDayOfWeekInRRule(startTime);
            String FREQ="DAILY";
            // Builds the calendar recurrence rule with daily frequency, weeks starting on Sunday,
            // the start's weekday as BYDAY and the end instant as UNTIL, so the recurrence stops
            // at the end of the call.
            String repeatInterval = "FREQ=" + FREQ + ";WKST=SU;BYDAY=" + dayOfWeekShortName + ";UNTIL=" + DateAndTime.iso8601FormatForRRULR.format(until);
            ScheduleCallRequest request = new ScheduleCallRequest();
            request.setName(topic);
            request.setAgenda(agenda1);
            // The server receives the times converted by DateAndTime.toServerFormat, not the
            // displayed text.
            request.setStarts(DateAndTime.toServerFormat(startTime));
            request.setEnds(DateAndTime.toServerFormat(endTime));


            scheduleApi.updateScheduleCallById(meetId, request).enqueue(new AppFailureCallback<ScheduleCallResponse>() {
                @Override
                public void onFailure(Call<ScheduleCallResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    progressDialog14.dismiss();
                }

                @Override
                public void onResponse(Call<ScheduleCallResponse> call, Response<ScheduleCallResponse> response) {
                    super.onResponse(call, response);
                    callResponse = new ScheduleCallResponse();
                    // The body replaces the fresh object, so callResponse is null when the
                    // response had no body and the final else branch runs.
                    callResponse = response.body();
                    if(callResponse!=null) {
                        if (callResponse.isResponseSuccess()) {
                            Toast.makeText(getContext(), "Meeting Modified", Toast.LENGTH_SHORT).show();
                            // A successful update is logged as SCHEDULE_CALL_UPDATED, with the
                            // call id in the audit text.
                            AuditUtil.postLogAudit("SCHEDULE_CALL_UPDATED",
                                    AuditUtil.getAuditBody(topic,meetId,"Call ID:"+meetId,null));
                            // The returned value is kept in meetType and later handed to
                            // saveSchedule by MeetInfoLoadTask.
                            meetType = GoogleCalendarEntryUtility.MakeNewCalendarEntry(getActivity().getApplicationContext(), topic, agenda1, startTime, endTime,true, true,1, repeatInterval, Boolean.TRUE,sessionState);
                            // With no listed or no newly picked contacts, the call is refetched
                            // by id in the else branch below.
                            if (contactsAdapter != null && contactsAdapter.getCount() > 0
                                    && removedContactIds != null && removedContactIds.size() > 0) {
                                    // Every id in removedContactIds, meaning a selected employee
                                    // with no active invite, is wrapped as a user and sent in one
                                    // add-participants request for this session.
                                    ScheduleCallAddParticipantsRequest request = new ScheduleCallAddParticipantsRequest();
                                    request.setSession_key(meetModel.getSession_key());
                                    ArrayList<ScheduleCallAddParticipantsRequest.UsersBean> users = new ArrayList<>();
                                    for (String removedId : removedContactIds) {
                                        ScheduleCallAddParticipantsRequest.UserBean userBean = new ScheduleCallAddParticipantsRequest.UserBean();
                                        ScheduleCallAddParticipantsRequest.UsersBean usersBean = new ScheduleCallAddParticipantsRequest.UsersBean();
                                        userBean.setUnique_id(removedId);
                                        usersBean.setUser(userBean);
                                        users.add(usersBean);
                                    }

                                    request.setUsers(users);
                                    scheduleApi.addParticipantsToScheduledCall(request).enqueue(new AppFailureCallback<BaseResponse>() {
                                        @Override
                                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                                            super.onFailure(call, t);
                                                progressDialog14.dismiss();
                                        }

                                        @Override
                                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                            super.onResponse(call, response);
                                            BaseResponse baseResponse = response.body();
                                            if (baseResponse != null) {
                                                if (baseResponse.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                                                    // After the participants are added, the full call is
                                                    // refetched through the token API so the local copy
                                                    // includes them.
                                                    api.getScheduledMeetInfo(meetModel.getSession_key()).enqueue(new AppFailureCallback<ScheduleMeetInfo>() {
                                                        @Override
                                                        public void onFailure(Call<ScheduleMeetInfo> call, Throwable t) {
                                                            super.onFailure(call, t);
                                                           progressDialog14.dismiss();
                                                        }

                                                        @Override
                                                        public void onResponse(Call<ScheduleMeetInfo> call, Response<ScheduleMeetInfo> response) {
                                                            super.onResponse(call, response);
                                                            meetInfo = new ScheduleMeetInfo();
                                                            meetInfo = response.body();
                                                            if (meetInfo == null) {
                                                                progressDialog14.dismiss();
                                                                return;
                                                            }
                                                            // A success code dismisses the progress dialog and
                                                            // saves the refetched data in the background, after
                                                            // which MeetInfoLoadTask leaves the screen.
                                                            if (meetInfo.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                                                                progressDialog14.dismiss();
                                                                new MeetInfoLoadTask(meetInfo).execute();

                                                            } else if (meetInfo.getCode().equalsIgnoreCase("RESPONSE_FAIL")||meetInfo.getCode().equalsIgnoreCase("SESSION_EXPIRE")) {
                                                                progressDialog14.dismiss();
                                                                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                                                                builder.title(MEPAppConfig.getContext().getResources().getString(R.string.DLG_WARN_TXT));
                                                                builder.autoDismiss(false);
                                                                builder.cancelable(false);
                                                                builder.canceledOnTouchOutside(false);
                                                                builder.content(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_CNT)); builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_BTN));
                                                                builder.callback(new MaterialDialog.ButtonCallback() {
                                                                    @Override
                                                                    public void onPositive(MaterialDialog dialog) {
                                                                        super.onPositive(dialog);
                                                                        dialog.dismiss();

                                                                    }

                                                                });
                                                                builder.show();
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    //failure
                                                    progressDialog14.dismiss();
                                                }
                                            } else {
                                                //failure
                                                progressDialog14.dismiss();
                                            }
                                        }
                                    });
                            } else {


                                    // With no newly picked contacts, the call is refetched
                                    // directly by id so the local copy matches the update.
                                    scheduleApi.getMeetInfoById(meetId).enqueue(new AppFailureCallback<ScheduleMeetInfo>() {
                                        @Override
                                        public void onFailure(Call<ScheduleMeetInfo> call, Throwable t) {
                                            super.onFailure(call, t);
                                           progressDialog14.dismiss();
                                        }

                                        @Override
                                        public void onResponse(Call<ScheduleMeetInfo> call, Response<ScheduleMeetInfo> response) {
                                            super.onResponse(call, response);
                                            meetInfo = new ScheduleMeetInfo();
                                            meetInfo = response.body();
                                            if (meetInfo == null) {
                                                progressDialog14.dismiss();
                                                return;
                                            }
                                            if (meetInfo.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                                                progressDialog14.dismiss();
                                                new MeetInfoLoadTask(meetInfo).execute();

                                            } else if (meetInfo.getCode().equalsIgnoreCase("RESPONSE_FAIL")||meetInfo.getCode().equalsIgnoreCase("SESSION_EXPIRE")) {
                                                progressDialog14.dismiss();
                                                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                                                builder.title(MEPAppConfig.getContext().getResources().getString(R.string.DLG_WARN_TXT));
                                                builder.autoDismiss(false);
                                                builder.cancelable(false);
                                                builder.canceledOnTouchOutside(false);
                                                builder.content(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_CNT)); builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_BTN));
                                                builder.callback(new MaterialDialog.ButtonCallback() {
                                                    @Override
                                                    public void onPositive(MaterialDialog dialog) {
                                                        super.onPositive(dialog);
                                                        dialog.dismiss();
                                                        // On this path the warning's button also starts
                                                        // SessionExpiredService with an empty Intent.
                                                        Intent intent = new Intent();
                                                        SessionExpiredService.enqueue(getActivity(), intent);
                                                    }


                                                });
                                                builder.show();
                                            }
                                        }
                                    });

                            }
                        }
                        // Checked for every non-null body, so a failing update code shows the
                        // warning even though the success branch above was skipped.
                        if(callResponse.getCode().equalsIgnoreCase("RESPONSE_FAIL")||callResponse.getCode().equalsIgnoreCase("SESSION_EXPIRE")) {
                            progressDialog14.dismiss();
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                            builder.title(MEPAppConfig.getContext().getResources().getString(R.string.DLG_WARN_TXT));
                            builder.autoDismiss(false);
                            builder.cancelable(false);
                            builder.canceledOnTouchOutside(false);

                            builder.content(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_CNT)); builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_BTN));
                            builder.callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    dialog.dismiss();
                                }

                            });
                            builder.show();
                        }
                    }else {
                        //failure
                        if(progressDialog14 != null){
                            progressDialog14.dismiss();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows message in a warning dialog with one button that only dismisses it; every validation
     * error in this screen goes through here.
     */
    private void showMessage(final String message) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(getActivity());
        dialogBuilder.title(MEPAppConfig.getContext().getResources().getString(R.string.DLG_WARN_TXT));
        dialogBuilder.autoDismiss(false);
        dialogBuilder.content(message);
        dialogBuilder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.LGN_DLOG_BTN1));
        dialogBuilder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }
    /**
     * Opens a date picker and then a time picker seeded from the current start text; picking a
     * time sets the start and resets the end to start plus defaultDurationMinutes, so any end
     * chosen before is overwritten.
     */
    public void pickStartTime() {
        final Calendar now = Calendar.getInstance();

        final Calendar calendar = Calendar.getInstance();
        Date st = new Date(DateAndTime.getLongCalDate((startTimeText.getText().toString())));
        calendar.setTime(st);


        final DatePickerDialog datePickerDialog =
                DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                                                                             @Override
                                                                             public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
                                                                                 // Only the date changes here; the hour and minute
                                                                                 // stay from the previous start until the time picker
                                                                                 // sets them, and month is zero-based as Calendar
                                                                                 // expects.
                                                                                 calendar.set(year, month, day);
                                                                                 TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                                                                                         new TimePickerDialog.OnTimeSetListener() {
                                                                                             @Override
                                                                                             public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                                                                                 calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                                                                 calendar.set(Calendar.MINUTE, minute);


                                                                                                 startTimeText.setText(DateAndTime.getScheduleDateTimeFormat(calendar.getTimeInMillis()));
                                                                                                 // Calendar.add rolls the date over, so a start of
                                                                                                 // 23:30 gives an end of 00:30 on the next day.
                                                                                                 calendar.add(Calendar.MINUTE, defaultDurationMinutes);
                                                                                                 endTimeText.setText(DateAndTime.getScheduleDateTimeFormat(calendar.getTimeInMillis()));
                                                                                             }
                                                                                         }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                                                                                 timePickerDialog.setTimeInterval(1, 1);
                                                                                 Calendar now = Calendar.getInstance();
                                                                                 // DateUtils.isToday decides the values passed to the
                                                                                 // time picker: the current hour, minute and second
                                                                                 // for today, and zeros for any other day.
                                                                                 if (DateUtils.isToday(calendar.getTimeInMillis())) {
                                                                                     timePickerDialog.setMinTime( now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
                                                                                 } else {
                                                                                     timePickerDialog.setMinTime(0, 0, 0);
                                                                                 }
                                                                                 timePickerDialog.show(getActivity().getSupportFragmentManager(), "Timepickerdialog");
                                                                             }
                                                                         },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
                    // Dates before today cannot be picked for the start.
                    datePickerDialog.setMinDate(now);
                    datePickerDialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }
    /**
     * Opens a date picker and then a time picker seeded from the current end text and sets only
     * the end; the start is read to limit which dates and times are offered.
     */
    public void pickEndTime() {
        Date st = new Date(DateAndTime.getLongCalDate((startTimeText.getText().toString())));
        Date et = new Date(DateAndTime.getLongCalDate((endTimeText.getText().toString())));

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(et);
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
                // Only the date changes here; the hour and minute are replaced once the time
                // picker returns.
                calendar.set(year, month, day);
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                calendar.set(Calendar.MINUTE, minute);

                                endTimeText.setText(DateAndTime.getScheduleDateTimeFormat(calendar.getTimeInMillis()));
                            }
                        },
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                timePickerDialog.setTimeInterval(1, 1);
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(st.getTime());
                // When the chosen end day is the start's day, the start's hour, minute and second
                // are passed to the time picker; otherwise zeros are passed.
                if(DateFormatUtil.isSameDay(st.getTime(), calendar.getTimeInMillis())){
                    timePickerDialog.setMinTime(
                            cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
                } else {
                    timePickerDialog.setMinTime(0, 0, 0);
                }
                timePickerDialog.show(getActivity().getSupportFragmentManager(), "Timepickerdialog");
            }
        },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        Calendar minDate = Calendar.getInstance();
        minDate.setTimeInMillis(st.getTime());
        // The end date cannot be set before the start date.
        datePickerDialog.setMinDate(minDate);
        datePickerDialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Deletes the Meet taken from ScheduleMeetAdapter through meetRepo; success closes the
     * activity and failure shows a message, with the HUD covering the request either way. It is
     * reached by pressing the right button while already in edit mode.
     */
    public void deleteMeet() {
        MXProgressHUD.show(getContext());
        meetRepo.deleteMeet(meet, new ApiCallback<Void>() {
            @Override
            public void onCompleted(Void aVoid) {
                MXProgressHUD.dismiss();
                Toast.makeText(getContext(), "Meeting Deleted", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                MXProgressHUD.dismiss();
                showMessage("Delete failed, please try again!");
            }
        });
    }
    /**
     * Picks the status button's label, colour and click action from status and the Meet, and
     * clears isEditable in every case except a startable call and a future call the user hosts.
     */
    private void updateStatusView() {
         // An ended call is read-only: the Modify button is hidden and the status button and its
         // row are disabled.
         if (status.equalsIgnoreCase("SESSION_ENDED")) {
            isEditable = false;
            rightButton.setVisibility(View.GONE);
            statusButton.setText(MEPAppConfig.getContext().getResources().getString(R.string.CAL_ITEM_LBL5));
            statusButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.gray_middle));
            statusButton.setEnabled(false);
            statusLayout.setEnabled(false);
        } else if(status.equalsIgnoreCase("SESSION_SCHEDULED")){
                // For a scheduled call the checks run in a fixed order, join, then start, then
                // accept, then future or past, and the first that applies wins; a joinable call is
                // not editable.
                if (MEPMeetUtil.canJoinMeet(meet)) {
                    statusButton.setText(MEPAppConfig.getContext().getResources().getString(R.string.CAL_ITEM_BTN2));
                    statusButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.mep_colorPrimary));
                    statusButton.setOnClickListener(new JoinClickListener());
                    isEditable = false;
                } else {
                    // A startable call keeps isEditable, so its host can still modify it.
                    if (MEPMeetUtil.canStartMeet(meet)) {
                        statusButton.setText(MEPAppConfig.getContext().getResources().getString(R.string.CAL_ITEM_BTN3));
                        statusButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.mep_colorPrimary));
                        statusButton.setOnClickListener(new StartClickListener());

                    } else {
                        // An invitation still waiting for an answer shows the accept and decline
                        // buttons in place of the status row.
                        if (MEPMeetUtil.canAcceptMeet(meet)) {
                            acceptDeclineLayout.setVisibility(View.VISIBLE);
                            statusLayout.setVisibility(View.GONE);
                            isEditable = false;
                        }
                        else {
                            // A future call stays editable only for its host; a past call that
                            // cannot be joined or started becomes read-only.
                            if(MEPMeetUtil.isFutureMeet(meet)){
                                if (!isHost) {
                                    isEditable = false;
                                }
                                statusButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.gray_middle));
                                statusButton.setText(MEPAppConfig.getContext().getResources().getString(R.string.CAL_ITEM_LBL10));
                            } else {
                                isEditable = false;
                                statusButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.gray_middle));
                                statusButton.setText(MEPAppConfig.getContext().getResources().getString(R.string.CAL_ITEM_LBL9));
                            }
                        }
                    }
                }
            } else {
                // Any other status, such as SESSION_STARTED, is read-only, and focus goes to the
                // name field with the keyboard forced open.
                isEditable = false;
            statusButton.setText(MEPAppConfig.getContext().getResources().getString(R.string.CAL_ITEM_LBL6));
            statusButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.mep_colorPrimary));
            nameInput.requestFocus();
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
    /**
     * Accepts the invitation for session_key; on success the session id and an accepted status are
     * stored in preferences, the local schedule for the session is cancelled, and the accept and
     * decline row is replaced by the status row; errors only close the progress dialog. An empty
     * key returns before anything is shown.
     */
    public void acceptMeet(final String session_key) {
        if (TextUtils.isEmpty(session_key))
            return;
        if (progressDialog14 != null)
            progressDialog14.show();

        if (meetRepo != null) {
            meetRepo.acceptMeet(session_key, new ApiCallback<Meet>() {
                @Override
                public void onCompleted(Meet meet) {
                    PreferenceManager.setSessionId(MEPAppConfig.getContext(), session_key);
                    PreferenceManager.setMeetStatus(MEPAppConfig.getContext(), "accepted");
                    meetSessionRepo.cancelSchedule(session_key);
                    if (progressDialog14 != null)
                        progressDialog14.dismiss();

                    acceptDeclineLayout.setVisibility(View.GONE);
                    statusLayout.setVisibility(View.VISIBLE);
                    statusButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.mep_colorPrimary));
                    statusButton.setText(MEPAppConfig.getContext().getResources().getString(R.string.CAL_ITEM_LBL4));
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (progressDialog14 != null)
                        progressDialog14.dismiss();
                }
            });
        }
    }
    /**
     * Declines the invitation for session_key; on success the local schedule for the session is
     * cancelled and the activity closes, and errors only close the progress dialog. An empty key
     * returns at once.
     */
    public void declineMeet(final String session_key) {
        if (TextUtils.isEmpty(session_key))
            return;
        if (progressDialog14 != null)
            progressDialog14.show();

        if (meetRepo != null) {
            meetRepo.declineMeet(session_key, new ApiCallback<Void>() {
                @Override
                public void onCompleted(Void aVoid) {
                    if (progressDialog14 != null)
                        progressDialog14.dismiss();
                    meetSessionRepo.cancelSchedule(session_key);
                    getActivity().finish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (progressDialog14 != null)
                        progressDialog14.dismiss();
                }
            });
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_right) {
            if (isEditing) {
                deleteMeet();
            } else {
                setEditMode(true);
            }
        } else if (id == R.id.tv_accept) {
            acceptMeet(meetModel!=null?meetModel.getSession_key():null);
        } else if (id == R.id.tv_decline) {
            declineMeet(meetModel!=null?meetModel.getSession_key():null);
        } else if (id == R.id.btn_left) {
            closeScreen(v);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (meetRepo != null) {
            meetRepo.cleanup();
            meetRepo = null;
        }
    }
    /**
     * Each call builds a new adapter, so the list always shows exactly the contacts passed in,
     * with ContactClickHandler handling taps.
     */
    private void setContacts(final List<ScheduledMeetContacts> contacts) {
        contactsAdapter = new ScheduledMeetContactAdapter(contacts, new ContactClickHandler(),getActivity());
        listView.setAdapter(contactsAdapter);
    }

    /**
     * Receives contact taps from ScheduledMeetContactAdapter and opens the action menu for that
     * contact.
     */
    public class ContactClickHandler {
        /**
         * Ignores contacts that are not clickable or whose id does not resolve to an employee with
         * a unique id. Option 1101 opens the profile and is always offered; option 1102, remove
         * participant, is added only when the PreferenceManager.getACLFUN24 flag is on, the user
         * is host, the call is editable and the contact is not selectable.
         */
        public void onContactClick(final ScheduledMeetContacts scheduledMeetContacts, final int position, final boolean isSelectable) {
            if(scheduledMeetContacts  == null || !scheduledMeetContacts.isClickable()) {
                return;
            }
            String uniqueId = scheduledMeetContacts.getUnique_id();
            EmployeeModel employeeModel = employeeRepo.findEmployee(uniqueId);
            if(employeeModel == null || TextUtils.isEmpty(employeeModel.getUnique_id())) {
                return;
            }
            SparseIntArray operations = new SparseIntArray();
            if(!PreferenceManager.getACLFUN24(MEPAppConfig.getContext())){

                operations.put(1101, R.string.profile);
            }
            else{
                if(isHost){
                    if(!isSelectable && isEditable){
                        operations.put(1102, R.string.BNS_DLOG_ITM3);
                        operations.put(1101, R.string.profile);
                    }
                    else{
                        operations.put(1101, R.string.profile);
                    }
                }
                else{
                    operations.put(1101, R.string.profile);
                }
            }

            showContactMenu(operations, employeeModel, scheduledMeetContacts);
        }
    }
    /**
     * Enables or disables the editable inputs and rows; entering edit mode also makes the right
     * button a red Delete and the status button Save wired to saveMeetChanges, and syncs the
     * contact list. Passing false only disables the inputs and leaves the labels as they were.
     */
    private void setEditMode(final boolean isEdit) {

        nameInput.setEnabled(isEdit);
        agendaInput.setEnabled(isEdit);
        startTimeLayout.setEnabled(isEdit);
        endTimeLayout.setEnabled(isEdit);
        inviteLayout.setEnabled(isEdit);

        if (isEdit) {
            rightButton.setText(R.string.Delete);
            rightButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.red));
            inviteLabel.setText(R.string.BNS_SCRN_LBL3);
            statusButton.setBackgroundColor(MEPAppConfig.getContext().getResources().getColor(R.color.mep_colorPrimary));
            statusButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.white));
            statusButton.setText(R.string.Save);
            statusButton.setOnClickListener(new SaveClickListener());
            syncSelectedContacts();
        }
        // Set last so that the listeners installed above and the later onClick calls see the new
        // mode.
        isEditing = isEdit;
    }
    /**
     * Rebuilds selectedIds from the listed contacts that match a denied invitee and keeps only the
     * others in the list; with contacts A, B and C and B denied, selectedIds becomes [B] and the
     * list shows A and C.
     */
    private void syncSelectedContacts() {
        if (selectedIds == null) {
            selectedIds = new ArrayList<>();
        } else {
            selectedIds.clear();
        }
        if(contactsAdapter !=null && invitees != null && !invitees.isEmpty()) {
            ArrayList<ScheduledMeetContacts> base = new ArrayList<>();
            for (int i = 0; i < contactsAdapter.getCount(); i ++) {
                ScheduledMeetContacts contact = contactsAdapter.getItem(i);
                String uniqueId = "";
                boolean found = false;
                for (MeetInfo.InviteesBean invitee : invitees) {
                    uniqueId = invitee.getUnique_id();
                    if (StringUtils.equals(contact.unique_id, uniqueId)) {
                        selectedIds.add(uniqueId);
                        found = true;
                        break;
                    }
                }
                if(!found){
                    base.add(contact);
                }
            }
            // If every listed contact matched a denied invitee, the list is left unchanged rather
            // than cleared.
            if(!base.isEmpty()){
                contactsAdapter.clear();
                contactsAdapter.addAll(base);
            }
        }
    }
    /**
     * Shows the contact's allowed actions in a list dialog; the adapter built from operations
     * gives each row its key as item id, which the switch reads to pick the action.
     */
    private void showContactMenu(SparseIntArray operations, final EmployeeModel employeeModel, final ScheduledMeetContacts scheduledMeetContacts){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
        final ArrayAdapter adapter = AndroidUtils.createArrayAdapter(getActivity(), operations);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch ((int) adapter.getItemId(which)) {
                    case 1101:
                        Intent profileIntent = new Intent(getActivity(), MEPEmptyFragmentActivity.class);
                        profileIntent.putExtra("view", "profile");
                        profileIntent.putExtra("uniqueid",employeeModel.getUnique_id());
                        startActivity(profileIntent);
                        break;
                    case 1102:
                        // Participants of an ended call cannot be removed; a toast with
                        // USC_DLOG_MSG is shown.
                        if(status.equalsIgnoreCase("SESSION_ENDED")){
                            Toast.makeText(MEPAppConfig.getContext(), MEPAppConfig.getContext().getResources().getString(R.string.USC_DLOG_MSG), Toast.LENGTH_LONG).show();
                        }
                        else{
                            // When the scheduled start is unset, the actual start and end decide
                            // whether the call can still be modified; when the actual start is
                            // unset, the scheduled pair decides; when neither is unset, nothing
                            // happens.
                            if(meetModel.getScheduled_starts().equalsIgnoreCase("00-00-0000 00:00")) {
                                if(DateAndTime.canModifyTheMeet(meetModel.getStarts(),meetModel.getEnds())){
                                    removeParticipant(scheduledMeetContacts, meetModel.getSession_key(), employeeModel.getUnique_id());
                                }
                                else{
                                    Toast.makeText(MEPAppConfig.getContext(), MEPAppConfig.getContext().getResources().getString(R.string.USC_DLOG_MSG), Toast.LENGTH_LONG).show();
                                }
                            }
                            else if(meetModel.getStarts().equalsIgnoreCase("00-00-0000 00:00")) {
                                if(DateAndTime.canModifyTheMeet(meetModel.getScheduled_starts(),meetModel.getScheduled_ends())){
                                    removeParticipant(scheduledMeetContacts, meetModel.getSession_key(), employeeModel.getUnique_id());
                                }else{
                                    Toast.makeText(MEPAppConfig.getContext(), MEPAppConfig.getContext().getResources().getString(R.string.USC_DLOG_MSG), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        break;
                }
            }
        });
        builder.show();
    }
    /**
     * Removes uniqueId from call sessionKey on the server; on success it also removes the local
     * record and reloads the contact list, and failure codes show a warning. When the response has
     * no body, the contact is dropped from the adapter and from both id lists.
     */
    private void removeParticipant(final ScheduledMeetContacts scheduledMeetContacts, final String sessionKey, final String uniqueId){
        try{

            RemoveScheduleMeetparticipantsRequest request = new RemoveScheduleMeetparticipantsRequest();
            request.setSession_key(sessionKey);
            request.setUnique_id(uniqueId);
            scheduleApi.removeScheduleCallParticipants(request).enqueue(new AppFailureCallback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    super.onFailure(call, t);
                }

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    super.onResponse(call, response);
                    BaseResponse baseResponse = response.body();
                    if(baseResponse!=null) {
                        if (baseResponse.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                            //remove the record from local DB
                            meetSessionRepo.rescheduleMeet(sessionKey, uniqueId);
                            // Reloading with false clears and rebuilds selectedContactIds from the
                            // server, so the removed person leaves every list.
                            loadMeetInfo(false);
                        }
                        else if (baseResponse.getCode().equalsIgnoreCase("RESPONSE_FAIL")||baseResponse.getCode().equalsIgnoreCase("SESSION_EXPIRE")) {
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                            builder.title(MEPAppConfig.getContext().getResources().getString(R.string.DLG_WARN_TXT));
                            builder.autoDismiss(false);
                            builder.cancelable(false);
                            builder.canceledOnTouchOutside(false);
                            builder.content(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_CNT)); builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_BTN));
                            builder.callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    dialog.dismiss();

                                }

                            });
                            builder.show();
                        }
                    }else{
                    if (contactsAdapter != null) {
                        contactsAdapter.remove(scheduledMeetContacts);
                    }
                    if (removedContactIds != null && removedContactIds.contains(uniqueId)) {
                        removedContactIds.remove(uniqueId);
                    }

                    if (selectedContactIds != null && selectedContactIds.contains(uniqueId)) {
                        selectedContactIds.remove(uniqueId);
                    }
                }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns only the invitees whose status is DENIED/REMOVED, ignoring case; a null list gives
     * an empty list.
     */
    public List<MeetInfo.InviteesBean> getDeniedInvitees(List<MeetInfo.InviteesBean> invitees){
        List<MeetInfo.InviteesBean> deniedInvitees = new ArrayList<>();
        if (invitees == null) {
            return deniedInvitees;
        }
        for (MeetInfo.InviteesBean invitee: invitees) {
            String inviteeStatus = invitee.getStatus();
            if("DENIED/REMOVED".equalsIgnoreCase(inviteeStatus)){
                deniedInvitees.add(invitee);
            }
        }
        // With more than one match, a TreeSet keyed on unique id keeps the first entry for each id
        // and sorts by id, so [u2, u1, u2] becomes [u1, u2]; a single match is returned as is.
        if(deniedInvitees.size()>1) {
            Set<MeetInfo.InviteesBean> set = new TreeSet<MeetInfo.InviteesBean>(new Comparator<MeetInfo.InviteesBean>() {

                @Override
                public int compare(MeetInfo.InviteesBean o1, MeetInfo.InviteesBean o2) {
                    return o1.getUnique_id().compareTo(o2.getUnique_id());
                }
            });
            set.addAll(deniedInvitees);
            deniedInvitees = new ArrayList<MeetInfo.InviteesBean>(set);
        }
        return deniedInvitees;
    }
    /**
     * Fetches the call's invitees and participants by session key and always ends in
     * buildContactList, passing null when the request fails or returns no data, so the list is
     * rebuilt and the progress dialog dismissed on every outcome.
     */
    private void loadMeetInfo(final boolean isUpdate) {
        progressDialog14.show();
        if(meetModel !=null) {
            Call<MeetInfoResponse> meetResponse = scheduleApi.getMeetInfoByMeetId(meetModel.getSession_key());
            meetResponse.enqueue(new AppFailureCallback<MeetInfoResponse>() {
                @Override
                public void onFailure(Call<MeetInfoResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        t.getMessage();
                       buildContactList(null, isUpdate);
                }

                @Override
                public void onResponse(Call<MeetInfoResponse> call, Response<MeetInfoResponse> response) {
                    super.onResponse(call, response);
                    if(response!=null && response.isSuccessful()){
                        if(response.body().getData()!=null) {
                            MeetInfoResponse meetInfoResponse = response.body();
                            buildContactList(meetInfoResponse.getData(), isUpdate);

                        } else {
                            buildContactList(null, isUpdate);
                        }
                    }
                    else{
                        buildContactList(null, isUpdate);
                    }
                }
            });

        }
    }
    /**
     * Turns the server call data into the contact list, fills selectedContactIds,
     * removedContactIds and invitees for the save path, and sets the invite row and label. The
     * return value is always null and callers ignore it.
     */
    private List<ScheduledMeetContacts> buildContactList(final MeetInfo meetInfo, final boolean isUpdate) {
        final List<ScheduledMeetContacts> contacts = new ArrayList<>();
        int instantMeet = 0;
        // A call whose scheduled start and end are both unset counts as instant, and its contacts
        // show joined or not joined in place of their invite status.
        if(meetModel.getScheduled_starts().equalsIgnoreCase("00-00-0000 00:00") &&
                meetModel.getScheduled_ends().equalsIgnoreCase("00-00-0000 00:00") ) {
            instantMeet = 1;
        }
        if (meetInfo != null) {
            // For an instant call every invitee is listed; when the same id also appears among
            // participants, the participant data is used and the contact shows JOINED, otherwise
            // NOT JOINED.
            if (instantMeet == 1) {
                List<MeetInfo.InviteesBean> inviteesBeanList = meetInfo.getInvitees();
                List<MeetInfo.ParticipantsBean> participantsBeanList = meetInfo.getParticipants();
                String uniqueId;
                if (inviteesBeanList != null) {
                    for (MeetInfo.InviteesBean inviteesBean : inviteesBeanList) {
                        if (inviteesBean == null) {
                            continue;
                        }
                        Object contactData = inviteesBean;
                        uniqueId = inviteesBean.getUnique_id();
                        if (participantsBeanList != null) {
                            // a matching participant has joined the meet
                            for (MeetInfo.ParticipantsBean participantsBean : participantsBeanList) {
                                if (participantsBean != null && StringUtils.equals(inviteesBean.getUnique_id(), participantsBean.getUnique_id())) {
                                    uniqueId = participantsBean.getUnique_id();
                                    contactData = participantsBean;
                                    break;
                                }
                            }
                        }
                        EmployeeModel employeeModel = employeeRepo.findEmployee(uniqueId);

                        ScheduledMeetContacts meetContacts = createContact(contactData, employeeModel, true);
                        contacts.add(meetContacts);
                    }
                }

            } else {
                final List<MeetInfo.InviteesBean> inviteesBeanList = meetInfo.getInvitees();
                if (inviteesBeanList != null) {
                    // On an update the picked ids from onActivityResult are kept; on a fresh load
                    // the list is cleared and rebuilt from the server.
                    if (isUpdate) {
                    } else if (selectedContactIds != null) {
                        selectedContactIds.clear();
                    } else {
                        selectedContactIds = new ArrayList<>();
                    }
                   for (MeetInfo.InviteesBean inviteesBean : inviteesBeanList) {
                        // The server's host flag can make the user host even if the local model
                        // did not.
                        if (inviteesBean.isHost() && inviteesBean.getUnique_id().equals(myProfile.getUniqueId())) {
                            isHost = true;
                        }
                   }
                    // Every invitee not denied or removed is added once, so after a fresh load
                    // selectedContactIds holds exactly the active invitees.
                    for (MeetInfo.InviteesBean inviteesBean : inviteesBeanList) {
                        if(!selectedContactIds.contains(inviteesBean.getUnique_id()) && !"DENIED/REMOVED".equalsIgnoreCase(inviteesBean.getStatus())) {
                            selectedContactIds.add(inviteesBean.getUnique_id());
                        }
                    }
                }
                // invitees now holds only the denied entries, which saveMeetChanges removes and
                // syncSelectedContacts hides.
                invitees = getDeniedInvitees(inviteesBeanList);
                if(invitees!=null) {
                    for (MeetInfo.InviteesBean inviteesBean : invitees) {
                        // Denied invitees are listed with their own status only on a fresh load
                        // and only if their id is not also selected.
                        if (!selectedContactIds.contains(inviteesBean.getUnique_id()) && !isUpdate) {
                            final ScheduledMeetContacts meetContacts = createContactFor(inviteesBean, employeeRepo.findEmployee(inviteesBean.getUnique_id()));
                            contacts.add(meetContacts);
                        }
                    }

                }

                // Only selected ids that resolve to employees become contacts here.
                final List<EmployeeModel> employees = employeeRepo.fetchEmployeesByIds(
                        selectedContactIds, getActivity().getApplication());

                if(removedContactIds == null) {
                    removedContactIds = new ArrayList<>();
                } else {
                    removedContactIds.clear();
                }
                // Each selected employee with an active invite becomes a contact with that
                // invite's status, or HOST; one without gets INVITED and its id goes to
                // removedContactIds. For example, with invitees A as host and B denied and C newly
                // picked on update, the list shows A as HOST and C as INVITED, and
                // removedContactIds is [C].
                for (final EmployeeModel employee : employees) {
                    boolean roleFounded = false;
                    if(inviteesBeanList != null) {
                        for (MeetInfo.InviteesBean inviteesBean : inviteesBeanList) {
                            if (inviteesBean.getUnique_id().equalsIgnoreCase(employee.getUnique_id()) &&
                                    !"DENIED/REMOVED".equalsIgnoreCase(inviteesBean.getStatus())) {
                                final ScheduledMeetContacts meetContacts = createContactFor(inviteesBean, employee);
                                contacts.add(meetContacts);
                                roleFounded = true;
                                break;
                            }
                        }
                    }
                    if(!roleFounded) {
                        removedContactIds.add(employee.getUnique_id());
                        final ScheduledMeetContacts meetContacts = createContactFor(null, employee);
                        contacts.add(meetContacts);
                    }
                }
            }
        }
        if(getActivity() !=null) {
            // Duplicates are dropped using ScheduledMeetContacts.equals, keeping the first
            // occurrence.
            ArrayList<ScheduledMeetContacts> uniqueList = new ArrayList<>();
            for(ScheduledMeetContacts contact : contacts){
                      if(!uniqueList.contains(contact))
                          uniqueList.add(contact);
                            }
                // The invite row is shown only when the PreferenceManager.getACLFUN24 flag is on,
                // the call is editable, the user is host and the Meet is not in progress.
                if(PreferenceManager.getACLFUN24(getContext()) && isEditable && isHost && !meet.isInProgress())
                    inviteLayout.setVisibility(View.VISIBLE);
                else
                    inviteLayout.setVisibility(View.GONE);
                    setContacts(uniqueList);
                    // The count label is set only outside edit mode, so it shows the number of
                    // unique contacts, for example Invitees(2).
                    if(inviteLabel != null && !isEditing) {
                        inviteLabel.setText(String.format("%s(%d)", getString(R.string.BNS_SCRN_LBL4), uniqueList.size()));
                    }
                    progressDialog14.dismiss();
        }
        return null;
    }
    /**
     * Builds a contact that shows its invite status rather than joined or not joined.
     */
    private ScheduledMeetContacts createContactFor(Object data, EmployeeModel employeeModel) {
        return createContact(data, employeeModel, false);
    }
    /**
     * Copies the employee's name, role, id, profile picture and availability into a new contact
     * and picks its status; employeeModel must not be null. The local status and isHost hide the
     * fields of the same name, so the fragment's state is not touched.
     */
    private ScheduledMeetContacts createContact(Object data, EmployeeModel employeeModel, boolean useJoinStatus) {
        String status = null;
        boolean isHost = false;
        if(data instanceof MeetInfo.InviteesBean){
            MeetInfo.InviteesBean inviteesModel = (MeetInfo.InviteesBean)data;
            isHost =  inviteesModel .isHost();
            // In joined-status mode an invitee always reads NOT JOINED and a participant JOINED,
            // host or not.
            if (useJoinStatus) {
                status = "NOT JOINED";
            } else {
                status = inviteesModel.getStatus();
            }
        } else if(data instanceof MeetInfo.ParticipantsBean){
            MeetInfo.ParticipantsBean participantModel = (MeetInfo.ParticipantsBean)data;
            isHost =  participantModel .isHost();
            if (useJoinStatus) {
                status = "JOINED";
            } else {
                status = participantModel.getStatus();
            }
        }

        final ScheduledMeetContacts contact = new ScheduledMeetContacts();
        contact.setAvail_status_display_name(employeeModel.getAvail_status_display_name());
        contact.setFirst_name(employeeModel.getFirst_name());
        contact.setLast_name(employeeModel.getLast_name());
        contact.setRole_display_name(employeeModel.getRole_display_name());
        contact.setRole_name(employeeModel.getRole_name());
        contact.setUnique_id(employeeModel.getUnique_id());
        contact.setProfile_url(employeeModel.getProfile_url());

        // HOST replaces the status only in invite-status mode; a null status, such as when data is
        // neither bean type, becomes INVITED.
        if (isHost == true && useJoinStatus == false) {
            contact.setStatus_invite("HOST");
        } else {
            if (status == null) {
                status = "INVITED";
            }
            contact.setStatus_invite(status);
        }

        return contact;
    }
    /**
     * Saves the refetched call to the local schedule store off the main thread, then on the main
     * thread leaves the screen through popOrFinish.
     */
    class MeetInfoLoadTask extends AsyncTask<Void, Void, Integer> {

        private final ScheduleMeetInfo meetInfo;

        MeetInfoLoadTask(ScheduleMeetInfo meetInfo) {
            this.meetInfo = meetInfo;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                // An exception while saving is only printed, so ReturnCode.R0000 is still returned
                // and the screen still closes.
                meetSessionRepo.saveSchedule(meetInfo.getData(), meetType,false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ReturnCode.R0000;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog14.show();
        }

        @Override
        protected void onPostExecute(Integer returnCode) {
            // The screen is left only when the returned code equals 0; needsRefresh is set first
            // if the saved call has a binder id.
            if (returnCode == 0) {
                if (meetInfo.getData().getBinder_id() != null) {
                    needsRefresh = true;
                }
                popOrFinish(getFragmentManager());
            }
            progressDialog14.dismiss();
        }

        @Override
        protected void onCancelled() {
        }
    }
    /**
     * Installed on the status button by setEditMode(true), so the status button saves only while
     * in edit mode.
     */
    private class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            saveMeetChanges();
        }
    }
    private class StartTimeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            pickStartTime();
        }
    }
    private class EndTimeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            pickEndTime();
        }
    }
    /**
     * Opens the contact picker with request code 1001 and a copy of selectedContactIds, telling it
     * whether customers may be added; the result returns through onActivityResult.
     */
    private class InviteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // hide keyboard
            if (agendaInput != null) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(agendaInput.getWindowToken(), 0);
            }


            // A listed contact counts as a customer when its role is Customer and its invite
            // status is not DENIED/REMOVED.
            boolean isCustomerExist = false;
            if(contactsAdapter != null) {
                for(int index = 0; index < contactsAdapter.getCount(); index++) {
                    ScheduledMeetContacts scheduledMeetContacts
                            = contactsAdapter.getItem(index);
                    if(TextUtils.equals(scheduledMeetContacts.getRole_name(),"Customer") && !TextUtils.equals(scheduledMeetContacts.getStatus_invite(),"DENIED/REMOVED")){
                        isCustomerExist = true;
                        break;
                    }
                }
            }


            // Customers can be added only by a user who is not a customer, and, once a customer is
            // already listed, only when ACL-FUN-64 is on; for example a staff user with one
            // customer listed gets false when that flag is off and true when it is on.
            boolean canAddCustomer = !MyProfileUtil.isCustomer() && !(isCustomerExist && !PreferenceManager.getACLFUNConfig(CreateScheduleMeetFragment.this.getActivity(),"ACL-FUN-64"));

            Bundle bundle = new Bundle();
            // A copy is passed so the picker cannot change the fragment's list.
            bundle.putStringArrayList("selectedIds", new ArrayList<>(selectedContactIds));
            bundle.putBoolean("isUpdate", true);
            bundle.putBoolean("canAddCustomer", canAddCustomer);
            MepNavigator.navigatorToActivityForResult(CreateScheduleMeetFragment.this, bundle, "select_contact", 1001);
        }
    }


    /**
     * Join button action: if this session is already running in the live meet, that meet is shown
     * again; otherwise the join is logged and the join screen opens.
     */
    private class JoinClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (meetModel != null) {
                if (LiveMeetManager.isMeetInProgress() && LiveMeetManager.isMeetRunning(meetModel.getSession_key())) {
                    MeetRedirectActivity.launchShowMeet(getContext());
                } else {

                    // A scheduled start that parses to positive milliseconds marks a scheduled
                    // call and is logged as SCHEDULE_CALL_JOINED; otherwise the join is logged as
                    // CALL_JOINED.
                    if(DateAndTime.getDateLongCalendar(meetModel.getScheduled_starts())>0) {
                        AuditUtil.postLogAudit("SCHEDULE_CALL_JOINED",
                                AuditUtil.getAuditBody(meetModel.getTopic(), meetModel.getSession_key(), "Call ID:" + meetModel.getSession_key(), null));
                    } else
                    {
                        AuditUtil.postLogAudit("CALL_JOINED",
                                AuditUtil.getAuditBody(meetModel.getTopic(), meetModel.getSession_key(), "Call ID:" + meetModel.getSession_key(), null));
                    }

                    MeetRedirectActivity.launchJoinMeetById(getActivity(), meetModel.getSession_key());
                }
            }
        }
    }
    /**
     * Start button action: logs SCHEDULE_CALL_STARTED when the scheduled start parses to positive
     * milliseconds and CALL_STARTED otherwise, then opens the meet start screen for this session
     * key.
     */
    private class StartClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (meetModel != null) {
                if(DateAndTime.getDateLongCalendar(meetModel.getScheduled_starts())>0) {
                    AuditUtil.postLogAudit("SCHEDULE_CALL_STARTED",
                            AuditUtil.getAuditBody(meetModel.getTopic(), meetModel.getSession_key(), "Call ID:" + meetModel.getSession_key(), null));
                } else
                {
                    AuditUtil.postLogAudit("CALL_STARTED",
                            AuditUtil.getAuditBody(meetModel.getTopic(), meetModel.getSession_key(), "Call ID:" + meetModel.getSession_key(), null));
                }
                MeetRedirectActivity.launchStartMeetById(getActivity(), meetModel.getSession_key());
            }
        }
    }

}
