/*
 * Drives a form that creates a scheduled call. It prefills a start 15 minutes from now and an end
 * one default duration later, lets the user pick dates, times and participants, and then submits.
 * Participant rows come from the contact ids in addedContacts: loadEmployees resolves them in the
 * background and binds them through EmployeeAdapter2, and the contact picker replaces those ids
 * via onActivityResult. Submitting runs local checks in submitSchedule, then scheduleMeeting
 * chains server calls: create the call, add participants, fetch its info, and finally MeetInfoTask
 * saves it locally, posts an audit entry and closes the screen. One progress dialog created in
 * onCreateView is shown and dismissed along every branch of that chain, and meetingType carries
 * the calendar-entry result from the create callback to the local save.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.model.MyProfile;
import com.orhanobut.simplelistview.SimpleListView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import text.AccountTextFormatter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPEmptyFragmentActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter.EmployeeAdapter2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callback.AppFailureCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.SessionExpiredService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.DataManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.manager.ScheduleManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.GoogleCalendarEntryUtility;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MyProfileUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.NetworkUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BaseResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallAddParticipantsRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetInfo;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The fragment is its own click handler for the two toolbar buttons and the clear icon, and its
 * own TextWatcher for the name field; the nested listener classes handle the start row, end row
 * and invite row.
 */
public class ScheduleMeetFragment2 extends BaseFragment implements View.OnClickListener, TextWatcher {
    /**
     * Each of these is checked separately in checkCalendarPermissions, and only the ones not yet
     * granted are requested.
     */
    public static final String[] calendarPermissions = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int CALENDAR_PERMISSION = 100;
    /**
     * Request code for the contact picker launched by InviteClickListener; onActivityResult
     * reloads participants only when this code comes back with RESULT_OK.
     */
    private static final int SELECT_CONTACT = 1001;
    /**
     * Gap in minutes between start and end, used when the form is prefilled and again whenever a
     * new start is picked. Being a mutable static, any change to it applies to every instance of
     * this fragment.
     */
    public static int defaultDurationMins = 60; // 1 hour
    public EditText nameInput;
    public MyProfile myProfile;
    public SimpleListView participantList;
    public EditText agendaInput;
    public TextView startTimeView;
    public TextView endTimeView;
    public RelativeLayout inviteLayout;
    public DatePickerDialog startDatePicker = null;
    public TimePickerDialog startTimePicker = null;
    public RelativeLayout startTimeLayout;
    public RelativeLayout endTimeLayout;
    public Toolbar toolbar;
    public InputMethodManager inputMethodManager;
    /**
     * Unique ids of the contacts to show as participants; onCreate guarantees it is non-null, so
     * loadEmployees can call size() on it directly.
     */
    public List<String> addedContacts;
    /**
     * Rebuilt by populateParticipants on every load and null until the first load finishes, which
     * is why submitting, scheduling and removal check it first.
     */
    public EmployeeAdapter2 participantAdapter;
    public DataManager employeeLoader;
    /**
     * Both clients are built in onCreate from the app context; scheduleApi makes the create,
     * add-participant and meet-info requests in scheduleMeeting.
     */
    public MEPApiInterface scheduleApi, apiClient;
    /**
     * Shared by the participant load, the scheduling chain and MeetInfoTask; it has to exist
     * before preloadMeeting runs because loading participants shows it at once.
     */
    public ProgressDialog progressDialog12;
    public ImageView clearButton;
    /**
     * Set from the calendar-entry call inside the create-call callback and read by MeetInfoTask
     * when saving; the callback assigns it before any meet-info request is sent, so the task
     * always sees the new value.
     */
    public int meetingType = 0;

    /**
     * Taken from the "status" argument in onCreate; false when no arguments are supplied.
     */
    public boolean statusMode = false;


