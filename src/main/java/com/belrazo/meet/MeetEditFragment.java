/*
 * Screen for editing an existing scheduled meet: it shows the title, agenda, start and end times,
 * repeat rule, calendar and auto-record switches and the attendee list, and sends changes to a
 * MeetFlowEditPresenter. The presenter is created in onCreate from the binder given in the
 * arguments and calls back through MeetFlowEditView methods such as updateUI and showAttendeeList,
 * which fill the form and build the shared MeetInfo the first time. The date and time picker
 * listeners write picked times straight into that MeetInfo, while Save copies the text boxes,
 * switches and repeatEntity into it before asking the presenter to update. Calendar writes need a
 * runtime permission, so the waiting binder or update flag is kept in fields and replayed from
 * onRequestPermissionsResult.
 */
package com.belrazo.meet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.IcalFactory;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.widget.BrandingSwitch;
import com.belrazo.binder.ui.calendar.InviteMembersHelper;
import com.belrazo.binder.ui.calendar.RepeatEntity;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.meet.MeetFlowEditPresenter;
import com.belrazo.binder.ui.flow.meet.MeetFlowEditView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.CalendarUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.calendar.RepeatEndFragment;
import com.belrazo.calendar.RepeatFragment;
import com.belrazo.export.AppConstants;
import com.belrazo.feed.ContactListItem;
import com.belrazo.util.Log;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

import bundles.BundleBuilder;

/**
 * Acts as its own click listener for the form rows, the action-bar buttons and the dialog buttons,
 * and as the view the presenter and the invite helper call back into.
 */
