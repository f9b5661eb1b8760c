/*
 * Drives the screen for scheduling a new meet: a title, an agenda, start and end times, an
 * optional repeat rule, two switches and a list of attendees. onCreate reads the arguments, builds
 * the presenter and the invite helper, and, when scheduleType is 1, turns the passed invitees into
 * ContactListItems. The presenter then calls back through updateUI, which fills the views from
 * mMeetInfo. Pickers and the repeat screens write back into mMeetInfo and repeatEntity. On
 * Schedule, collectMeetInfo copies the inputs into mMeetInfo, the dates are validated, and the
 * presenter receives the result, later calling addToCalendar and the success or failure hooks.
 */
package com.belrazo.binder.ui.calendar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.IcalFactory;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.widget.BrandingSwitch;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.CalendarUtils;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.BinderMemberVO;
import com.belrazo.binder.ui.vo.BizGroupMemberVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.GoogleContact;
import com.belrazo.binder.ui.vo.LocalContact;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.vo.UserContactVO;
import com.belrazo.binder.ui.vo.UserTeamVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.calendar.RepeatEndFragment;
import com.belrazo.calendar.RepeatFragment;
import com.belrazo.calendar.ScheduleMeetPresenterImpl;
import com.belrazo.export.AppConstants;
import com.belrazo.feed.ContactListItem;
import com.belrazo.util.Log;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import icepick.State;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import eventbus.EventBusHelper;

import org.parceler.Parcels;

import bundles.BundleBuilder;