    /**
     * Saves the finished schedule inside MeetInfoTask's background step.
     */
    public ScheduleManager meetingSaver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The form layout is inflated without attaching it; the framework attaches the returned
        // view.
        View view = inflater.inflate(R.layout.createschedulemeet, container, false);
        // Must come before preloadMeeting, because loadEmployees calls show() on this dialog in
        // its onPreExecute.
        progressDialog12 = createProgressDialog();
        LinearLayout statusLayout = view.findViewById(R.id.statusLayout);
        // The status section of the shared layout is always hidden in this form.
        statusLayout.setVisibility(View.GONE);
        LinearLayout scheduleMeetForm = view.findViewById(R.id.schedule_meet_form);
        // Runs after onCreate, which has already set inputMethodManager, employeeLoader and
        // addedContacts; preloadMeeting depends on all three.
        preloadMeeting(view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These services, clients and managers are set up here because onCreate runs before
        // onCreateView, where preloadMeeting first uses them.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        apiClient = ApiClientProvider.getTokenApi(MEPAppConfig.getContext());
        scheduleApi = ApiClientProvider.getDefaultApi(MEPAppConfig.getContext());
        meetingSaver = new ScheduleManager();
        employeeLoader = new DataManager();
        // Profile of the signed-in user; its unique id becomes the host in both the create and the
        // add-participant requests.
        myProfile = ChatClient.getMyProfile();

        // Arguments are optional: "status" then stays false, and a missing "addedContacts" is
        // replaced with an empty list below.
        if (this.getArguments() != null) {
            statusMode = getArguments().getBoolean("status");

            // Unchecked cast of the serialized list; it is null when the key is absent.
            addedContacts = (List<String>) this.getArguments().getSerializable("addedContacts");

        }

        // An empty list instead of null makes the first load produce an empty participant list
        // rather than fail.
        if (addedContacts == null) {
            addedContacts = new ArrayList<>();
        }

        // Asks for any missing calendar permission as soon as the fragment is created, before the
        // form is shown.
        checkCalendarPermissions();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Binds the form views, wires their listeners, writes the default times and starts loading
     * participants; called once from onCreateView.
     */
    private void preloadMeeting(View view) {
        nameInput = view.findViewById(R.id.input_name);
        nameInput.requestFocus();
        nameInput.addTextChangedListener(this);
        // Forces the keyboard open for the focused name field, so the user can type without
        // tapping first.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        agendaInput = view.findViewById(R.id.input_agenda);

        // The start and end rows use ids from the binder library's R class, not this module's.
        startTimeLayout = view.findViewById(com.belrazo.binder.R.id.layout_start_time);
        startTimeLayout.setOnClickListener(new StartTimeClickListener());
        startTimeView = view.findViewById(com.belrazo.binder.R.id.tv_start_time);

        endTimeLayout = view.findViewById(com.belrazo.binder.R.id.layout_end_time);
        endTimeLayout.setOnClickListener(new EndTimeClickListener());
        endTimeView = view.findViewById(com.belrazo.binder.R.id.tv_end_time);

        inviteLayout = view.findViewById(R.id.inviteRelativeLayout);
        inviteLayout.setOnClickListener(new InviteClickListener());

        participantList = view.findViewById(R.id.list);
        participantList.setDividerView(R.layout.mep_divider);

        toolbar = view.findViewById(R.id.toolbar);
        // The toolbar colour comes from configuration rather than the layout.
        toolbar.setBackgroundColor(ConfigUtils.getHeaderBgColor(getContext()));

        AppCompatTextView titleView = toolbar.findViewById(R.id.tv_title);
        titleView.setText(R.string.USC_TITL_LBL);
        AppCompatButton buttonLeft = toolbar.findViewById(R.id.btn_left);
        buttonLeft.setVisibility(View.VISIBLE);
        buttonLeft.setText(R.string.Cancel);
        // Both toolbar buttons route into onClick, which tells them apart by view id.
        buttonLeft.setOnClickListener(this);
        AppCompatButton buttonRight = toolbar.findViewById(R.id.btn_right);
        buttonRight.setVisibility(View.VISIBLE);
        buttonRight.setText(R.string.Create);
        buttonRight.setOnClickListener(this);

        clearButton = view.findViewById(R.id.clear_button_iv);
        // clearButton is assigned before the setText("") below, so the watcher's callback finds it
        // non-null and hides it.
        clearButton.setOnClickListener(this);
        // Setting empty text fires onTextChanged, which leaves the clear icon hidden when the form
        // opens.
        nameInput.setText("");
        // Example: at 10:00 the start reads 10:15 and, with the default 60 minutes, the end reads
        // 11:15. The same Calendar is advanced twice, so the end is measured from the start, not
        // from now.
        Calendar calNow = Calendar.getInstance();
        calNow.add(Calendar.MINUTE, 15);
        startTimeView.setText(DateAndTime.getScheduleDateTimeFormat(calNow.getTimeInMillis()));
        calNow.add(Calendar.MINUTE, defaultDurationMins);
        endTimeView.setText(DateAndTime.getScheduleDateTimeFormat(calNow.getTimeInMillis()));

        // On key down, Enter in the agenda closes the keyboard and returns true, which consumes
        // the key so no line break is inserted. Other keys and all key-up events return false and
        // are handled normally.
        agendaInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            inputMethodManager.hideSoftInputFromWindow(agendaInput.getWindowToken(), 0);
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // Resolves the preset contact ids from the arguments into participant rows.
        loadEmployees();
        // Runs after the layout exists so the label views can be found and given the red marker.
        markRequiredLabels(view);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Shows the clear icon while the name has text and hides it when empty; the null check covers
     * text changes that happen before clearButton is bound.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearButton != null) {
            clearButton.setVisibility((s != null && !TextUtils.isEmpty(s)) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replaces the adapter outright, so the list shows exactly the last loaded set; each row gets
     * a ParticipantMenuCallback that opens its action menu.
     */
    public final void populateParticipants(List<EmployeeModel> employees) {
        participantAdapter = new EmployeeAdapter2(employees, new ParticipantMenuCallback(), getActivity());
        participantList.setAdapter(participantAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CALENDAR_PERMISSION:
                if (grantResults.length > 0) {
                    int readPermission = grantResults[0];
                }
            default:
                break;
        }
    }

    /**
     * Collects only the permissions not yet granted and asks for them in one request. Returns true
     * when nothing is missing, and false as soon as a request is issued, before the user has
     * answered.
     */
    public final boolean checkCalendarPermissions() {
        List<String> permissions = new ArrayList<>();
        for (String permission : calendarPermissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), permissions.toArray(new String[permissions.size()]), CALENDAR_PERMISSION);
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order and the first failure shows a warning and returns: network,
     * empty fields, start in the past, end before start, then maximum length. Only then is
     * scheduleMeeting called.
     */
    public final void submitSchedule() {
        try {
            // A status above zero counts as connected; anything else leads to the no-connection
            // warning in the else branch.
            if (NetworkUtil.getConnectivityStatus(getActivity().getApplicationContext()) > 0) {
                String meetingName = nameInput.getText().toString();
                String startTime = startTimeView.getText().toString();
                String endTime = endTimeView.getText().toString();
                // Start and end are prefilled by preloadMeeting, so in practice this check mostly
                // catches an empty meeting name.
                if (meetingName.isEmpty() || startTime.isEmpty() || endTime.isEmpty()) {
                    showWarning(MEPAppConfig.getContext().getResources().getString(R.string.BSC_DLOG_MSG4));
                    return;
                }

                // Both times are parsed back from the text in the views, so that text must stay in
                // a format DateAndTime can read.
                Date startDate = DateAndTime.getScheduleDateValue(startTime);
                Date endDate = DateAndTime.getScheduleDateValue(endTime);
                // The keyboard is hidden before any warning dialog or progress dialog appears.
                if (agendaInput != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(agendaInput.getWindowToken(), 0);

                }
                // Compared with the current clock at submit time, so a prefilled start left
                // unsaved for more than 15 minutes is rejected here.
                if (startDate.getTime() < System.currentTimeMillis()) {
                    showWarning(MEPAppConfig.getContext().getResources().getString(R.string.BSC_DLOG_MSG3));
                    return;
                } else if (endDate.before(startDate)) {
                    showWarning(MEPAppConfig.getContext().getResources().getString(R.string.BSC_DLOG_MSG1));
                    return;
                } else {
                    // Default limit of 240 minutes: 240 * 60 * 1000 = 14,400,000 ms.
                    long end_time_limit_on_duration = 240 * 60 * 1000;
                    // Maximum call duration in milliseconds; the configured value is in minutes
                    if (MEPAppConfig.getConfigDataBean() != null && MEPAppConfig.getConfigDataBean().getMax_shcedule_meet_mins() != null) {
                        // A configured value that does not parse is ignored and the 240-minute
                        // default stays. Example: "90" gives 90 * 60 * 1000 = 5,400,000 ms.
                        int maxlimitMins = 0;
                        try {
                            maxlimitMins = Integer.parseInt(MEPAppConfig.getConfigDataBean().getMax_shcedule_meet_mins());
                            // The product is an int that is widened only on assignment, so it is
                            // exact for values up to 35,791 minutes.
                            end_time_limit_on_duration = maxlimitMins * 60 * 1000;
                        } catch (NumberFormatException ex) {
                        }
                    }
                    // The test is strictly greater, so a meeting exactly as long as the limit is
                    // accepted.
                    if (endDate.getTime() - startDate.getTime() > end_time_limit_on_duration) {
                        // Converts the limit to hours for the message: 14,400,000 / 3,600,000 =
                        // 4.0 is shown as "4.0", and 90 minutes is shown as "1.5".
                        double end_time_duration = end_time_limit_on_duration / (double) (60 * 60 * 1000);
                        showWarning(MEPAppConfig.getContext().getResources().getString(R.string.max_call_duration_can_be_only_x_hours, String.format("%.1f", end_time_duration)));
                        return;

                    }

                }
                // When the participant load has not yet produced an adapter, nothing is sent and
                // no message is shown.
                if (participantAdapter != null) {
                    // The "isCustomerBinder" argument becomes the value of the Customer_Meet tag;
                    // missing arguments count as false.
                    boolean isCustomerBinder = (getArguments() != null && getArguments().getBoolean("isCustomerBinder"));
                    scheduleMeeting(meetingName, agendaInput.getText().toString(), startTime, endTime, isCustomerBinder);
                }
            } else {
                showWarning(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_CNT3));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the given text in a dialog with the warning title and a single button that dismisses
     * it; every validation failure in submitSchedule goes through here.
     */
    public final void showWarning(String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(MEPAppConfig.getContext().getResources().getString(R.string.DLG_WARN_TXT));
        builder.autoDismiss(false);
        builder.content(message);
        builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.LGN_DLOG_BTN1));
        builder.callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();

            }


        });
        builder.show();

    }