public class MeetEditFragment extends MvpFragment<MeetFlowEditPresenter> implements View.OnClickListener,
        SimpleBarConfigurationFactory,
        InviteMembersHelper.ClickEventListener, MeetFlowEditView {

    public static final String TAG = "a";

    private EditText meetTitleEdit;
    private EditText meetAgendaEdit;
    private RelativeLayout startTimeLayout;
    private TextView startTimeText;
    private RelativeLayout endTimeLayout;
    private TextView endTimeText;
    private RelativeLayout repeatLayout;
    private TextView repeatText;
    private TextView endRepeatText;
    private RelativeLayout endRepeatLayout;
    private BrandingSwitch addToCalendarSwitch;
    private BrandingSwitch autoRecordSwitch;
    private TextView deleteButton;
    public LinearLayout membersLayout;
    /**
     * Built in onCreate with only the id and object id from the arguments and passed to the
     * presenter; the delete, save and calendar paths all read this same object.
     */
    private UserBinder binder;
    private String binderId;

    private BinderObject binderObject; // keep the current binder
    public InviteMembersHelper inviteMembersHelper;
    /**
     * Contacts invited during this edit, as ContactListItem objects added through
     * notifyAttendeeItemsAdded; remove() takes entries back out, so an add followed by a remove
     * cancels out.
     */
    private List addedAttendees = new ArrayList<>();
    /**
     * BinderMember objects for existing attendees removed in this edit; both lists go to the
     * presenter on save, and when both are empty an unchanged form closes without an update.
     */
    private List removedAttendees = new ArrayList<>();

    /**
     * Working copy of the meet, created once by updateUI and then changed by the pickers and
     * saveFormToMeetInfo; it is null until updateUI has run with a binder, and the pickers and the
     * end-repeat row read it without a null check.
     */
    private MeetInfo meetInfo;
    /**
     * Whether the device calendar held an event for this meet when syncCalendarSwitch last ran;
     * updateEvent uses it to skip rewriting an event that already exists.
     */
    private boolean eventExistsInCalendar;
    // the pending operation information for handling the sequence of permission requesting and operation,  do the
    // operation directly if previous permission is granted.
    private UserBinder pendingCalendarBinder;
    /**
     * The cancel flag of the last updateEvent call, kept so the same call can be replayed once the
     * write permission is granted.
     */
    private boolean pendingUpdateEvent;
    // set when the screen should close once the calendar write permission result arrives.
    private boolean closeAfterCalendarUpdate;
    // the repeat data.
    public RepeatEntity repeatEntity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus holds no reference to a destroyed
        // fragment.
        BusProvider.getInstance().register(this);
        // The parcel under "UserBinderVO" is turned into a UserBinder carrying only its item id
        // and object id; with no arguments, binder stays null and the presenter is initialized
        // with null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            UserBinderVO userBinderVO =
                    Parcels.unwrap(bundle.getParcelable("UserBinderVO"));
            binder = new UserBinder();
            binder.setId(userBinderVO.getItemId());
            binder.setObjectId(userBinderVO.getObjectId());
            binderId = bundle.getString("key_binder_id");
            binderObject = new BinderObject();
            binderObject.setObjectId(binderId);
        }

        // The presenter is made before any view exists; it only receives this fragment as its view
        // in onViewCreated.
        mPresenter = new MeetFlowEditPresenterImpl();
        mPresenter.initialize(binder);

        inviteMembersHelper = new InviteMembersHelper(getActivity(), 2, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_meet_flow_edit, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        // Drops any binder still waiting for the calendar permission.
        pendingCalendarBinder = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        meetTitleEdit = view.findViewById(R.id.et_meet_title);
        meetAgendaEdit = view.findViewById(R.id.et_meet_agenda);
        startTimeLayout = view.findViewById(R.id.layout_start_time);
        startTimeLayout.setOnClickListener(this);
        startTimeText = view.findViewById(R.id.tv_start_time);
        endTimeLayout = view.findViewById(R.id.layout_end_time);
        endTimeLayout.setOnClickListener(this);
        endTimeText = view.findViewById(R.id.tv_end_time);
        repeatLayout = view.findViewById(R.id.layout_repeat);
        repeatLayout.setOnClickListener(this);
        repeatText = view.findViewById(R.id.tv_repeat);
        endRepeatLayout = view.findViewById(R.id.layout_end_repeat);
        endRepeatLayout.setOnClickListener(this);
        endRepeatText = view.findViewById(R.id.tv_end_repeat);
        deleteButton = view.findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(this);
        addToCalendarSwitch = view.findViewById(R.id.switch_add_to_calendar);
        autoRecordSwitch = view.findViewById(R.id.switch_auto_record);
        membersLayout = view.findViewById(R.id.layout_members);
        inviteMembersHelper.setContainer(membersLayout);
        // The member list starts empty and editable until showAttendeeList supplies the real
        // attendees.
        inviteMembersHelper.setItems(null, true);

        // Handed to the presenter only after every widget is bound, so any view callback it makes
        // can reach the fields.
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBarView) {
                // Defaults to editable when there is no presenter; write access and
                // BinderUtil.canEditMeet must both hold to show Cancel and Save, otherwise only
                // Close is shown, which onClick tells apart by its text.
                boolean canEdit = true;
                if (mPresenter != null) {
                    canEdit = ((MeetFlowEditPresenter) mPresenter).canWrite();
                }
                canEdit = canEdit && BinderUtil.canEditMeet(binder);
                if (canEdit) {
                    actionBarView.showLeftText(R.string.Cancel);
                    actionBarView.showRightTextOnly(R.string.Save);
                } else {
                    actionBarView.showRightTextOnly(R.string.Close);
                }
                actionBarView.setTitle(getString(R.string.Edit_meet));
            }
        };
    }

    /**
     * Opens the date picker at the current end date with the start day as the earliest choice;
     * EndDateListener then opens the time picker on the same Calendar. Needs meetInfo, which
     * updateUI sets.
     */
    public void showEndDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(meetInfo.getEndTime());
        DatePickerDialog dpd = DatePickerDialog.newInstance(new EndDateListener(this,
                        calendar),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(meetInfo.getStartTime().getTime());
        dpd.setMinDate(startCalendar);
        dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");

    }

    private void showDeleteConfirmDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(ApplicationDelegate.getString(R.string.Do_you_want_to_delete_this_scheduled_meeting_));
        builder.setPositiveButton(R.string.Delete, this);
        builder.setNegativeButton(R.string.Cancel, this);
        // The tag must match the one onClickPositive checks, which turns the positive button into
        // mPresenter.deleteMeet.
        super.showDialog(builder.create(), "delete_confirm_dlg");
    }

    /**
     * Show delete recurring meet confirmation dialog.
     */
    private void showDeleteRecurringConfirmDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(ApplicationDelegate.getString(R.string.Msg_delete_recurring_meet));
        builder.setPositiveButton(R.string.Confirm, this);
        builder.setNegativeButton(R.string.Cancel, this);
        // onClickPositive checks this same tag; confirming also ends in the presenter's
        // deleteMeet.
        super.showDialog(builder.create(), "delete_recurring_meet_confirm_dlg");
    }

    @Override
    public void updateUI(UserBinder userBinder, boolean isAutoRecordEnabled) {

        // Without a binder nothing on the form is shown or changed.
        if (userBinder == null) {
            return;
        }

        // MeetInfo is built from the binder only once, so later calls redraw from the existing
        // copy: picked times survive, while the text boxes are reset to the topic and agenda last
        // stored there.
        if (meetInfo == null) {
            meetInfo = new MeetInfo();
            long startTime = 0;
            long endTime = 0;
            // A meet that has started or is still in the future shows its scheduled times;
            // otherwise the real start and end times from BinderUtil are used.
            if (userBinder.isMeetStarted() || BinderUtil.isFutureMeet(userBinder)) {
                startTime = BinderUtil.getMeetStartTime(userBinder);
                endTime = BinderUtil.getMeetEndTime(userBinder);
            } else {
                startTime = BinderUtil.getMeetRealStartTime(userBinder);
                endTime = BinderUtil.getMeetRealEndTime(userBinder);
            }
            meetInfo.setTopic(userBinder.getName());
            meetInfo.setStartTime(new Date(startTime));
            meetInfo.setEndTime(new Date(endTime));
            meetInfo.setAgenda(userBinder.getAgenda());
            meetInfo.setRRule(userBinder.getRRule());
        }
        setMeetName(meetInfo.getTopic());
        setAgendaText(meetInfo.getAgenda());
        setStartTimeText(meetInfo.getStartTime().getTime());
        setEndTimeText(meetInfo.getEndTime().getTime());
        // With recurring meets enabled, the repeat setting is reloaded from the binder's RRule on
        // every call, replacing any repeatEntity picked before.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_recurring_meet))
            loadRepeatFromBinder(userBinder);
        setAutoRecordChecked(isAutoRecordEnabled);

        // When checkSelfPermission returns true, the read permission is requested with code 113
        // and the switch is synced later in onRequestPermissionsResult; otherwise it is synced
        // right away.
        if (AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.READ_CALENDAR)) {
            Log.i(TAG, "Request <READ_CALENDAR> permission");
            super.requestPermissions(
                    new String[]{Manifest.permission.READ_CALENDAR},
                    113);
        } else {
            syncCalendarSwitch(userBinder);
        }

        updateEditableState(userBinder);
    }

    /**
     * Title, agenda, time, repeat, calendar and recording controls need both write access and
     * BinderUtil.canEditMeet, while the delete button needs only write access; write access
     * defaults to true with no presenter, and the null checks let this run before the views exist.
     */
    private void updateEditableState(UserBinder userBinder) {
        boolean canWrite = true;
        MeetFlowEditPresenter presenter = (MeetFlowEditPresenter) mPresenter;
        if (presenter != null) {
            canWrite = presenter.canWrite();
        }
        boolean canEdit = canWrite && BinderUtil.canEditMeet(userBinder);
        if (meetTitleEdit != null) {
            meetTitleEdit.setEnabled(canEdit);
        }
        if (meetAgendaEdit != null) {
            meetAgendaEdit.setEnabled(canEdit);
        }

        if (startTimeLayout != null) {
            startTimeLayout.setEnabled(canEdit);
        }
        if (endTimeLayout != null) {
            endTimeLayout.setEnabled(canEdit);
        }

        if (repeatLayout != null) {
            repeatLayout.setEnabled(canEdit);
        }

        if (endRepeatLayout != null) {
            endRepeatLayout.setEnabled(canEdit);
        }

        if (addToCalendarSwitch != null) {
            addToCalendarSwitch.setEnabled(canEdit);
        }

        if (autoRecordSwitch != null) {
            autoRecordSwitch.setEnabled(canEdit);
        }

        if (deleteButton != null) {
            deleteButton.setEnabled(canWrite);
        }
    }

    /**
     * Looks up a device calendar event by a location string built from the app name and binder id,
     * where CalendarUtils returns -1 when none is found; updateEvent and addToCalendar build the
     * same string, so all three must stay in step.
     */
    private void syncCalendarSwitch(UserBinder userBinder) {
        if (userBinder != null) {
            if (addToCalendarSwitch != null) {
                String calendarAddr = String.format("%s://?action=meetlist&boardid=%s", AppConstants.appName, userBinder.getBinderId());
                long eventID = CalendarUtils.getEventIDByLocation(ApplicationDelegate.getContext(), calendarAddr);
                eventExistsInCalendar = (eventID != -1);
                addToCalendarSwitch.setChecked(eventExistsInCalendar);
            }
        } else {
            if (addToCalendarSwitch != null) {
                addToCalendarSwitch.setChecked(false);
            }
        }
    }

    private void setAgendaText(String agenda) {
        Log.i(TAG, "setMeetAgenda");
        if (meetAgendaEdit != null) {
            meetAgendaEdit.setText(agenda);
        }
    }

    public void setAutoRecordChecked(boolean autoRecordChecked) {
        if (autoRecordSwitch != null) {
            autoRecordSwitch.setChecked(autoRecordChecked);
        }
    }

    /**
     * Shows an abbreviated month with the date and a 12-hour time, formatted for the activity's
     * locale; setStartTimeText uses the same flags.
     */
    private void setEndTimeText(long endTime) {
        Log.i(TAG, "setMeetEndTimes");
        if (endTimeText != null) {
            String dateString = DateUtils.formatDateTime(getActivity(),
                    endTime, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_12HOUR |
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
            endTimeText.setText(dateString);
        }
    }

    private void setMeetName(String name) {
        Log.i(TAG, "setMeetName");
        if (meetTitleEdit != null) {
            meetTitleEdit.setText(name);
        }
    }

    // for repeat meet
    public void loadRepeatFromBinder(UserBinder binder) {
        if (binder == null) {
            return;
        }

        // Parses the binder's RRule into repeatEntity through the IcalFactory provider and
        // refreshes the repeat rows; with no factory, repeatEntity and the rows are left
        // unchanged.
        IcalFactory factory = ApplicationDelegate.getInstance().getIcalFactory();
        if (factory != null) {
            repeatEntity = factory.getProvider().fromRRule(binder.getRRule());
            updateRepeatText();
        }
    }

    private void setStartTimeText(long startTime) {
        Log.i(TAG, "setMeetStartTimes");
        if (startTimeText != null) {
            String dateString = DateUtils.formatDateTime(getActivity(),
                    startTime, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_12HOUR |
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
            startTimeText.setText(dateString);
        }

    }

    /**
     * A never-repeating rule shows Never and hides the end-repeat row; any other rule shows
     * BinderUtil's frequency text, reveals the row and refreshes its end text. A null repeatEntity
     * leaves both rows as they were.
     */
    private void updateRepeatText() {
        if(repeatText==null){
            return;
        }
        if (repeatEntity != null) {
            String repeatText;
            if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_NEVER) {
                repeatText = getString(R.string.Never);
                if (endRepeatLayout != null) {
                    endRepeatLayout.setVisibility(View.GONE);
                }
            } else {
                repeatText = BinderUtil.getRepeatMeetFrequencyDescription(repeatEntity);
                if (endRepeatLayout != null) {
                    endRepeatLayout.setVisibility(View.VISIBLE);
                }
                updateEndRepeatText();
            }
            // The local variable shadows the field, so the TextView is reached through this.
            this.repeatText.setText(repeatText);
        }
    }


    private void updateEndRepeatText() {
        if (repeatEntity != null && endRepeatText != null) {
            // A rule that never ends shows Never; otherwise the end date is shown with year, date
            // and abbreviated month and no time, which relies on getEndDate being set for that end
            // type.
            if (repeatEntity.getEndType() == RepeatEntity.END_TYPE_NEVER) {
                endRepeatText.setText(getString(R.string.Never));
            } else {
                String dateString = DateUtils.formatDateTime(getContext(), repeatEntity.getEndDate()
                                .getTime(),
                        DateUtils.FORMAT_SHOW_YEAR |
                                DateUtils
                                        .FORMAT_SHOW_DATE |
                                DateUtils.FORMAT_ABBREV_MONTH);
                endRepeatText.setText(dateString);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes carry the picked RepeatEntity back under "RepeatEntity" and replace
        // repeatEntity whole; 1001 comes from RepeatFragment and redraws both rows, 1002 from
        // RepeatEndFragment and redraws only the end row. Cancelled results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                Parcelable parcelable = data.getExtras().getParcelable("RepeatEntity");
                repeatEntity = Parcels.unwrap(parcelable);
                updateRepeatText();
            } else if (requestCode == 1002) {
                Parcelable parcelable = data.getExtras().getParcelable("RepeatEntity");
                repeatEntity = Parcels.unwrap(parcelable);
                updateEndRepeatText();
            }
        }
    }

    @Override
    public void clickOnInvite(View v) {
        Bundle bundle = BundleBuilder.create("invite_type", 7);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3),
                bundle);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Save and Close share the right button id, so the button's current text decides between
        // closing and saving.
        if (id == R.id.btn_right_text) {
            if (v instanceof TextView && TextUtils.equals(((TextView) v).getText().toString(), getResources().getString(R.string.Close))) {
                onClose();
            } else {
                onDoneClicked();
            }
        } else if (R.id.btn_left_text == id) {
            onClose();
        } else if (R.id.layout_start_time == id) {
            showStartDatePicker();
        } else if (R.id.layout_end_time == id) {
            showEndDatePicker();
        } else if (R.id.layout_repeat == id) {
            // The current repeatEntity, which may be null, is passed in, and the result returns to
            // onActivityResult as request 1001.
            Bundle bundle = new Bundle();
            Parcelable parcelable = Parcels.wrap(repeatEntity);
            bundle.putParcelable("RepeatEntity", parcelable);
            UIDevice.showAdaptiveUIForResult(getActivity(), this, 1001, Navigator.getActivity(8), RepeatFragment.class.getName(), bundle);
        } else if (R.id.layout_end_repeat == id) {
            Bundle bundle = new Bundle();
            Parcelable parcelable = Parcels.wrap(repeatEntity);
            bundle.putParcelable("RepeatEntity", parcelable);
            // The end-repeat screen also gets the meet start time in milliseconds; its result
            // returns as request 1002.
            bundle.putLong("extra_schedule_meet_start_time", meetInfo.getStartTime().getTime());
            UIDevice.showAdaptiveUIForResult(getActivity(), this, 1002, Navigator.getActivity(8), RepeatEndFragment.class.getName(), bundle);
        } else if (R.id.tv_delete == id) {
            onDeleteClicked();
        }
    }

    private void onDeleteClicked() {
        // A meet that has started and not ended cannot be deleted here; only a toast is shown.
        if (binder.isMeetStarted() && !binder.isMeetEnded()) {
            showMeetInProgressToast();
        } else {
            confirmDelete();
        }
    }

    public void showMeetInProgressToast() {
        UIDevice.showToastMessage(getActivity(), getString(R.string.Meet_In_Progress));
    }

    /**
     * Check if delete is confirmed. If this is a recurring meet, pop up a confirmation dialog for confirm.
     * Otherwise, pop up the normal delete confirmation dialog.
     */
    public void confirmDelete() {
        if (binder != null && binder.isRecurringMeet() && !binder.isMeetEnded()) {
            showDeleteRecurringConfirmDialog();
        } else {
            showDeleteConfirmDialog();
        }
    }

    private void onDoneClicked() {
        UIDevice.hideSoftKeyboard(getActivity());

        // Unlike the action-bar setup, a missing presenter counts as no write access here, and
        // only the privilege alert is shown.
        boolean canEdit = false;
        if (mPresenter != null) {
            canEdit = ((MeetFlowEditPresenter) mPresenter).canWrite();
        }

        if (!canEdit) {
            MXAlertDialog.showAlert(getActivity(),
                    getString(R.string.You_do_not_have_required_privileges_to_change_copy_or_share_the_binder,
                            binderObject.getName()), null);
            return;
        }

        // The check uses meetInfo's start, which the start pickers have already updated; on
        // failure the screen stays open and only the log records it.
        if (repeatEntity != null && repeatEntity.getEndDate() != null && repeatEntity.getEndDate().before(meetInfo.getStartTime())) {
            //the repeat cannot end before the meet starts
            Log.w(TAG, "Schedule meet end repeat date is before start date.");
            return;
        }

        // Copied before the change check so the presenter compares the current form with the
        // stored meet.
        saveFormToMeetInfo();

        // With no field or attendee change, only a flipped calendar switch is acted on: switching
        // it off while an event exists makes updateEvent delete that event, and switching it on
        // while none exists adds one; the screen then closes.
        if (!mPresenter.isMeetInfoChanged(meetInfo) && addedAttendees.isEmpty() && removedAttendees.isEmpty()) {
            if (eventExistsInCalendar != meetInfo.isAddToCalendar()) {
                updateEvent(meetInfo, false);
                if (AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR)) {
                    // closed from onRequestPermissionsResult after the update is replayed
                    closeAfterCalendarUpdate = true;
                    return;
                }
            }
            onClose();
            return;
        }

        // prompt a warning message before updating a recurring meet.
        if (binder.isRecurringMeet()) {
            showUpdateRecurringDialog("update_recurring_meet_confirm_dlg");
        } else {
            submitMeetUpdate();
        }
    }

    /**
     * Submit meet update.
     */
    private void submitMeetUpdate() {
        // The full current member list goes along with the added and removed lists.
        if (mPresenter != null && meetInfo != null && inviteMembersHelper != null) {
            mPresenter.updateMeetInfo(meetInfo, inviteMembersHelper.getItems(), addedAttendees, removedAttendees);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 113 is the read request from updateUI and re-syncs the switch. Code 112 is the
        // write request shared by addToCalendar and updateEvent: a waiting binder takes priority,
        // otherwise the update is replayed with the meetInfo field and the saved cancel flag. An
        // empty or denied result does nothing.
        switch (requestCode) {
            case 113:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        syncCalendarSwitch(binder);
                    }
                }
                break;
            case 112:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (pendingCalendarBinder != null) {
                            addToCalendar(pendingCalendarBinder);
                        } else {
                            updateEvent(meetInfo, pendingUpdateEvent);
                        }

                    }
                }
                if (closeAfterCalendarUpdate) {
                    closeAfterCalendarUpdate = false;
                    onClose();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Update or delete the calendar event of this meet, requesting the calendar permission first if needed.
     *
     * @param meetInfo the meet information for the event.
     * @param cancel if true, the event is updated even if it already exists in the calendar.
     */
    @Override
    public void updateEvent(MeetInfo meetInfo, boolean cancel) {
        if (binder == null) {
            Log.w(TAG, "updateEvent(), <mUserBinder> cannot be null!");
            return;
        }

        // Saved before the permission check so the call can be repeated from
        // onRequestPermissionsResult.
        pendingUpdateEvent = cancel;
        if (AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR)) {
            Log.i(TAG, "Request <WRITE_CALENDAR> permission");
            super.requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR},
                    112);
        } else {
            String calendarAddr = String.format("%s://?action=meetlist&boardid=%s", AppConstants.appName, binder.getBinderId());
            // Switch off deletes any matching event; switch on writes the event when cancel is
            // true or none existed, and an existing event with cancel false is left alone.
            if (!meetInfo.isAddToCalendar()) {
                Log.d(TAG, "updateEvent(), delete this event.");
                CalendarUtils.deleteEventByLocation(ApplicationDelegate.getContext(), calendarAddr);
            } else if (meetInfo.isAddToCalendar() && (cancel || !eventExistsInCalendar)) {
                Log.d(TAG, "updateEvent(), update this event.");
                CalendarUtils.updateEvent(ApplicationDelegate.getContext(), meetInfo.getStartTime().getTime(), meetInfo.getEndTime().getTime(),
                        meetInfo.getTopic(), meetInfo.getAgenda(), calendarAddr, meetInfo.getRRule());
            }
        }
    }

    /**
     * Add binder to calendar system.
     *
     * @param binder to get the event calendar information.
     */
    @Override
    public void addToCalendar(UserBinder binder) {
        if (binder == null) {
            Log.w(TAG, "addToCalendar(), <meet> cannot be null!");
            return;
        }

        // Kept until the event is written, so a grant under code 112 retries this binder; cleared
        // once the write is done.
        pendingCalendarBinder = binder;
        if (AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR)) {
            Log.i(TAG, "Request <WRITE_CALENDAR> permission");
            super.requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR},
                    112);
        } else {
            // Uses the binder's own scheduled times, name, agenda and RRule, not the form values
            // in meetInfo.
            long startTime = binder.getScheduledStartTime();
            long endTime = binder.getScheduledEndTime();
            String calendarAddr = String.format("%s://?action=meetlist&boardid=%s", AppConstants.appName, binder.getBinderId());
            CalendarUtils.updateEvent(ApplicationDelegate.getContext(), startTime, endTime, binder.getName(),
                    binder.getAgenda(), calendarAddr, binder.getRRule());
            pendingCalendarBinder = null;
        }
    }

    @Override
    public void onClose() {
        // Close this page directly
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    /**
     * Copies the text boxes, the repeat rule and both switches into meetInfo; with no IcalFactory
     * the RRule keeps its earlier value, and a missing switch counts as off. Times are not copied
     * here because the picker listeners already wrote them.
     */
    private void saveFormToMeetInfo() {
        if (meetInfo == null) {
            Log.w(TAG, "doneButtonPressed(), <mMeetInfo> cannot be null!");
            return;
        }

        meetInfo.setTopic(meetTitleEdit.getText().toString());
        meetInfo.setAgenda(meetAgendaEdit.getText().toString());

        IcalFactory factory = ApplicationDelegate.getInstance().getIcalFactory();
        if (factory != null) {
            meetInfo.setRRule(factory.getProvider().toRRule(repeatEntity));
        }

        meetInfo.setAddToCalendar(addToCalendarSwitch != null && addToCalendarSwitch.isChecked());
        meetInfo.setAutoRecord(autoRecordSwitch != null && autoRecordSwitch.isChecked());
    }

    /**
     * Called by the picker listeners; it updates only the label, and the listeners store the time
     * in meetInfo themselves.
     */
    void setStartTimeMillis(long millis) {
        setStartTimeText(millis);
    }

    /**
     * Opens at the current start date with today as the earliest choice; StartDateListener then
     * opens the time picker on the same Calendar.
     */
    public void showStartDatePicker() {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(meetInfo.getStartTime());
        DatePickerDialog dpd = DatePickerDialog.newInstance(new StartDateListener(this, calendar),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setMinDate(now);
        dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");

    }

    void setEndTimeMillis(long millis) {
        setEndTimeText(millis);
    }

    /**
     * The tag is passed in and must equal the string onClickPositive checks before submitting.
     */
    private void showUpdateRecurringDialog(String tag) {

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(ApplicationDelegate.getString(R.string.Warning_update_recurring_meet));
        builder.setPositiveButton(R.string.Confirm, this);
        builder.setNegativeButton(R.string.Cancel, this);
        super.showDialog(builder.create(), tag);
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        // Buttons are routed by the dialog tag, so these strings must match the tags used when the
        // dialogs were shown; both delete tags end in the same presenter call, and the update tag
        // submits the saved meetInfo.
        String tag = dialog.getTag();
        if ("update_recurring_meet_confirm_dlg".equals(tag)) {
            submitMeetUpdate();
        } else if ("delete_confirm_dlg".equals(tag)) {
            if (mPresenter != null) {
                mPresenter.deleteMeet();
            }
        } else if ("delete_recurring_meet_confirm_dlg".equals(tag)) {
            if (mPresenter != null) {
                mPresenter.deleteMeet();
            }
        }
    }

    @Override
    public void remove(ContactListItem item) {
        if (item == null) {
            return;
        }
        // An attendee invited earlier in this edit, matched by id and object id in addedAttendees,
        // is just dropped from that list; anyone else is recorded in removedAttendees as a
        // BinderMember. Targets that are not EntityBase are ignored.
        Object target = item.getTarget();
        if (target instanceof EntityBase) {
            BinderMember member = new BinderMember();
            member.setObjectId(((EntityBase) target).getObjectId());
            member.setId(((EntityBase) target).getId());
            boolean isCurrentInvite = false;
            for (Object object : addedAttendees) {
                Object objTarget = ((ContactListItem) object).getTarget();
                if (objTarget instanceof UserObject) {
                    if (((UserObject) objTarget).getId().equals(member.getId()) &&
                            ((UserObject) objTarget).getObjectId().equals(member.getObjectId())) {
                        addedAttendees.remove(object);
                        isCurrentInvite = true;
                        // Leaving the loop right after the removal keeps the for-each from
                        // continuing over the list it just changed.
                        break;
                    }
                }
            }
            if (!isCurrentInvite) {
                removedAttendees.add(member);
            }
        }
    }

    @Override
    public void notifyAttendeeItemsAdded(List items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        // Items are tracked as added only when the helper accepts them.
        boolean result = inviteMembersHelper != null && inviteMembersHelper.addAttendees(items);
        if (result) {
            addedAttendees.addAll(items);
        }
    }

    @Override
    public void showAttendeeList(List attendees) {
        if (inviteMembersHelper == null || attendees == null || binder == null) {
            return;
        }

        List<ContactListItem> items = new ArrayList<>();
        for (Object object : attendees) {
            // The cast expects every attendee to be a BinderMember.
            items.add(new ContactListItem((BinderMember) object));
        }

        boolean canEdit = true;
        if (mPresenter != null) {
            canEdit = ((MeetFlowEditPresenter) mPresenter).canWrite();
        }
        canEdit = canEdit && BinderUtil.canEditMeet(binder);

        if (membersLayout != null) {
            // The member section is hidden only when there are no attendees and the user cannot
            // edit; an editor still sees it so members can be invited.
            if (attendees.isEmpty() && !canEdit) {
                membersLayout.setVisibility(View.GONE);
            } else {
                membersLayout.setVisibility(View.VISIBLE);
                if (inviteMembersHelper != null) {
                    inviteMembersHelper.setItems(items, canEdit);
                }
            }
        }
    }

    public MeetInfo getMeetInfo() {
        return meetInfo;
    }


}