public class ScheduleMeetFragment extends MXFragment implements SimpleBarConfigurationFactory, View.OnClickListener,
        ScheduleMeetView, InviteMembersHelper.ClickEventListener {
    /**
     * Log tag used by every Log call in this class.
     */
    private static final String TAG3 = ScheduleMeetFragment.class.getSimpleName();
    /**
     * Stays 0 unless the arguments carry "schedule_type"; the value 1 is the only one that loads
     * invitees in onCreate and passes the binder and memberList to the presenter.
     */
    private int scheduleType = 0;
    private ScheduleMeetPresenter presenter;

    // Input
    @State
    public MeetInfo mMeetInfo;
    /**
     * Current recurrence choice; onCreate replaces the null with a never-repeating entity, and the
     * repeat screens replace it again on RESULT_OK.
     */
    public RepeatEntity repeatEntity = null;
    public LinearLayout membersLayout;
    /**
     * Created in onCreate and given its container in onViewCreated, so onCreate must run first or
     * setContainer would hit null.
     */
    public InviteMembersHelper inviteMembersHelper;
    /**
     * ContactListItems built from the invitee arguments; populateMeet hands the whole list to the
     * helper each time the UI is refreshed.
     */
    public List attendeeItems = new ArrayList<>();
    /**
     * BinderMembers taken from the invitees, excluding the current user unless the member is a
     * team; sent to the presenter only when scheduleType is 1.
     */
    public List memberList = new ArrayList<>();

    // Views
    private EditText titleEdit;
    private EditText agendaEdit;
    private RelativeLayout startTimeLayout;
    private TextView startTimeText;
    private RelativeLayout endTimeLayout;
    private TextView endTimeText;
    private RelativeLayout repeatLayout;
    private TextView repeatText;
    private RelativeLayout endRepeatLayout;
    private TextView endRepeatText;
    private BrandingSwitch addToCalendarSwitch;
    private BrandingSwitch autoRecordSwitch;

    /**
     * Kept by addToCalendar so that onRequestPermissionsResult can retry with the same binder;
     * cleared in onDestroy.
     */
    private UserBinder binder;
    /**
     * Name last passed to updateUI; collectMeetInfo uses it to build a default topic when the
     * title field is left empty.
     */
    private String pendingTitle = "";

    /**
     * Action bar with a Cancel text on the left and a Schedule text on the right; onClick maps
     * btn_left_text to onClose and btn_right_text to submitSchedule.
     */
    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean newInstance) {
        return new SimpleBarConfiguration() {

            @Override
            public void configure(ActionBarView view) {
                view.setTitle(R.string.Meet);
                view.showLeftText(R.string.Cancel);
                view.showRightPlainText(R.string.Schedule);
            }

        };
    }

    /**
     * Ignored until onViewCreated has bound titleEdit, so the presenter can call it early without
     * a crash.
     */
    private void setTitle(String text) {
        Log.i(TAG3, "setMeetName");
        if (titleEdit != null) {
            titleEdit.setText(text);
        }
    }

    /**
     * Takes the "input_topic" argument when it is non-empty; otherwise formats the meet name into
     * the default string. For example, with no input_topic and meetName "Design", the result is
     * R.string._Meet filled with "Design".
     */
    public String buildMeetTitle(String meetName) {
        String name = getInputTopic();
        if (TextUtils.isEmpty(name)) {
            name = defaultTitle(meetName);
        }
        return name;
    }

    private void setStartTimeText(long dateLong) {
        Log.i(TAG3, "setMeetStartTimes");
        if (startTimeText != null) {
            // The flags request date and time with an abbreviated month and a 12-hour clock, so
            // the label reads something like "Mar 5, 2:30 PM", depending on locale.
            String startTime = DateUtils.formatDateTime(getActivity(), dateLong,
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_12HOUR
                            | DateUtils.FORMAT_ABBREV_MONTH);
            startTimeText.setText(startTime);
        }
    }

    private void setEndTimeText(long dateLong) {
        Log.i(TAG3, "setMeetEndTimes");
        if (endTimeText != null) {
            String endTime = DateUtils.formatDateTime(getActivity(), dateLong,
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_12HOUR
                            | DateUtils.FORMAT_ABBREV_MONTH);
            endTimeText.setText(endTime);
        }
    }

    /**
     * Opens the date picker on the current start date and blocks days before today. The Calendar
     * passed in is shared with the listener, which writes the chosen date and then the chosen time
     * into it.
     */
    public void showStartDatePicker() {
        Calendar current = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mMeetInfo.getStartTime());

        DatePickerDialog dialog;
        dialog = DatePickerDialog
                .newInstance(new StartDateSetListener(this, calendar), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is now, so no earlier day can be chosen; earlier times on today are still
        // caught in submitSchedule.
        dialog.setMinDate(current);
        dialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Opens the date picker on the current end date. The listener gets its own Calendar, so a
     * choice here never changes the start date.
     */
    public void showEndDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mMeetInfo.getEndTime());

        DatePickerDialog dialog;
        dialog = DatePickerDialog.newInstance(new EndDateSetListener(this, calendar), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // A separate Calendar is built from the start date so that the picker's minimum does not
        // share state with the Calendar the listener edits.
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(mMeetInfo.getStartTime().getTime());
        dialog.setMinDate(min);
        dialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    public void setAutoRecordChecked(boolean check) {
        if (autoRecordSwitch != null) {
            autoRecordSwitch.setChecked(check);
        }
    }

    /**
     * Fills the meet name into the R.string._Meet format string.
     */
    private String defaultTitle(String meetName) {
        return ApplicationDelegate.getString(R.string._Meet, meetName);
    }

    /**
     * Parses the stored RRULE into repeatEntity through the iCal provider, then refreshes the
     * repeat labels. Without a factory the existing entity is kept and only the text is refreshed.
     */
    public void updateRepeat(MeetInfo pMeetInfo) {
        if (pMeetInfo == null) {
            return;
        }
        IcalFactory factory = ApplicationDelegate.getInstance().getIcalFactory();
        if (factory != null) {
            // The rule is read from mMeetInfo, so populateMeet must set mMeetInfo before it calls
            // this.
            repeatEntity = factory.getProvider().fromRRule(mMeetInfo.getRRule());
        }
        updateRepeatText();
    }

    public void setAddToCalendarChecked(boolean check) {
        if (addToCalendarSwitch != null) {
            addToCalendarSwitch.setChecked(check);
        }
    }

    private void setAgenda(String text) {
        Log.i(TAG3, "setMeetAgenda");
        if (agendaEdit != null) {
            agendaEdit.setText(text);
        }
    }

    /**
     * Unregisters from the event bus that onCreate registered with, once the state has been saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        EventBusHelper.unregister(this);
    }

    private void onPauseCleanup() {
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseCleanup();
    }

    /**
     * The presenter is told before super so that it drops its view reference while the views still
     * exist.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onViewDestroy();
        }
        super.onDestroyView();
    }

    /**
     * Releases the presenter's resources and the binder kept for the permission retry.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cleanup();
        }
        binder = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_meet_flow_edit, container, false);
        return mRootView;
    }

    /**
     * Binds the views, hides the agenda label and the delete row that this screen does not use,
     * and wires click handling for the time and repeat rows. presenter.onViewCreate comes last
     * because the presenter fills the views through updateUI, which needs every field bound.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_agenda).setVisibility(View.GONE);
        titleEdit = (EditText) view.findViewById(R.id.et_meet_title);
        agendaEdit = (EditText) view.findViewById(R.id.et_meet_agenda);
        agendaEdit.setHint(getString(R.string.Agenda));
        startTimeLayout = (RelativeLayout) view.findViewById(R.id.layout_start_time);
        startTimeLayout.setOnClickListener(this);
        startTimeText = (TextView) view.findViewById(R.id.tv_start_time);
        endTimeLayout = (RelativeLayout) view.findViewById(R.id.layout_end_time);
        endTimeLayout.setOnClickListener(this);
        endTimeText = (TextView) view.findViewById(R.id.tv_end_time);

        repeatLayout = (RelativeLayout) view.findViewById(R.id.layout_repeat);
        repeatLayout.setOnClickListener(this);
        repeatText = (TextView) view.findViewById(R.id.tv_repeat);
        endRepeatLayout = (RelativeLayout) view.findViewById(R.id.layout_end_repeat);
        endRepeatLayout.setOnClickListener(this);
        endRepeatText = (TextView) view.findViewById(R.id.tv_end_repeat);

        view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        addToCalendarSwitch = (BrandingSwitch) view.findViewById(R.id.switch_add_to_calendar);
        autoRecordSwitch = (BrandingSwitch) view.findViewById(R.id.switch_auto_record);
        membersLayout = (LinearLayout) view.findViewById(R.id.layout_members);
        // Needs inviteMembersHelper, which onCreate has already created.
        inviteMembersHelper.setContainer(membersLayout);

        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    /**
     * Reads the arguments, picks a start time that is not in the past, and sets up the presenter
     * and the invite helper before any view exists. Example: with no "schedule_time", scheduleTime
     * stays 0 and becomes the current time; with a time an hour ago, it also becomes the current
     * time; with a time tomorrow, it is kept.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default is no repetition and no end, so updateRepeatText shows "Never" and hides the
        // end-repeat row until a frequency is chosen.
        repeatEntity = new RepeatEntity(RepeatEntity.FREQUENCY_TYPE_NEVER, RepeatEntity.END_TYPE_NEVER);
        if (getArguments() != null) {
            scheduleType = getArguments().getInt("schedule_type");
        }
        long scheduleTime = 0;
        if (getArguments() != null && getArguments().containsKey("schedule_time")) {
            scheduleTime = getArguments().getLong("schedule_time");
        }
        long now = System.currentTimeMillis();
        if (scheduleTime == 0 || scheduleTime < now) { // If the schedule time is earlier than now, use the current time.
            scheduleTime = now;
        }
        // initialize gets the start time now, so the presenter holds it before onViewCreated calls
        // onViewCreate.
        presenter = new ScheduleMeetPresenterImpl();
        presenter.initialize(scheduleTime);
        EventBusHelper.register(this);
        // Only scheduleType 1 reads the invitee arguments; every other value builds an empty
        // helper with mode argument 1 instead of 3.
        if (scheduleType != 1) {
            inviteMembersHelper = new InviteMembersHelper(getActivity(), 1, true, this);
        } else {
            inviteMembersHelper = new InviteMembersHelper(getActivity(), 3, true, this);
            // Each VO type becomes a fresh entity that carries only its object id and item id,
            // wrapped in a ContactListItem; elements of any other type are skipped.
            ArrayList<EntityVO> invitees = Parcels.unwrap(getArguments().getParcelable("invitees"));
            if (invitees != null) {
                for (Object obj : invitees) {
                    if (obj instanceof UserContactVO) {
                        EntityVO vo = (UserContactVO) obj;
                        EntityBase uc = new UserContact();
                        uc.setObjectId(vo.getObjectId());
                        uc.setId(vo.getItemId());
                        attendeeItems.add(new ContactListItem(uc));
                    } else if (obj instanceof BinderMemberVO) {
                        BinderMember testMember = new BinderMember();
                        EntityVO vo = (BinderMemberVO) obj;
                        testMember.setObjectId(vo.getObjectId());
                        testMember.setId(vo.getItemId());
                        // The current user is not listed as an attendee, but team members are
                        // always kept.
                        if (!testMember.isTeam() && testMember.isMyself()) {
                            continue;
                        }
                        memberList.add(testMember);
                        attendeeItems.add(new ContactListItem(testMember));
                    } else if (obj instanceof UserTeamVO) {
                        EntityVO vo = (UserTeamVO) obj;
                        EntityBase team = new UserTeam();
                        team.setObjectId(vo.getObjectId());
                        team.setId(vo.getItemId());
                        attendeeItems.add(new ContactListItem(team));
                    } else if (obj instanceof BizGroupMemberVO) {
                        EntityVO vo = (BizGroupMemberVO) obj;
                        EntityBase groupMember = new BizGroupMember();
                        groupMember.setObjectId(vo.getObjectId());
                        groupMember.setId(vo.getItemId());
                        attendeeItems.add(new ContactListItem(groupMember));
                    }
                }
            }
            // Local and Google contacts are wrapped as they are, without conversion; a null list
            // adds nothing.
            ArrayList<LocalContact> localInvitees = Parcels.unwrap(getArguments().getParcelable("local_invitees"));
            if (localInvitees != null) {
                for (Object obj : localInvitees) {
                    if (obj instanceof LocalContact) {
                        LocalContact contact = (LocalContact) obj;
                        attendeeItems.add(new ContactListItem(contact));
                    }
                }
            }
            ArrayList<GoogleContact> googleInvitees = Parcels.unwrap(getArguments().getParcelable("google_invitees"));
            if (googleInvitees != null) {
                for (Object obj : googleInvitees) {
                    if (obj instanceof GoogleContact) {
                        GoogleContact contact = (GoogleContact) obj;
                        attendeeItems.add(new ContactListItem(contact));
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Routes clicks by view id. Both repeat rows open their screen for a result with the current
     * repeatEntity wrapped under "RepeatEntity"; the answers come back in onActivityResult under
     * the codes 1001 and 1002.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_left_text == id) {
            onClose();
        } else if (R.id.btn_right_text == id) {
            submitSchedule();
        } else if (R.id.layout_start_time == id) {
            showStartDatePicker();
        } else if (R.id.layout_end_time == id) {
            showEndDatePicker();
        } else if (R.id.layout_repeat == id) {
            Bundle args = new Bundle();
            args.putParcelable("RepeatEntity", Parcels.wrap(repeatEntity));
            UIDevice.showAdaptiveUIForResult(getActivity(), this, ScheduleMeetFragment.RESQUEST_REPEAT_CODE,
                    Navigator.getActivity(8), RepeatFragment.class.getName(), args);
        } else if (R.id.layout_end_repeat == id) {
            // The end-repeat screen also receives the start time in milliseconds.
            Bundle args = new Bundle();
            args.putParcelable("RepeatEntity", Parcels.wrap(repeatEntity));
            args.putLong("extra_schedule_meet_start_time", mMeetInfo.getStartTime().getTime());
            UIDevice.showAdaptiveUIForResult(getActivity(), this, ScheduleMeetFragment.RESQUEST_REPEAT_END_CODE,
                    Navigator.getActivity(8), RepeatEndFragment.class.getName(), args);
        }
    }

    /**
     * Hides the keyboard before tearing down the adaptive UI, while titleEdit is still attached.
     */
    @Override
    public void onClose() {
        AndroidUtils.hideSoftKeyboard(getActivity(), titleEdit);
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    /**
     * Both request codes return the updated entity under the same "RepeatEntity" key; they differ
     * only in which label is refreshed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves repeatEntity unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESQUEST_REPEAT_CODE) {
                Bundle bundle = data.getExtras();
                repeatEntity = Parcels.unwrap(bundle.getParcelable("RepeatEntity"));
                updateRepeatText();
            } else if (requestCode == RESQUEST_REPEAT_END_CODE) {
                Bundle bundle = data.getExtras();
                repeatEntity = Parcels.unwrap(bundle.getParcelable("RepeatEntity"));
                updateEndRepeatText();
            }
        }
    }

    /**
     * Shows "Never" and hides the end-repeat row when there is no frequency. Otherwise it shows
     * the frequency description, reveals the row and refreshes its date, since an end date only
     * matters for a repeating meet.
     */
    private void updateRepeatText() {
        if (repeatText == null) {
            return;
        }
        if (repeatEntity != null) {
            String repeat;
            if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_NEVER) {
                repeat = getString(R.string.Never);
                if (endRepeatLayout != null) {
                    endRepeatLayout.setVisibility(View.GONE);
                }
            } else {
                repeat = BinderUtil.getRepeatMeetFrequencyDescription(repeatEntity);
                if (endRepeatLayout != null) {
                    endRepeatLayout.setVisibility(View.VISIBLE);
                }
                updateEndRepeatText();
            }
            repeatText.setText(repeat);
        }
    }

    /**
     * A rule with no end shows "Never". Any other end type shows the end date with the year, such
     * as "Mar 5, 2025", so getEndDate must be non-null in that case.
     */
    private void updateEndRepeatText() {
        if (repeatEntity != null && endRepeatText != null) {
            if (repeatEntity.getEndType() == RepeatEntity.END_TYPE_NEVER) {
                endRepeatText.setText(getString(R.string.Never));
            } else {
                endRepeatText.setText(DateUtils.formatDateTime(getContext(), repeatEntity.getEndDate().getTime(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH));
            }
        }
    }

    /**
     * Copies the form into mMeetInfo just before submission. An empty title falls back first to
     * the input_topic argument and then to the default name built from pendingTitle; the repeat
     * choice is stored back as an RRULE.
     */
    private void collectMeetInfo() {
        if (mMeetInfo == null) {
            Log.w(TAG3, "doneButtonPressed(), <mMeetInfo> cannot be null!");
            return;
        }
        // The EditTexts are read directly, so this may run only after onViewCreated.
        String titleStr = titleEdit.getText().toString();
        if (TextUtils.isEmpty(titleStr)) {
            String text = buildMeetTitle(pendingTitle);
            mMeetInfo.setTopic(text);
        } else {
            mMeetInfo.setTopic(titleStr);
        }
        mMeetInfo.setAgenda(agendaEdit.getText().toString());

        // Without an iCal factory the previous RRULE in mMeetInfo is left as it was.
        IcalFactory factory = ApplicationDelegate.getInstance().getIcalFactory();
        if (factory != null) {
            mMeetInfo.setRRule(factory.getProvider().toRRule(repeatEntity));
        }
        mMeetInfo.setAddToCalendar(addToCalendarSwitch != null && addToCalendarSwitch.isChecked());
        mMeetInfo.setAutoRecord(autoRecordSwitch != null && autoRecordSwitch.isChecked());
    }

    /**
     * Collects the form, then stops quietly, with only a log line, on any date rule that fails.
     * Example: a start at 10:00 with an end at 09:30 on the same day fails the second check; an
     * end equal to the start passes, because before() is strict.
     */
    private void submitSchedule() {
        UIDevice.hideSoftKeyboard(getActivity());

        collectMeetInfo();
        Date now = new Date();
        Date startDate = mMeetInfo.getStartTime();
        Date endDate = mMeetInfo.getEndTime();
        // The start can slip into the past while the form is open, for instance when today was
        // picked with a time that has since gone by.
        if (startDate.before(now)) {
            Log.w(TAG3, "Schedule meet start date is before now.");
            return;
        }
        if (endDate.before(startDate)) {
            Log.w(TAG3, "Schedule meet end date is before start date.");
            return;
        }

        // Checked only when the repeat rule has an end date; a rule without one passes.
        if (repeatEntity != null && repeatEntity.getEndDate() != null && repeatEntity.getEndDate().before(startDate)) {
            Log.w(TAG3, "Schedule meet end repeat date is before start date.");
            return;
        }

        if (presenter != null) {
            List inviteItems = null;
            if (inviteMembersHelper != null) {
                inviteItems = inviteMembersHelper.getItems();
            }
            // Only scheduleType 1 sends the binder from the arguments and memberList; every other
            // type sends nulls for both.
            if (scheduleType == 1) {
                presenter.schedule(mMeetInfo, inviteItems, getUserBinderArgument(), memberList);
            } else {
                presenter.schedule(mMeetInfo, inviteItems, null, null);
            }
        }
    }

    /**
     * Called by the presenter after scheduling succeeds. The binder is stored first so that the
     * permission callback can call this method again with it.
     */
    @Override
    public void addToCalendar(UserBinder userBinder) {
        if (userBinder == null) {
            Log.w(TAG3, "addToCalendar(), <meet> cannot be null!");
            return;
        }
        this.binder = userBinder;
        // When this helper returns true, both calendar permissions are requested with code 112 and
        // the result continues in onRequestPermissionsResult; otherwise the event is written and
        // the screen closes.
        boolean write = AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR);
        if (write) {
            Log.i(TAG3, "Request <WRITE_CALENDAR> permission");
            super.requestPermissions(
                    new String[] { Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR }, 112);
        } else {
            long startTime = userBinder.getScheduledStartTime();
            long endTime = userBinder.getScheduledEndTime();
            // Builds a deep link back to the binder's meet list. For binder id B1 the link is
            // "<appName>://?action=meetlist&boardid=B1".
            String url = String.format("%s://?action=meetlist&boardid=%s", AppConstants.appName, userBinder.getBinderId());
            CalendarUtils.updateEvent(ApplicationDelegate.getContext(), startTime, endTime, userBinder.getName(),
                    userBinder.getAgenda(), url, userBinder.getRRule());
            onClose();
        }
    }

    @Override
    public void onScheduleSuccess() {
        String msg = ApplicationDelegate.getString(R.string.Schedule_Meet_successfully);
        UIDevice.showToastMessage(ApplicationDelegate.getContext(), msg);
    }

    /**
     * A toast is shown only when checkMeetLimitationErrorCode returns false for the code; for
     * codes it accepts, nothing is shown here.
     */
    @Override
    public void onScheduleFailed(int errorCode, String message) {
        if (!UserCapUtil.checkMeetLimitationErrorCode(errorCode)) {
            UIDevice.showToastMessage(ApplicationDelegate.getContext(), message);
        }
    }

    @Override
    public void updateUI(MeetInfo meetInfo, String title) {
        populateMeet(meetInfo, title);
    }

    private void populateMeet(MeetInfo meetInfo, String title) {
        refreshAttendees();
        // meetInfo is read only in this branch, so the presenter's start and end dates are used
        // just once.
        if (mMeetInfo == null) {
            mMeetInfo = new MeetInfo();
            mMeetInfo.setTopic(buildMeetTitle(title));
            mMeetInfo.setStartTime(meetInfo.getStartTime());
            mMeetInfo.setEndTime(meetInfo.getEndTime());
            mMeetInfo.setAddToCalendar(true);
        }

        setTitle(mMeetInfo.getTopic());
        setAgenda(mMeetInfo.getAgenda());
        setStartTimeText(mMeetInfo.getStartTime().getTime());
        setEndTimeText(mMeetInfo.getEndTime().getTime());
        setAutoRecordChecked(mMeetInfo.isAutoRecord());
        setAddToCalendarChecked(mMeetInfo.isAddToCalendar());

        // The repeat rule is parsed only when the recurring-meet flag is on; otherwise the repeat
        // labels keep what onCreate set.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_recurring_meet)) {
            updateRepeat(mMeetInfo);
        }
        // Stored after the views are filled, for collectMeetInfo's fallback title.
        pendingTitle = title;
    }

    /**
     * Sends the full attendee list to the helper each time, with the second argument set to true.
     */
    private void refreshAttendees() {
        inviteMembersHelper.setItems(attendeeItems, true);
    }

    /**
     * Returns null without arguments; otherwise it unwraps the "UserBinderVO" argument and
     * converts it.
     */
    private UserBinder getUserBinderArgument() {
        if (getArguments() == null) {
            return null;
        }
        UserBinderVO vo = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
        return vo.toUserBinder();
    }

    /**
     * Returns null when there are no arguments or no "input_topic" key, which makes buildMeetTitle
     * use the default name.
     */
    private String getInputTopic() {
        if (getArguments() == null) {
            return null;
        }
        return getArguments().getString("input_topic", null);
    }

    /**
     * Opens the invite screen with invite_type 7; new attendees come back through
     * notifyAttendeeItemsAdded.
     */
    @Override
    public void clickOnInvite(View view) {
        Bundle bundle = BundleBuilder.create("invite_type", 7);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3), bundle);
    }

    /**
     * Null or empty lists are ignored, and nothing is added before the helper exists.
     */
    @Override
    public void notifyAttendeeItemsAdded(List items) {
        if (items != null && !items.isEmpty() && inviteMembersHelper != null) {
            inviteMembersHelper.addAttendees(items);
        }
    }

    @Override
    public void notifyAttendeeItemsDeleted(List items) {

    }

    @Override
    public void remove(ContactListItem item) {
    }

    /**
     * Handles only code 112, the one addToCalendar uses, and looks only at the first result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 112) {
            // On a grant, addToCalendar runs again with the binder saved earlier; a denial or an
            // empty result closes the screen without writing the event.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                addToCalendar(binder);
            } else {
                onClose();
            }
        }
    }

    /**
     * Receives the start date and then opens a time picker whose listener writes into the same
     * Calendar. That Calendar therefore holds the chosen date and time, and after the time step it
     * is one hour later.
     */
    private static class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
        private final ScheduleMeetFragment fragment;
        private final Calendar calendar;

        public StartDateSetListener(ScheduleMeetFragment fragment, Calendar calendar) {
            super();
            this.fragment = fragment;
            this.calendar = calendar;
        }

        /**
         * Sets the start from the chosen time, then moves the same Calendar forward one hour for
         * the end, overwriting any end the user had picked before.
         */
        private static class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
            private final StartDateSetListener dateListener;

            public StartTimeSetListener(StartDateSetListener startDateListener) {
                super();
                dateListener = startDateListener;
            }

            /**
             * Example: a date of March 5 with 23:30 gives a start of March 5 23:30; adding one
             * hour rolls the Calendar to March 6 00:30, so the end date changes day as well.
             * Seconds keep whatever the Calendar held.
             */
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                dateListener.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                dateListener.calendar.set(Calendar.MINUTE, minute);
                onStartTimeChanged(dateListener.fragment, dateListener.calendar.getTimeInMillis());
                if (dateListener.fragment.mMeetInfo != null) {
                    dateListener.fragment.mMeetInfo.setStartTime(dateListener.calendar.getTime());
                }

                // The end time follows one hour after the new start time.
                dateListener.calendar.add(Calendar.HOUR_OF_DAY, 1);
                onEndTimeChanged(dateListener.fragment, dateListener.calendar.getTimeInMillis());
                if (dateListener.fragment.mMeetInfo != null) {
                    dateListener.fragment.mMeetInfo.setEndTime(dateListener.calendar.getTime());
                }
            }
        }

        /**
         * Keeps the hour and minute already in the Calendar as the picker's starting time. When
         * the chosen date is today, the current hour, minute and second are passed to p; otherwise
         * zeros are passed.
         */
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            // Only year, month and day change here; the time of day stays until the time picker
            // returns.
            calendar.set(year, monthOfYear, dayOfMonth);
            TimePickerDialog dialog = TimePickerDialog.newInstance(new StartTimeSetListener(this),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);

            dialog.setTimeInterval(1, 5);
            Calendar now = Calendar.getInstance();
            if (DateUtils.isToday(calendar.getTimeInMillis())) {
                dialog.setMinTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
            } else {
                dialog.setMinTime(0,0,0);
            }
            dialog.show(fragment.getActivity().getSupportFragmentManager(), "Timepickerdialog");
        }
    }

    /**
     * Receives the end date and opens a time picker whose listener writes the chosen time into the
     * same Calendar; only the end changes, never the start.
     */
    private static class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
        private final ScheduleMeetFragment fragment;
        private final Calendar calendar;

        public EndDateSetListener(ScheduleMeetFragment fragment, Calendar calendar) {
            super();
            this.fragment = fragment;
            this.calendar = calendar;
        }

        /**
         * Sets the end hour and minute on the chosen date and stores the result in mMeetInfo. An
         * end before the start is not caught here; submitSchedule rejects it.
         */
        private class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
            private final EndDateSetListener dateListener;

            public EndTimeSetListener(EndDateSetListener endDateListener) {
                super();
                dateListener = endDateListener;
            }

            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                dateListener.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                dateListener.calendar.set(Calendar.MINUTE, minute);
                onEndTimeChanged(dateListener.fragment, dateListener.calendar.getTimeInMillis());
                if (dateListener.fragment.mMeetInfo != null) {
                    dateListener.fragment.mMeetInfo.setEndTime(dateListener.calendar.getTime());
                }
            }
        }

        /**
         * Chooses the values passed to p by comparing the chosen day with the start day: the
         * start's hour, minute and second on the same day, and zeros on any other day.
         */
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(year, monthOfYear, dayOfMonth);
            TimePickerDialog dialog = TimePickerDialog.newInstance(new EndTimeSetListener(this),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);

            dialog.setTimeInterval(1, 5);
            Calendar cal2 = Calendar.getInstance();
            // Reads mMeetInfo without a null check, so this needs the MeetInfo that populateMeet
            // created.
            cal2.setTimeInMillis(fragment.mMeetInfo.getStartTime().getTime());
            if (DateFormatUtil.isSameDay(fragment.mMeetInfo.getStartTime().getTime(), calendar.getTimeInMillis())) {
                dialog.setMinTime(cal2.get(Calendar.HOUR_OF_DAY), cal2.get(Calendar.MINUTE), cal2.get(Calendar.SECOND));
            } else { // May be next day
                dialog.setMinTime(0,0,0);
            }
            dialog.show(fragment.getActivity().getSupportFragmentManager(), "Timepickerdialog");
        }
    }

    /**
     * Request codes matched in onActivityResult for the repeat and end-repeat screens.
     */
    private final static int RESQUEST_REPEAT_CODE = 1001;
    private final static int RESQUEST_REPEAT_END_CODE = 1002;

    /**
     * Used by the picker listeners to refresh the labels; they update mMeetInfo themselves in a
     * separate step.
     */
    public static void onStartTimeChanged(ScheduleMeetFragment fragment, long startTime) {
        fragment.setStartTimeText(startTime);
    }

    public static void onEndTimeChanged(ScheduleMeetFragment fragment, long endTime) {
        fragment.setEndTimeText(endTime);
    }
}
