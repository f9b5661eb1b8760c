/*
 * Lets the user either start a new meeting or join an existing one, with the mode taken from the
 * fragment arguments in onCreate. onCreate reads the arguments and builds the presenter and invite
 * helper. onViewCreated looks up the widgets, picks which sections are visible for the mode, and
 * only then binds the presenter to this view. Action-bar buttons, the join button and the keyboard
 * Done key all lead to startMeetFromInput or joinFromInput. Both first ask for microphone or
 * camera permission and resume through onRequestPermissionsResult. The presenter answers through
 * the MeetJoinView callbacks below, which show progress, map error codes to alerts, or move on to
 * the meeting, a call or the waiting room.
 */
package com.belrazo.binder.ui.calendar;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.widget.BrandingStateButton;
import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.meetroom.WaitingRoomFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.calendar.MeetJoinPresenterImpl;
import com.belrazo.feed.ContactListItem;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import bundles.BundleBuilder;

public class MeetJoinFragment extends MXFragment
        implements SimpleBarConfigurationFactory, View.OnClickListener, TextView.OnEditorActionListener, MeetJoinView, InviteMembersHelper.ClickEventListener {
    /**
     * Log tag used by the permission request and personal-room fetch logging.
     */
    public static String TAG4 = "MeetJoinFragment";
    private ActionBarView actionBar;

    private TextView personalMeetUrlText;
    private RelativeLayout personalMeetUrlLayout;
    private LinearLayout autoRecordLayout;
    public LinearLayout membersLayout;
    private EditText meetNumberEdit;
    private BrandingStateButton joinButton;

    /**
     * 1 selects start-meeting mode (topic, members, Start button); any other value selects join
     * mode. Overwritten in onCreate from ARG_MEET_TYPE.
     */
    public int meetType = 1;
    /**
     * When false the input field is hidden and joinFromInput joins the id passed as
     * ARG_JOIN_MEET_ID instead of parsing typed text.
     */
    public boolean meetIdEditable = true;

    private SwitchCompat videoSwitch, audioSwitch, personalMeetSwitch, autoRecordSwitch;

    private EditText agendaEdit;

    /**
     * Set only in start mode by onViewCreated; stays null in join mode. It is the fallback topic
     * for an empty input and the text restored when the personal-meet switch is turned off.
     */
    private String defaultTopic;
    private MeetJoinPresenter presenter;
    private InviteMembersHelper inviteHelper;

    /**
     * Stays 0 unless the "arg_start_meet_from" argument is present.
     */
    private int startMeetFrom = 0;

    public static String ARG_MEET_TYPE = "arg_meet_type";
    public static String ARG_MEET_ID_EDIT_ENABLE = "arg_meet_id_edit_enable";
    public static String ARG_JOIN_MEET_ID = "arg_join_meet_id";

    /**
     * Unwraps the optional "UserBinderVO" parcel into a UserBinder. It returns null when there are
     * no arguments or the key is absent. It is read again on every call, both for the default
     * topic and when starting a meeting.
     */
    private UserBinder getUserBinderArg() {
        if (getArguments() != null && getArguments().containsKey("UserBinderVO")) {
            UserBinderVO userBinderVO =
                    (UserBinderVO)
                            Parcels.unwrap(
                                    super.getArguments().getParcelable("UserBinderVO"));
            return userBinderVO.toUserBinder();
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must exist and hold ARG_MEET_TYPE; the cast unboxes the stored Integer, so
        // a missing key would throw here.
        meetType = (Integer) getArguments().get(ARG_MEET_TYPE);
        meetIdEditable = getArguments().getBoolean(ARG_MEET_ID_EDIT_ENABLE, true);
        // Invitees are optional; when the "invitees" key is absent the presenter is initialized
        // with null.
        final List userVOS = getArguments().containsKey("invitees")?(List) Parcels.unwrap(getArguments().getParcelable("invitees")):null;
        if (getArguments().containsKey("arg_start_meet_from")) {
            startMeetFrom = getArguments().getInt("arg_start_meet_from");
        }
        // Built before any view exists; its container is attached later in onViewCreated once
        // membersLayout is found.
        inviteHelper =
                new InviteMembersHelper(getActivity(), 0, true, this);
        // Paired lifecycle: initialize here and cleanup in onDestroy; onViewCreate in
        // onViewCreated and onViewDestroy in onDestroyView.
        presenter = new MeetJoinPresenterImpl();
        presenter.initialize(userVOS);
    }

    /**
     * A switch counts only when it exists, is not GONE and is checked. A switch hidden by the
     * feature config therefore always reads as off, and no permission is requested for its media.
     */
    private boolean isAudioOn() {
        return audioSwitch != null
                && audioSwitch.getVisibility() != View.GONE
                && audioSwitch.isChecked();
    }

    /**
     * Same rule as isAudioOn, applied to the video switch.
     */
    private boolean isVideoOn() {
        return videoSwitch != null
                && videoSwitch.getVisibility() != View.GONE
                && videoSwitch.isChecked();
    }

    /**
     * Same rule as isAudioOn, applied to the auto-record switch.
     */
    private boolean isRecordOn() {
        return autoRecordSwitch != null
                && autoRecordSwitch.getVisibility() != View.GONE
                && autoRecordSwitch.isChecked();
    }

    @Override
    public @Nullable View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored in the base-class field so onViewCreated can find meetNumberEdit and joinButton
        // through it.
        mRootView = inflater.inflate(R.layout.fragment_join_meet, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        agendaEdit = view.findViewById(R.id.tv_agenda);
        membersLayout = view.findViewById(R.id.layout_members);
        videoSwitch = view.findViewById(R.id.switch_video_on);
        audioSwitch = view.findViewById(R.id.switch_audio_on);
        // Read once here and captured by the switch listener below. The listener compares against
        // the value from view creation, not a URL created later.
        final String personalUrl = MyProfileInteractorImpl.getInstance().getPersonalUrl();

        personalMeetUrlLayout = view.findViewById(R.id.personal_meet_url_layout);
        personalMeetSwitch = view.findViewById(R.id.switch_personal_meet_on);
        personalMeetSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the switch on asks the presenter to create a room URL only when none
                // exists yet. The topic is swapped to the personal-room title only if the user has
                // not changed it, that is, it is still defaultTopic or empty.
                if (personalMeetSwitch.isChecked()) {
                    if (TextUtils.isEmpty(personalUrl) && presenter != null) {
                        presenter.createMeetUrl(ApplicationDelegate.getString(R.string.x_personal_meet_room, MyProfileInteractorImpl.getInstance().getCurrentUser().getName()));
                    }
                    if (meetNumberEdit != null && (meetNumberEdit.getText().toString().equals(defaultTopic) || TextUtils.isEmpty(meetNumberEdit.getText().toString()))) {
                        meetNumberEdit.setText(ApplicationDelegate.getString(R.string.x_personal_meet_room, MyProfileInteractorImpl.getInstance().getCurrentUser().getName()));
                    }
                } else {
                    // Turning it off restores defaultTopic only when the field still shows the
                    // personal-room title or is empty, so a topic the user typed is kept.
                    if (meetNumberEdit != null && (meetNumberEdit.getText().toString().equals(ApplicationDelegate.getString(R.string.x_personal_meet_room, MyProfileInteractorImpl.getInstance().getCurrentUser().getName())) || TextUtils.isEmpty(meetNumberEdit.getText().toString()))) {
                        meetNumberEdit.setText(defaultTopic);
                    }
                }
            }
        });


        personalMeetUrlText = view.findViewById(R.id.tv_personal_meet_url);

        // With an empty URL the label keeps whatever text the layout gives it.
        if(!TextUtils.isEmpty(personalUrl)){
            personalMeetUrlText.setText(personalUrl);
        }

        autoRecordLayout = view.findViewById(R.id.layout_auto_record);
        autoRecordSwitch = view.findViewById(R.id.switch_auto_record);

        meetNumberEdit = mRootView.findViewById(R.id.et_meet_number);
        meetNumberEdit.setOnEditorActionListener(this);

        joinButton = mRootView.findViewById(R.id.btn_join);
        joinButton.setOnClickListener(this);
        joinButton.activate();

        // Start mode hides the join button and prefills the topic. A binder argument's display
        // title replaces the user-name based default. The personal-meet section appears only when
        // the enable_pmr flag is on.
        if (meetType == 1) {
            joinButton.setVisibility(View.GONE);
            defaultTopic = ApplicationDelegate.getString(R.string._Meet, MyProfileInteractorImpl.getInstance().getCurrentUser().getName());
            UserBinder binderArg = getUserBinderArg();
            if (binderArg != null) {
                defaultTopic = BinderUtil.getDisplayTitle(binderArg);
            }
            meetNumberEdit.setText(defaultTopic);
            meetNumberEdit.setHint(getString(R.string.Meet_Topic));
            membersLayout.setVisibility(View.VISIBLE);
            if(Flaggr.getInstance().isEnabled(R.bool.enable_pmr)){
                personalMeetUrlLayout.setVisibility(View.VISIBLE);
            }else {
                personalMeetUrlLayout.setVisibility(View.GONE);
            }
        } else {
            // Join mode attaches the formatting watcher and hides the start-only sections. The
            // hint mentions personal meet URLs only when enable_pmr is on.
            joinButton.setVisibility(View.VISIBLE);
            // Added only in join mode; the removal in onDestroyView runs in both modes.
            meetNumberEdit.addTextChangedListener(meetNumberWatcher);
            if(Flaggr.getInstance().isEnabled(R.bool.enable_pmr)){
                meetNumberEdit.setHint(getString(R.string.enter_meet_id_or_personal_meet_url));
            }else {
                meetNumberEdit.setHint(getString(R.string.Enter_Meet_ID));
            }
            membersLayout.setVisibility(View.GONE);
            personalMeetUrlLayout.setVisibility(View.GONE);
            autoRecordLayout.setVisibility(View.GONE);
            agendaEdit.setVisibility(View.GONE);
        }
        if (meetIdEditable) {
            meetNumberEdit.setVisibility(View.VISIBLE);
        } else {
            meetNumberEdit.setVisibility(View.GONE);
        }
        // These feature checks must run before any start or join, because the is*On helpers treat
        // a GONE switch as off.
        if (!MXUIFeatureConfig.hasVideo()) {
            videoSwitch.setVisibility(View.GONE);
        }
        if (!MXUIFeatureConfig.hasVOIP()) {
            audioSwitch.setVisibility(View.GONE);
        }

        if(!MXUIFeatureConfig.hasAutoRecording()) {
            autoRecordSwitch.setVisibility(View.GONE);
        }
        // The helper needs membersLayout, which exists only after the lookups above.
        inviteHelper.setContainer(membersLayout);
        if (presenter != null) {
            // Bound last, so any view callback from the presenter finds every widget already
            // looked up.
            presenter.onViewCreate(this);
        }
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean b) {
        // Start mode shows Start on the right and Cancel on the left; join mode shows only Cancel,
        // on the right. onClick tells them apart by meetType.
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView view) {
                // Kept so the text watcher and onResume can toggle the right button's enabled
                // state.
                actionBar = view;
                if (meetType == 1) {
                    view.setTitle(R.string.Meet_Now);
                    view.showRightTextOnly(R.string.Start);
                    view.showLeftText(R.string.Cancel);
                } else {
                    view.setTitle(R.string.Meet);
                    view.showRightTextOnly(R.string.Cancel);
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cleanup();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the watcher from the old EditText before the view hierarchy is dropped.
        if (meetNumberEdit != null) {
            meetNumberEdit.removeTextChangedListener(meetNumberWatcher);
        }

        if (presenter != null) {
            presenter.onViewDestroy();
        }
    }

    @Override
    public void onClick(View view) {
        // The right button starts a meeting in start mode but acts as Cancel in join mode; the
        // left button is always Cancel.
        int id = view.getId();
        if (R.id.btn_right_text == id) {
            if (meetType == 1) {
                startMeetOrAlert();
            } else {
                closeFragment();
            }
        } else if (R.id.btn_left_text == id) {
            closeFragment();
        } else if (R.id.btn_join == id) {
            tryJoinMeet();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Done on the keyboard triggers the same action as the primary button and consumes the
        // event; other actions fall through to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (meetType == 1) {
                startMeetOrAlert();
            } else {
                tryJoinMeet();
            }
            return true;
        } else return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the right button when the field already has text, such as a prefilled topic.
        // This expects getBarConfiguration to have stored actionBar by now.
        if (null != meetNumberEdit
                && !TextUtils.isEmpty(meetNumberEdit.getText().toString())) {
            actionBar.setRightButtonEnabledState(true);
        }
        // The keyboard is shown after a 300 ms delay rather than immediately.
        UIDevice.showSoftKeyboardDelayed(meetNumberEdit, getActivity(), 300L);
    }

    @Override
    public void onClose() {
        // Shared exit path: closeFragment, onMeetJoinSuccess and enterWaitingRoom all end here by
        // hiding the keyboard and dismissing the adaptive UI.
        UIDevice.hideSoftKeyboard(getActivity(), meetNumberEdit);
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    private void startMeetOrAlert() {
        // Starting is refused while LiveMeetManager reports a meeting in progress.
        final boolean isMeeting = LiveMeetManager.isMeetInProgress();
        if (isMeeting) {
            showMeetInProgressAlert(false);
        } else {
            startMeetFromInput();
        }
    }

    private void tryJoinMeet() {
        final boolean isMeeting = LiveMeetManager.isMeetInProgress();
        if (isMeeting) {
            showMeetInProgressAlert(true);
        } else {
            // Blocks repeated taps while a join is pending; onMeetJoinFailed and showError make it
            // clickable again.
            if (joinButton != null) {
                joinButton.setClickable(false);
            }
            joinFromInput();
        }
    }

    /**
     * join selects the "unable to join" text and false selects the "unable to start" text; the
     * alert has only a title.
     */
    private void showMeetInProgressAlert(boolean join) {
        String title =
                ApplicationDelegate.getString(
                        join ? R.string.Msg_Unable_Join_Meet : R.string.Msg_Unable_Start_Meet);

        MXAlertDialog.showAlert(ApplicationDelegate.getContext(), title, null);
    }

    private void closeFragment() {
        onClose();
    }

    /**
     * Makes backspace or forward delete over a separator space also remove the neighbouring
     * character, then reformats the session number. beforeTextChanged records the deletion, and
     * afterTextChanged applies it.
     */
    private TextWatcher meetNumberWatcher =
            new TextWatcher() {

                // Guards against re-entry: the edits made in afterTextChanged fire this watcher
                // again, and those nested calls must be ignored.
                private boolean changing;
                public boolean deleteSpace, cursorAfterSpace;
                public int spacePosition;

                @Override
                public void beforeTextChanged(
                        CharSequence s, int start, int count, int after) {
                    if (!changing) {
                        int cursorStart = Selection.getSelectionStart(s);
                        int cursorEnd = Selection.getSelectionEnd(s);
                        // Example: text "123 456" with the cursor at 4 and backspace pressed gives
                        // start=3, count=1, after=0 and charAt(3)==' '. The cursor is at start+1,
                        // so cursorAfterSpace is true.
                        if (s.length() > 1 // Can delete another character
                                && count == 1 // Deleting only one character
                                && after == 0 // Result of the deletion
                                && s.charAt(start) == ' ' // Deleting a space
                                && cursorStart == cursorEnd) { // Skip if there is a selection

                            deleteSpace = true;
                            spacePosition = start;
                            // The cursor right after the space means a backspace; the cursor at
                            // the space means a forward delete.
                            if (cursorStart == start + 1) {
                                cursorAfterSpace = true;
                            } else {
                                cursorAfterSpace = false;
                            }
                        } else {
                            deleteSpace = false;
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The right button is enabled exactly while the field has text.
                    if (actionBar != null) {
                        if (TextUtils.isEmpty(s)) {
                            actionBar.setRightButtonEnabledState(false);
                        } else {
                            actionBar.setRightButtonEnabledState(true);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!changing) {
                        changing = true;
                        // Continuing the example, the text is now "123456" with spacePosition 3. A
                        // backspace deletes index 2, giving "12456"; a forward delete would
                        // instead remove index 3, giving "12356". A space at position 0 has no
                        // left neighbour, so it is skipped.
                        if (deleteSpace && spacePosition > 0) {
                            if (cursorAfterSpace) {
                                // The bounds checks keep the delete inside the shortened text.
                                if (spacePosition - 1 < editable.length()) {
                                    editable.delete(spacePosition - 1, spacePosition);
                                }
                            } else {
                                if (spacePosition < editable.length()) {
                                    editable.delete(spacePosition, spacePosition + 1);
                                }
                            }
                        }

                        // Runs on every edit, not only on deletions; changing is still true here,
                        // so the formatter's own edits are not reprocessed.
                        BinderUtil.formatSessionNumber(editable);

                        changing = false;
                    }
                }
            };

    /**
     * If a permission request was just made, this returns. onRequestPermissionsResult calls
     * performPrimaryAction again once permission is granted.
     */
    private void startMeetFromInput() {
        if(requestPermissionsIfNeeded()){
            return;
        }
        String meetTopic = meetNumberEdit.getText().toString();
        // An empty topic falls back to defaultTopic.
        if(StringUtils2.isEmpty(meetTopic)){
            meetTopic = defaultTopic;
        }
        boolean isPersonalMeet = false;
        if(personalMeetSwitch!=null) {
            isPersonalMeet = personalMeetSwitch.isChecked();
            // With the personal switch on, the personal-room title always replaces the typed
            // topic.
            if(isPersonalMeet){
                meetTopic = ApplicationDelegate.getString(R.string.x_personal_meet_room, MyProfileInteractorImpl.getInstance().getCurrentUser().getName());
            }
        }
        UIDevice.hideSoftKeyboard(getActivity(), meetNumberEdit);
        if (presenter != null&&inviteHelper!=null) {
            // Media flags come from the visible switches, and invitees come from the helper's
            // current items.
            CallModel.CallConfig callConfig = new CallModel.CallConfig();
            callConfig.isAudioOn = isAudioOn();
            callConfig.isVideoOn = isVideoOn();
            callConfig.isRecordOn = isRecordOn();
            presenter.startMeet(
                    meetTopic, getUserBinderArg(), agendaEdit.getText().toString(),isPersonalMeet, callConfig, inviteHelper.getItems());
        }
    }

    /**
     * Used when the entered number matches the user's own personal room. It always starts as a
     * personal meet titled after the current user, ignoring the topic field.
     */
    private void startPersonalMeet() {
        if(requestPermissionsIfNeeded()){
            return;
        }
        String meetTopic = ApplicationDelegate.getString(R.string.x_personal_meet_room, MyProfileInteractorImpl.getInstance().getCurrentUser().getName());

        if (presenter != null&&inviteHelper!=null) {
            CallModel.CallConfig callConfig = new CallModel.CallConfig();
            callConfig.isAudioOn = isAudioOn();
            callConfig.isVideoOn = isVideoOn();
            callConfig.isRecordOn = isRecordOn();
            presenter.startMeet(
                    meetTopic, getUserBinderArg(), agendaEdit.getText().toString(),true, callConfig, inviteHelper.getItems());
        }
    }

    /** Requests microphone/camera permissions when needed; returns true if a request was made. */
    private boolean requestPermissionsIfNeeded() {
        // One request covers every permission the chosen media need. The request code depends only
        // on which check trips first: 104 for audio, otherwise 110 for camera. Example: with audio
        // and video on and the audio check tripping, a single request with [RECORD_AUDIO, CAMERA]
        // goes out with code 104.
        boolean hasRequest = false;
        List<String> permissions = new ArrayList<>();
        if(isAudioOn()){
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if(isVideoOn()){
            permissions.add(Manifest.permission.CAMERA);
        }
        // A request is made when AndroidUtils.checkSelfPermission returns true for a permission
        // whose media switch is on.
        if (isAudioOn() && AndroidUtils.checkSelfPermission(
                ApplicationDelegate.getContext(),
                Manifest.permission.RECORD_AUDIO)) {
            Log.i(
                    TAG4,
                    "Request RECORD_AUDIO permission.");
            super.requestPermissions(
                    permissions.toArray(new String[0]),
                    104);
            // A true return makes the caller stop and wait for onRequestPermissionsResult.
            hasRequest = true;
        } else if (isVideoOn() && AndroidUtils.checkSelfPermission(
                ApplicationDelegate.getContext(), Manifest.permission.CAMERA)) {
            Log.i(TAG4,
                    "Request RECORD_AUDIO permission.");
            super.requestPermissions(
                permissions.toArray(new String[0]),
                110);
            hasRequest = true;
        }
        return hasRequest;
    }

    private void joinFromInput() {
        if(requestPermissionsIfNeeded()){
            return;
        }
        // Three input forms are accepted: a meet link, a custom personal URL, or a typed session
        // number.
        if(meetIdEditable) {
            String meetIdOrURL = meetNumberEdit.getText().toString();
            if(BinderUtil.isMeetLink(meetIdOrURL)) {
                Uri meetURI = Uri.parse(meetIdOrURL);
                String joinMeetId = "";
                if (meetURI != null) {
                    // A meet link joins with its last path segment; if parsing yields null, the
                    // empty string is used.
                    joinMeetId = meetURI.getLastPathSegment();
                }
                checkAndJoinMeet(joinMeetId);
            } else if (BinderUtil.isCustomPersonalUrl(meetIdOrURL)) {
                Uri uri = Uri.parse(meetIdOrURL);
                // The last two path segments identify the personal room; for example, segments [x,
                // y, z] pass y and z.
                List<String> urlSegs = uri.getPathSegments();
                int size = urlSegs.size();
                MyProfileInteractorImpl.getInstance().fetchPersonalRoom(urlSegs.get(size - 2), urlSegs.get(size - 1), new Interactor.Callback<MyProfileInteractor.PersonalRoomData>() {
                    @Override
                    public void onCompleted(MyProfileInteractor.PersonalRoomData data) {
                        // The fetched room's meetKey then goes through the same personal-room
                        // check as any other number.
                        joinMeetNumber(MeetJoinFragment.this, data.meetKey);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // A failed fetch is logged and reported through showError.
                        Log.e(TAG4, "fetchPersonalRoom: errorCode={}, message={}", errorCode, errorMessage);
                        showError(errorCode, errorMessage);
                    }
                });
            } else {
                // Pulls the session number out of the formatted text, which may contain spaces
                // added by the watcher.
                String sessionNumber = BinderUtil.getSessionNumber(meetNumberEdit.getText());
                checkAndJoinMeet(sessionNumber);
            }
        }else{
            // With the input hidden, the id comes from ARG_JOIN_MEET_ID.
            checkAndJoinMeet(getArguments().getString(ARG_JOIN_MEET_ID));
        }
    }

    /**
     * Static entry used from the anonymous fetch callback to reach the private checkAndJoinMeet.
     */
    public static void joinMeetNumber(MeetJoinFragment fragment, String meetNumber) {
        fragment.checkAndJoinMeet(meetNumber);
    }

    private void checkAndJoinMeet(String meetNumber) {
        UserBinder personalRoom = MyProfileInteractorImpl.getInstance().getPersonalRoom();
        // Joining one's own personal room starts it through startPersonalMeet instead of asking
        // the presenter to check the join.
        if (personalRoom!=null&& personalRoom.getSessionKey().equals(meetNumber)){
            startPersonalMeet();
        }else {
            if (presenter != null) {
                presenter.checkJoin(meetNumber);
            }
        }
    }

    /**
     * Called by a granted permission result; it reruns the
     * permission check before going on.
     */
    private void performPrimaryAction() {
        if (meetType == 1) {
            startMeetFromInput();
        } else {
            joinFromInput();
        }
    }

    @Override
    public void onMeetJoinFailed(int error, String message) {
        // Makes the join button usable again after tryJoinMeet disabled it.
        if (joinButton != null) {
            joinButton.setClickable(true);
        }
        String info = null;
        // Unlisted codes leave info null, so no alert appears.
        if (error == 404) { // invalid meet number
            info = ApplicationDelegate.getString(R.string.Join_Meet_failed_Please_check_Meet_ID_and_try_again);
        } else if (error == 60010) {
            info = ApplicationDelegate.getString(R.string.The_Meet_has_not_started);
        } else if (error == 60020) {
            info = ApplicationDelegate.getString(R.string.Meet_ended);
        } else if (error == 3000) {
            info =
                    ApplicationDelegate.getString(
                            R.string
                                    .There_is_a_problem_connecting_to_the_network_Please_check_your_network_connectivity_and_try_again);
        } else if (error == 403) {
            info = ApplicationDelegate.getString(R.string.meet_is_locked);
        }

        if (info != null) {
            final String msg = info;
            MXAlertDialog.showAlert(ApplicationDelegate.getContext(), msg, null);
        }
    }

    @Override
    public void onMeetJoinSuccess() {
        // Navigation runs first so the media flags are read from the switches before onClose tears
        // down the UI.
        navigateToMeet();
        onClose();
    }

    @Override
    public void setAttendeeItems(List<ContactListItem> attendees) {
        // Attendees are shown only in start mode, where the members section is visible.
        if (meetType == 1) {
            inviteHelper.setItems(attendees, true);
        }
    }

    @Override
    public void remove(ContactListItem item) {

    }

    @Override
    public void notifyAttendeeItemsAdded(List<ContactListItem> attendees) {
        if (meetType == 1) {
            if (inviteHelper != null) {
                inviteHelper.addAttendees(attendees);
            }
        }
    }

    @Override
    public void showError(int error, String message) {
        // Unlike onMeetJoinFailed, this also dismisses the progress HUD shown by
        // showAudioCallProgress or showStartMeetProgress, and maps 406 to the same text as 404.
        if (joinButton != null) {
            joinButton.setClickable(true);
        }
        MXProgressHUD.dismiss();
        String info = null;
        if (error == 404 || error == 406) { // invalid meet number
            info = ApplicationDelegate.getString(R.string.Join_Meet_failed_Please_check_Meet_ID_and_try_again);
        } else if (error == 60010) {
            info = ApplicationDelegate.getString(R.string.The_Meet_has_not_started);
        } else if (error == 60020) {
            info = ApplicationDelegate.getString(R.string.Meet_ended);
        } else if (error == 3000) {
            info =
                    ApplicationDelegate.getString(
                            R.string
                                    .There_is_a_problem_connecting_to_the_network_Please_check_your_network_connectivity_and_try_again);
        } else if (error == 403) {
            info = ApplicationDelegate.getString(R.string.meet_is_locked);
        }

        if (info != null) {
            final String msg = info;
            MXAlertDialog.showAlert(ApplicationDelegate.getContext(), msg, null);
        }
    }

    @Override
    public void showAlert() {
        // Uses the fragment's own getString, so the fragment must still be attached.
        String info =
                getString(
                        R.string
                                .There_is_a_problem_connecting_to_the_network_Please_check_your_network_connectivity_and_try_again);
        MXAlertDialog.showAlert(getContext(), info, null);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String permissions[], int[] grantResults) {
        // For code 104 only grantResults[0], the first requested permission, is examined. For a
        // [RECORD_AUDIO, CAMERA] request a granted microphone reruns performPrimaryAction even if
        // the camera was denied, and the next permission check then decides again. Code 110
        // requires every requested permission to be granted.
        switch (requestCode) {
            case 104:
                {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        performPrimaryAction();
                    } else {
                        // A denied microphone shows an alert; a denied camera (code 110) shows
                        // nothing.
                        if (joinButton != null) {
                            joinButton.setClickable(true);
                        }
                        MXAlertDialog.showAlert(
                                getActivity(),
                                getResources().getString(R.string.You_have_no_privilege_to_use_the_microphone),
                                R.string.OK,
                                null);
                    }
                    break;
                }
            case 110:{
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
                if (granted) {
                    performPrimaryAction();
                } else if (joinButton != null) {
                    joinButton.setClickable(true);
                }
            }
        }
    }

    @Override
    public void clickOnInvite(View view) {
        // Opens the adaptive invite screen with invite_type 20 in its bundle.
        Bundle bundle = BundleBuilder.create("invite_type", 20);
        UIDevice.showAdaptiveUI(
                getActivity(),
                Navigator.getActivity(3),
                bundle);
    }

    @Override
    public void navigateToCall(final UserObject userObject) {
        Bundle extras = new Bundle();
        // The peer is wrapped in UserImpl under "call_peer_user" for the audio call screen.
        extras.putParcelable("call_peer_user", new UserImpl(userObject));
        Navigator.navigateToAudioCall(getContext(), null, extras);
    }

    @Override
    public void navigateToMeet() {
        // The current switch states are handed to LiveMeetManager so the meeting opens with the
        // same audio and video the user chose here.
        final boolean video = isVideoOn();
        final boolean audio = isAudioOn();
        LiveMeetManager.getInst().setMeetFlags(audio, video);
        Navigator.navigateToMeet(ApplicationDelegate.getContext(), null);
    }

    @Override
    public void enterWaitingRoom(BinderObject binderObj, String sessionCode) {
        Bundle bundle = new Bundle();
        BinderObjectVO binderObjectVO = new BinderObjectVO();
        // Copies the binder into a VO so it can be parceled into the waiting room's arguments,
        // together with the session code and media flags.
        binderObjectVO.copyFrom(binderObj);
        bundle.putParcelable("BinderObjectVO", Parcels.wrap(binderObjectVO));
        bundle.putString("sessioncode", sessionCode);
        bundle.putBoolean("isVideoOn", isVideoOn());
        bundle.putBoolean("isAudioOn", isAudioOn());
        UIDevice.showAdaptiveUI(
                getActivity(),
                Navigator.getActivity(8),
                WaitingRoomFragment.class.getName(),
                bundle);
        // Closes this screen once the waiting room is shown.
        onClose();
    }

    @Override
    public void showAudioCallProgress() {
        MXProgressHUD.show(getActivity(), ApplicationDelegate.getString(R.string.Connecting));
    }

    @Override
    public void showStartMeetProgress() {
        MXProgressHUD.show(getActivity(), ApplicationDelegate.getString(R.string.Starting));
    }

    @Override
    public void showMeetRoomUrl(String url) {
        // Refreshes the label from the profile's personal URL, and does nothing when no view has
        // been created yet.
        if(personalMeetUrlText!=null){
            personalMeetUrlText.setText(MyProfileInteractorImpl.getInstance().getPersonalUrl());
        }
    }
}