    /**
     * Enforces the participant rules first, then sends the create request and chains each
     * follow-up request from the previous callback. The progress dialog is shown before the first
     * request and dismissed at the end of every branch.
     */
    public final void scheduleMeeting(String meetingName, String agenda, String start_time, String end_time, boolean isCustomerBinder) {
        // An empty participant list stops here with a "select at least one contact" dialog, before
        // any request is sent.
        if (participantAdapter != null && participantAdapter.getCount() < 1) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.autoDismiss(false);
            builder.content(MEPAppConfig.getContext().getResources().getString(R.string.select_at_least_one_contact));
            builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.LGN_DLOG_BTN1));
            builder.callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    super.onPositive(dialog);
                    dialog.dismiss();
                }


            });
            builder.show();
            return;
        }
        // When the ACLFUN63 preference is on, at least one participant must have the role name
        // "Customer", compared ignoring case; the loop stops at the first match.
        if (participantAdapter != null && PreferenceManager.getACLFUN63(getContext())) {
            boolean isCutomerPresent = false;
            for (int i = 0; i < participantAdapter.getCount(); i++) {
                String role_name = participantAdapter.getItem(i).getRole_name();
                if ("Customer".equalsIgnoreCase(role_name)) {
                    isCutomerPresent = true;
                    break;
                }
            }
            if (!isCutomerPresent) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                builder.autoDismiss(false);
                builder.content(MEPAppConfig.getContext().getResources().getString(R.string.select_at_least_one_customer));
                builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.LGN_DLOG_BTN1));
                builder.callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                    }


                });
                builder.show();
                return;
            }

        }
        // Shown here and dismissed by whichever callback ends the chain, or by the catch block
        // below if building the request throws.
        progressDialog12.show();
        try {
            // Both times are parsed again from the display strings, this time with getLongCalDate.
            long startTimeMills = DateAndTime.getLongCalDate(start_time);
            long endTimeMills = DateAndTime.getLongCalDate(end_time);
            Date endDate = new Date(endTimeMills);
            // Daily repeat rule keyed to the start's weekday and ending at the end time, in the
            // form FREQ=DAILY;WKST=SU;BYDAY=<day>;UNTIL=<end>; it is used only for the on-device
            // calendar entry.
            String iCalDailyRepeatRule = "FREQ=DAILY;WKST=SU;BYDAY=" + DateAndTime.getDayOfWeekInRRule(startTimeMills) +
                    ";UNTIL=" + DateAndTime.iso8601FormatForRRULR.format(endDate);

            // The signed-in profile is the host of the call.
            ScheduleCallRequest.HostBean hostBean = new ScheduleCallRequest.HostBean();
            hostBean.setUnique_id(myProfile.getUniqueId());
            List<ScheduleCallRequest.TagsBean> tagsBeanList = new ArrayList<>();
            ScheduleCallRequest.TagsBean tagsBean = new ScheduleCallRequest.TagsBean();
            // A single tag records whether the call belongs to a customer binder.
            tagsBean.setName("Customer_Meet");
            tagsBean.setValue(isCustomerBinder);
            tagsBeanList.add(tagsBean);
            ScheduleCallRequest scheduleCallRequest = new ScheduleCallRequest();
            scheduleCallRequest.setName(meetingName);
            scheduleCallRequest.setAgenda(agenda);
            // Lets participants join up to 30 minutes before the start.
            scheduleCallRequest.setJoin_before_minutes(30);
            scheduleCallRequest.setStarts(DateAndTime.toServerFormat(startTimeMills));
            scheduleCallRequest.setEnds(DateAndTime.toServerFormat(endTimeMills));

            scheduleCallRequest.setHost(hostBean);
            scheduleCallRequest.setTags(tagsBeanList);

            // The request is asynchronous; every later step of scheduling happens inside these
            // callbacks on the main thread.
            Call<ScheduleCallResponse> scheduleCallResponseCall = scheduleApi.scheduleCall(scheduleCallRequest);
            scheduleCallResponseCall.enqueue(new AppFailureCallback<ScheduleCallResponse>() {
                @Override
                public void onFailure(Call<ScheduleCallResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    progressDialog12.dismiss();
                }

                @Override
                public void onResponse(Call<ScheduleCallResponse> call, Response<ScheduleCallResponse> response) {
                    super.onResponse(call, response);
                    ScheduleCallResponse scheduleCallResponse = response.body();
                    // A null body or a non-success result skips everything below and only closes
                    // the progress dialog, leaving the form open.
                    if (scheduleCallResponse != null && scheduleCallResponse.isResponseSuccess()) {

                        // The session key identifies the new call in every later request and in
                        // the audit entry.
                        String scheduleId = scheduleCallResponse.getData().getSession_key();

                        // The device calendar entry is created only after the server has confirmed
                        // the call; its result is kept in meetingType for MeetInfoTask.
                        meetingType = GoogleCalendarEntryUtility.MakeNewCalendarEntry(ScheduleMeetFragment2.this.getActivity().getApplicationContext(),
                                meetingName, agenda, startTimeMills, endTimeMills, true, true,
                                1, iCalDailyRepeatRule, Boolean.TRUE, 0L);


                        // Participant ids are gathered in adapter order.
                        List<String> userIds = new ArrayList<String>();

                        // With rows present, they are first added to the call; otherwise the meet
                        // info is fetched directly in the else branch.
                        if (participantAdapter != null && participantAdapter.getCount() >= 1) {
                            for (int i = 0; i < participantAdapter.getCount(); i++) {
                                EmployeeModel employeeModel = participantAdapter.getItem(i);
                                String emp_unique_id = employeeModel.getUnique_id();
                                userIds.add(emp_unique_id);
                            }


                            // Each participant id is wrapped in a user entry, and the request
                            // carries the same session key and host as the call just created.
                            ScheduleCallAddParticipantsRequest scheduleCallAddParticipantsRequest = new ScheduleCallAddParticipantsRequest();
                            scheduleCallAddParticipantsRequest.setSession_key(scheduleId);
                            List<ScheduleCallAddParticipantsRequest.UsersBean> users = new ArrayList<>();
                            for (String employeeId : userIds) {
                                ScheduleCallAddParticipantsRequest.UserBean userBean = new ScheduleCallAddParticipantsRequest.UserBean();
                                ScheduleCallAddParticipantsRequest.UsersBean usersBean = new ScheduleCallAddParticipantsRequest.UsersBean();

                                userBean.setUnique_id(employeeId);
                                usersBean.setUser(userBean);
                                users.add(usersBean);

                            }

                            scheduleCallAddParticipantsRequest.setUsers(users);
                            ScheduleCallAddParticipantsRequest.HostBean hostBean = new ScheduleCallAddParticipantsRequest.HostBean();
                            hostBean.setUnique_id(myProfile.getUniqueId());
                            scheduleCallAddParticipantsRequest.setHost(hostBean);
                            Call<BaseResponse> addParticipantResultCall = scheduleApi.addParticipantsToScheduledCall(scheduleCallAddParticipantsRequest);
                            addParticipantResultCall.enqueue(new AppFailureCallback<BaseResponse>() {
                                @Override
                                public void onFailure(Call<BaseResponse> call, Throwable t) {
                                    super.onFailure(call, t);
                                    progressDialog12.dismiss();
                                }

                                @Override
                                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                    super.onResponse(call, response);
                                    BaseResponse baseResponse = response.body();
                                    // Whether or not adding participants succeeds, the next step
                                    // fetches the meet info by the same session key; the two
                                    // branches differ only in how they treat that reply.
                                    if (baseResponse != null && baseResponse.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {

                                        Call<ScheduleMeetInfo> call1 = scheduleApi.getMeetInfoById(scheduleId);
                                        call1.enqueue(new AppFailureCallback<ScheduleMeetInfo>() {
                                            @Override
                                            public void onFailure(Call<ScheduleMeetInfo> call, Throwable t) {
                                                super.onFailure(call, t);
                                                progressDialog12.dismiss();
                                            }

                                            @Override
                                            public void onResponse(Call<ScheduleMeetInfo> call, Response<ScheduleMeetInfo> response) {
                                                super.onResponse(call, response);
                                                // Dismissed before MeetInfoTask starts, and that
                                                // task shows it again in its own onPreExecute.
                                                progressDialog12.dismiss();
                                                // A non-2xx HTTP reply only shows a short toast and
                                                // leaves the form open.
                                                if (response.isSuccessful()) {
                                                    ScheduleMeetInfo scheduleMeetInfo = response.body();
                                                    // Success hands the info to MeetInfoTask, which
                                                    // saves it, audits it and closes the screen.
                                                    if (scheduleMeetInfo.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                                                        new MeetInfoTask(scheduleMeetInfo).execute();
                                                    } else if (scheduleMeetInfo.getCode().equalsIgnoreCase("RESPONSE_FAIL") || scheduleMeetInfo.getCode().equalsIgnoreCase("SESSION_EXPIRE")) {
                                                        final MaterialDialog.Builder builder = new MaterialDialog.Builder(ScheduleMeetFragment2.this.getActivity());
                                                        builder.title(MEPAppConfig.getContext().getResources().getString(R.string.DLG_WARN_TXT));
                                                        builder.autoDismiss(false);
                                                        builder.cancelable(false);
                                                        builder.canceledOnTouchOutside(false);
                                                        builder.content(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_CNT));
                                                        builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_BTN));
                                                        builder.callback(new MaterialDialog.ButtonCallback() {
                                                            @Override
                                                            public void onPositive(MaterialDialog dialog) {
                                                                super.onPositive(dialog);
                                                                dialog.dismiss();
                                                                // The dialog closes first, then the service is
                                                                // enqueued with an empty intent.
                                                                SessionExpiredService.enqueue(ScheduleMeetFragment2.this.getActivity(), new Intent());

                                                            }


                                                        });
                                                        builder.show();
                                                    }
                                                } else {
                                                    Toast.makeText(ScheduleMeetFragment2.this.getContext(), "Get meet info failed.", Toast.LENGTH_SHORT).show();
                                                }
                                            }


                                        });

                                    } else {

                                        // Reached when the add-participant reply has no body or a
                                        // code other than RESPONSE_SUCCESS; the call already
                                        // exists, so its info is still fetched.
                                        Call<ScheduleMeetInfo> call1 = scheduleApi.getMeetInfoById(scheduleId);
                                        call1.enqueue(new AppFailureCallback<ScheduleMeetInfo>() {
                                            @Override
                                            public void onFailure(Call<ScheduleMeetInfo> call, Throwable t) {
                                                super.onFailure(call, t);
                                                progressDialog12.dismiss();

                                            }

                                            @Override
                                            public void onResponse(Call<ScheduleMeetInfo> call, Response<ScheduleMeetInfo> response) {
                                                super.onResponse(call, response);
                                                ScheduleMeetInfo scheduleMeetInfo = response.body();
                                                // A null body skips both outcomes and only reaches
                                                // the dismissal below.
                                                if (scheduleMeetInfo != null) {
                                                    if (scheduleMeetInfo.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                                                        new MeetInfoTask(scheduleMeetInfo).execute();
                                                    } else if (scheduleMeetInfo.getCode().equalsIgnoreCase("RESPONSE_FAIL") || scheduleMeetInfo.getCode().equalsIgnoreCase("SESSION_EXPIRE")) {
                                                        final MaterialDialog.Builder builder = new MaterialDialog.Builder(ScheduleMeetFragment2.this.getActivity());
                                                        builder.title(MEPAppConfig.getContext().getResources().getString(R.string.DLG_WARN_TXT));
                                                        builder.autoDismiss(false);
                                                        builder.cancelable(false);
                                                        builder.canceledOnTouchOutside(false);
                                                        builder.content(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_CNT));
                                                        builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_BTN));
                                                        builder.callback(new MaterialDialog.ButtonCallback() {
                                                            @Override
                                                            public void onPositive(MaterialDialog dialog) {
                                                                super.onPositive(dialog);
                                                                dialog.dismiss();
                                                                SessionExpiredService.enqueue(ScheduleMeetFragment2.this.getActivity(), new Intent());

                                                            }


                                                        });
                                                        builder.show();
                                                    }
                                                }
                                                // Runs after every outcome of this reply; if
                                                // MeetInfoTask was started, it shows the dialog
                                                // again itself.
                                                progressDialog12.dismiss();

                                            }
                                        });

                                    }
                                }
                            });

                        } else {
                            // Path taken when there are no participant rows to add.
                            Call<ScheduleMeetInfo> call1 = scheduleApi.getMeetInfoById(scheduleId);
                            call1.enqueue(new AppFailureCallback<ScheduleMeetInfo>() {
                                @Override
                                public void onFailure(Call<ScheduleMeetInfo> call, Throwable t) {
                                    super.onFailure(call, t);
                                    progressDialog12.dismiss();
                                }

                                @Override
                                public void onResponse(Call<ScheduleMeetInfo> call, Response<ScheduleMeetInfo> response) {
                                    super.onResponse(call, response);
                                    ScheduleMeetInfo scheduleMeetInfo = response.body();
                                    if (scheduleMeetInfo != null) {
                                        if (scheduleMeetInfo.getCode().equalsIgnoreCase("RESPONSE_SUCCESS")) {
                                            new MeetInfoTask(scheduleMeetInfo).execute();
                                        } else if (scheduleMeetInfo.getCode().equalsIgnoreCase("RESPONSE_FAIL") || scheduleMeetInfo.getCode().equalsIgnoreCase("SESSION_EXPIRE")) {
                                            final MaterialDialog.Builder builder = new MaterialDialog.Builder(ScheduleMeetFragment2.this.getActivity());
                                            builder.title(MEPAppConfig.getContext().getResources().getString(R.string.DLG_WARN_TXT));
                                            builder.autoDismiss(false);
                                            builder.cancelable(false);
                                            builder.canceledOnTouchOutside(false);
                                            builder.content(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_CNT));
                                            builder.positiveText(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_BTN));
                                            builder.callback(new MaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onPositive(MaterialDialog dialog) {
                                                    super.onPositive(dialog);
                                                    dialog.dismiss();
                                                    SessionExpiredService.enqueue(ScheduleMeetFragment2.this.getActivity(), new Intent());

                                                }


                                            });
                                            builder.show();
                                        }
                                    }
                                    // Closes the progress dialog whatever the reply contained.
                                    progressDialog12.dismiss();

                                }
                            });
                        }

                    } else {
                        // The create call was not confirmed, so no calendar entry, participants or
                        // local save follow.
                        progressDialog12.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            // Covers failures while building the request, such as parsing the times, so the
            // progress dialog does not stay up.
            progressDialog12.dismiss();
            e.printStackTrace();
        }

    }


    /**
     * Closes the keyboard and leaves the screen via popOrFinish without sending anything.
     */
    public final void dismissForm() {
        if (agendaInput != null) {
            inputMethodManager.hideSoftInputFromWindow(agendaInput.getWindowToken(), 0);
        }

        popOrFinish(getFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns the whole selection, which replaces addedContacts rather than adding
        // to it; the participant list is then reloaded from those ids.
        if (requestCode == SELECT_CONTACT && resultCode == Activity.RESULT_OK) {
            addedContacts = data.getStringArrayListExtra("selectedContacts");
            loadEmployees();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: Cancel leaves, Create submits, and the clear icon empties the
        // name field.
        int id = v.getId();
        if (id == R.id.btn_left) {
            dismissForm();
        } else if (id == R.id.btn_right) {
            submitSchedule();
        } else if (id == R.id.clear_button_iv) {
            if (nameInput != null) {
                nameInput.setText("");
            }
        }
    }

    /**
     * Opens a date picker set to the current end, with the start as its minimum, and then a time
     * picker; the chosen moment is written to endTimeView and the start is left as it is.
     */
    public void pickEndDateTime() {
        // Both bounds are parsed from the displayed text, so they reflect whatever the pickers
        // last wrote.
        final Date start = new Date(DateAndTime.getLongCalDate(startTimeView.getText().toString()));

        final Date end = new Date(DateAndTime.getLongCalDate(endTimeView.getText().toString()));
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(end);

        DatePickerDialog datePickerFragment = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // Setting year, month and day keeps the hour and minute of the current end
                        // until the time picker replaces them.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        final TimePickerDialog timePickerDialog =
                                TimePickerDialog.newInstance(
                                        new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(
                                                    TimePickerDialog view,
                                                    int hourOfDay,
                                                    int minute,
                                                    int second) {
                                                // Seconds and milliseconds keep the values parsed
                                                // from the end text.
                                                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                calendar.set(Calendar.MINUTE, minute);
                                                endTimeView.setText(DateAndTime.getScheduleDateTimeFormat(calendar.getTimeInMillis()));
                                            }
                                        },
                                        calendar.get(Calendar.HOUR_OF_DAY),
                                        calendar.get(Calendar.MINUTE)
                                , false);
                        timePickerDialog.setTimeInterval(1, 1);
                        Calendar startTimeCalendar = Calendar.getInstance();
                        startTimeCalendar.setTimeInMillis(start.getTime());
                        // When the chosen end day equals the start day, the start's hour, minute
                        // and second are passed to the time picker; on any other day all three are
                        // 0.
                        boolean isEndTimeOnSameDayWithStartTime = DateFormatUtil.isSameDay(start.getTime(), calendar.getTimeInMillis());
                        if (isEndTimeOnSameDayWithStartTime) {
                            timePickerDialog.setMinTime(startTimeCalendar.get(Calendar.HOUR_OF_DAY),
                                    startTimeCalendar.get(Calendar.MINUTE), startTimeCalendar.get(Calendar.SECOND));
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


        Calendar pick1 = Calendar.getInstance();
        pick1.setTimeInMillis(start.getTime());
        // The start moment is passed as the date picker's minimum.
        datePickerFragment.setMinDate(pick1);

        datePickerFragment.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Opens a date picker, starting from today, at the current start's day, then a time picker.
     * Picking a time rewrites both start and end, with the end set to start plus
     * defaultDurationMins, so any custom end is replaced.
     */
    public void pickStartDateTime() {

        final Calendar currentDate = Calendar.getInstance();
        final Calendar date = Calendar.getInstance();
        // The Calendar is seeded from the displayed start so the pickers open on it.
        date.setTime(new Date(DateAndTime.getLongCalDate(startTimeView.getText().toString())));
        DatePickerDialog datePickerFragment = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, final int year, final int monthOfYear,
                                  final int dayOfMonth) {

                date.set(year, monthOfYear, dayOfMonth);
                //TimePicker
                final TimePickerDialog timePickerDialog =
                        TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                date.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                date.set(Calendar.MINUTE, minute);
                                startTimeView.setText(DateAndTime.getScheduleDateTimeFormat(date.getTimeInMillis()));
                                // The same Calendar is advanced, so after this line it holds the
                                // end; e.g. a 14:30 start yields a 15:30 end.
                                date.add(Calendar.MINUTE, defaultDurationMins);
                                endTimeView.setText(DateAndTime.getScheduleDateTimeFormat(date.getTimeInMillis()));
                            }
                        }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), false);
                timePickerDialog.setTimeInterval(1, 1);
                Calendar now = Calendar.getInstance();
                // For today, the current hour, minute and second are passed to the time picker;
                // for later days all three are 0.
                if (DateUtils.isToday(date.getTimeInMillis())) {
                    timePickerDialog.setMinTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
                } else {
                    timePickerDialog.setMinTime(0, 0, 0);
                }
                timePickerDialog.show(getActivity().getSupportFragmentManager(), "Timepickerdialog");
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));
        // The minimum is the moment this picker was opened, captured in currentDate above.
        datePickerFragment.setMinDate(currentDate);
        datePickerFragment.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");

    }

    /**
     * Resolves addedContacts into rows off the main thread and binds them on the main thread, with
     * the shared progress dialog shown for the whole load.
     */
    public final void loadEmployees() {
        new AsyncTask<Void, Void, List<EmployeeModel>>() {
            @Override
            public List<EmployeeModel> doInBackground(Void... voids) {
                // An empty id list returns an empty list without a lookup, which still replaces
                // the adapter with an empty one.
                if (addedContacts.size() > 0) {
                    return employeeLoader.fetchEmployeesByIds(addedContacts, getActivity().getApplication());
                }
                return new ArrayList<>();
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog12.show();
            }

            @Override
            public void onPostExecute(List<EmployeeModel> list) {
                // A null result leaves the previous adapter in place; the dialog is dismissed
                // either way.
                if (list != null) {
                    populateParticipants(list);
                }
                progressDialog12.dismiss();
            }
        }.execute(null, null, null);
    }

    /**
     * Builds a list dialog from popItems and acts on the chosen item id: 1101 opens the
     * participant's profile, and 1102 removes that row from the adapter.
     */
    public final void showParticipantOptions(SparseIntArray popItems, final EmployeeModel employeeModel, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
        ArrayAdapter adapter = AndroidUtils.createArrayAdapter(getActivity(), popItems);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch ((int) adapter.getItemId(which)) {
                    case 1101:
                        Intent intent = new Intent(getActivity(), MEPEmptyFragmentActivity.class);
                        intent.putExtra("view", "profile");
                        // The target activity receives the screen name in the "view" extra and the
                        // participant's id in "uniqueid".
                        intent.putExtra("uniqueid", employeeModel.getUnique_id());
                        startActivity(intent);
                        break;
                    case 1102:
                        if (participantAdapter != null) {
                            // Only the adapter changes; addedContacts keeps the id, while the
                            // invite row builds the picker's preselection from the adapter.
                            participantAdapter.remove(employeeModel);
                        }
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Adds the red required marker to the topic, time and participant labels; nothing happens for
     * a null container.
     */
    public final void markRequiredLabels(View container) {
        if (container == null) {
            return;
        }
        TextView topicLab = (TextView) container.findViewById(R.id.call_topic_tv);
        TextView timeLab = (TextView) container.findViewById(R.id.call_time_tv);
        TextView participantLab = (TextView) container.findViewById(R.id.call_participant_tv);

        // A null result means the label was empty, so that label keeps its original text.
        SpannableStringBuilder spannableString = buildRequiredLabel(topicLab.getText().toString());
        if (spannableString != null)
            topicLab.setText(spannableString);
        spannableString = buildRequiredLabel(timeLab.getText().toString());
        if (spannableString != null)
            timeLab.setText(spannableString);
        spannableString = buildRequiredLabel(participantLab.getText().toString());
        if (spannableString != null)
            participantLab.setText(spannableString);
    }

    // Appends a red " *" marker to a required field's label
    public static SpannableStringBuilder buildRequiredLabel(String val) {
        // Empty input returns null, and callers then leave the label untouched.
        if (StringUtils.isEmpty(val))
            return null;

        String label = AccountTextFormatter.format(val, " *");
        SpannableStringBuilder spannableString = new SpannableStringBuilder(label);
        // The span covers the two characters right after the original text, e.g. indexes 5 to 7
        // for "Topic". Being exclusive-inclusive, it also colours any text later appended at the
        // end.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), val.length(), val.length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * Handed to EmployeeAdapter2 for each row; when a row's action is triggered, it builds a
     * two-item popup and passes it to showParticipantOptions.
     */
    public class ParticipantMenuCallback {
        public void onParticipantAction(EmployeeModel employeeModel, int position) {

            SparseIntArray popupItems = new SparseIntArray();
            // These keys, 1102 for removal and 1101 for the profile, are the same ones that
            // showParticipantOptions switches on.
            popupItems.put(1102, R.string.BNS_DLOG_ITM3);
            popupItems.put(1101, R.string.profile);


            ScheduleMeetFragment2.this.showParticipantOptions(popupItems, employeeModel, position);
        }
    }

    /**
     * Runs once the server has returned the meet info: it saves the info off the main thread, then
     * posts an audit entry, shows a toast and closes the form on the main thread.
     */
    public class MeetInfoTask extends AsyncTask<Void, Void, Integer> {

        public final ScheduleMeetInfo meetInfo;

        public MeetInfoTask(ScheduleMeetInfo meetInfo) {
            this.meetInfo = meetInfo;
        }

        @Override
        public Integer doInBackground(Void... voids) {
            try {
                // Any exception while saving is printed, and the return value stays the same.
                meetingSaver.saveSchedule(meetInfo.getData(), meetingType, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both paths return R0000, so onPostExecute always takes the audit and toast branch.
            return ReturnCode.R0000;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog12.show();
        }

        @Override
        public void onPostExecute(Integer res) {
            if (ReturnCode.R0000 == res) {

                // Participant ids are read from the adapter as it stands when the task finishes.
                ArrayList<String> identifiers = new ArrayList<>();
                for (int i = 0; i < participantAdapter.getCount(); i++) {
                    EmployeeModel employeeModel = participantAdapter.getItem(i);
                    String emp_unique_id = employeeModel.getUnique_id();
                    identifiers.add(emp_unique_id);

                }

                if (meetInfo != null && meetInfo.getData() != null) {
                    // The audit entry carries the topic, the session key, a text built from "Call
                    // ID:" and the session key, and the participant ids.
                    AuditUtil.postLogAudit("SCHEDULE_CALL_CREATED", AuditUtil.getAuditBody(meetInfo.getData().getTopic(),
                            meetInfo.getData().getSession_key(),
                            new StringBuilder("Call ID:").append(meetInfo.getData().getSession_key()).toString(),
                            identifiers));

                }


                Toast.makeText(getContext(), "Meeting Scheduled", Toast.LENGTH_SHORT).show();
            }

            // The form closes regardless of the result, and the progress dialog is dismissed after
            // that.
            popOrFinish(getFragmentManager());
            progressDialog12.dismiss();
        }

        @Override
        public void onCancelled() {

        }
    }


    /**
     * Opens the contact picker preselected with the current participants and tells it whether
     * customers may be added.
     */
    public class InviteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (agendaInput != null) {
                inputMethodManager.hideSoftInputFromWindow(agendaInput.getWindowToken(), 0);

            }
            ArrayList<String> selectedIds = new ArrayList<>();
            boolean isCustomerChecked = false;
            for (int i = 0; i < participantAdapter.getCount(); i++) {
                EmployeeModel employeeModel = participantAdapter.getItem(i);
                if (employeeModel != null) {
                    selectedIds.add(participantAdapter.getItem(i).getUnique_id());
                    String role_nam = employeeModel.getRole_name();
                    if ("Customer".equalsIgnoreCase(role_nam)) {
                        isCustomerChecked = true;
                    }
                }
            }


            // canAddCustomer is false when the signed-in user is a customer; otherwise it is true
            // when no Customer is in the list, or when the ACL-FUN-64 config allows another one.
            boolean canAddCustomer = !MyProfileUtil.isCustomer() && (!isCustomerChecked || PreferenceManager.getACLFUNConfig(getActivity(), "ACL-FUN-64"));
            Bundle args = new Bundle();
            args.putStringArrayList("selectedIds", new ArrayList<String>(selectedIds));
            // The picker is always opened in update mode.
            args.putBoolean("isUpdate", true);
            args.putBoolean("canAddCustomer", canAddCustomer);
            // The result comes back to onActivityResult under SELECT_CONTACT.
            MepNavigator.navigatorToActivityForResult(ScheduleMeetFragment2.this, args, "select_contact", SELECT_CONTACT);
        }

    }

    /**
     * Hides the keyboard using the clicked row's window token, then opens the end date and time
     * pickers.
     */
    public class EndTimeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            getActivity().getApplicationContext();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                    android.content.Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            ScheduleMeetFragment2.this.pickEndDateTime();

        }

    }

    /**
     * Hides the keyboard using the clicked row's window token, then opens the start pickers, which
     * also reset the end.
     */
    public class StartTimeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            getActivity().getApplicationContext();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                    android.content.Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            ScheduleMeetFragment2.this.pickStartDateTime();
        }
    }
}
