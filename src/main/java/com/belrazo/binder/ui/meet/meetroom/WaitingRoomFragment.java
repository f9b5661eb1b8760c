/*
 * Lets a user get into a meet that needs host admission, either by typing a display name and
 * joining with a session code, or by waiting while the host is notified. onViewCreated picks a
 * state from the arguments: a wrapped BinderObjectVO, a session code, or a type of 2. It then
 * hands the binder to the WaitingRoomPresenterImpl that onCreateView created. The WaitingRoomView
 * methods below move the screen between the join form, the waiting panel and the
 * host-not-available panel. MeetWaitingBarManager supplies the one-minute timer, which calls back
 * waitingJoinTimeOut, and the floating overlay that this screen can minimize into and be reopened
 * from.
 */
package com.belrazo.binder.ui.meet.meetroom;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.meetfloating.MeetFloatingManager;
import com.belrazo.meetroom.WaitingRoomPresenterImpl;

import org.parceler.Parcels;

/**
 * 相关页面说明：
 * <p/>
 * 1、用户主动选择加入meet：参数中携带 sessioncode，不携带 BinderObjectVO 对象
 * 2、用户被邀请至meet中：参数中携带 BinderObjectVO 对象，直接进入等待室
 * 3、退出waiting room 后再次进入：浮窗中含有BinderObjectVO对象，点击浮窗后重新打开本页面
 */
public class WaitingRoomFragment extends MXFragment
        implements
            WaitingRoomView,
            SimpleBarConfigurationFactory,
            TextWatcher,
            View.OnClickListener,
            MeetWaitingBarManager.WaitingJoinTimeOutListener {
    private EditText nameEdit;
    private Button enterButton;
    private LinearLayout joinLayout;
    private LinearLayout waitingLayout;
    private TextView titleView;
    private TextView statusText;
    private ImageView statusImage;
    private TextView waitText;

    private Bundle args;

    private BinderObjectVO binderObject;

    /**
     * These are the values of state, which chooses the action bar layout; TYPE_TIMEOUT is also
     * compared with the "type" argument.
     */
    private static final int TYPE_INVITEE = 1;
    private static final int TYPE_JOIN = 3;
    private static final int TYPE_TIMEOUT = 2;

    private String sessionCode;
    private WaitingRoomPresenter presenter;
    /**
     * Stays 0 when no branch in onViewCreated matches, and configure then falls through to the
     * plain waiting-room title.
     */
    private int state;
    /**
     * Set only inside configure, so every use checks for null in case the bar is configured after
     * the view.
     */
    private ActionBarView actionBar;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.args = this.getArguments();
        joinLayout = mRootView.findViewById(R.id.anonymous_join_layout);
        waitingLayout = mRootView.findViewById(R.id.waiting_layout);
        titleView = mRootView.findViewById(R.id.waiting_room_title);
        nameEdit = mRootView.findViewById(R.id.et_name);
        nameEdit.addTextChangedListener(this);
        enterButton = mRootView.findViewById(R.id.btn_enter);
        enterButton.setOnClickListener(this);
        statusText = mRootView.findViewById(R.id.tx_join_status);
        statusImage = mRootView.findViewById(R.id.status_img);
        waitText = mRootView.findViewById(R.id.tx_wait);
        MeetWaitingBarManager.getInstance().setTimeOutListener(this);
        binderObject = Parcels.unwrap(getArguments().getParcelable("BinderObjectVO"));
        sessionCode = args.getString("sessioncode");
        // A binder is checked before the session code, so arguments that carry both take the
        // invitee path.
        if (binderObject != null) {
            state = TYPE_INVITEE;
            if (actionBar != null) {
                actionBar.showRightPanel();
            }
            waitingLayout.setVisibility(View.VISIBLE);
            joinLayout.setVisibility(View.GONE);
            statusText.setText(String.format(ApplicationDelegate.getString(R.string.x_has_been_notified), binderObject.toBinderObject().getOwner().getName()));
            // The timer starts only on this path and in enterWaitingRoom, not while the user is
            // still typing a name.
            MeetWaitingBarManager.getInstance().scheduleTimeout();
        } else if (args != null && !TextUtils.isEmpty(sessionCode)) {
            // join session with ID
            state = TYPE_JOIN;
            titleView.setText(args.getString("topic", ""));
            joinLayout.setVisibility(View.VISIBLE);
            waitingLayout.setVisibility(View.GONE);
        }else if(args != null && args.getInt("type",1) == TYPE_TIMEOUT){
            state = TYPE_TIMEOUT;
            waitingLayout.setVisibility(View.VISIBLE);
            joinLayout.setVisibility(View.GONE);
            // binderObject is always null in this branch, so waitingJoinTimeOut changes only the
            // image and the action bar, and leaves the existing status texts as they are.
            waitingJoinTimeOut();
        }

        // onCreateView runs before onViewCreated, so the presenter normally exists here; on the
        // join path it is initialized with a null binder.
        if(presenter != null){
            presenter.initialize(binderObject == null ? null : binderObject.toBinderObject());
            presenter.onViewCreate(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called before any minimize, because minimizing adds a TYPE_APPLICATION_OVERLAY window
        // through MeetWaitingBarManager.
        AndroidUtils.requestSystemAlertPermission(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.mRootView = inflater.inflate(R.layout.fragment_anonymous_waiting_room, container, false);
        presenter = new WaitingRoomPresenterImpl();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            presenter.cleanup();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any floating meet view is dismissed each time this screen returns to the front.
        MeetFloatingManager.getInstance().dismissFloating();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The Enter button is enabled only while the name is non-empty; the isEnabled check skips
        // a redundant setEnabled call.
        if (TextUtils.isEmpty(s)) {
            enterButton.setEnabled(false);
        } else {
            if (!enterButton.isEnabled()) {
                enterButton.setEnabled(true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_enter){
            checkJoin();
        }else if(v.getId() == R.id.btn_left_text){
            if(presenter != null){
                presenter.leaveMeetRoom();
            }
            MeetWaitingBarManager.getInstance().cancelTimeout();
            UIDevice.destroyAdaptiveUI(getActivity());
        }else if(v.getId() == R.id.btn_right_image){
            if(binderObject != null) {
                args.putParcelable("BinderObjectVO", Parcels.wrap(binderObject));
            }
            MeetWaitingBarManager.getInstance().show(args);
            UIDevice.destroyAdaptiveUI(getActivity());
        }else if(v.getId() == R.id.btn_right_text){
            UIDevice.destroyAdaptiveUI(getActivity());
            MeetWaitingBarManager.getInstance().cancelTimeout();
        }
    }

    @Override
    public void joinMeet(String sessionCode) {
        if(presenter != null){
            // The name is read at call time, so whatever is in the field at that moment is sent.
            String userName = nameEdit.getText().toString();
            presenter.joinMeet(userName,sessionCode);
        }
    }

    @Override
    public void autoJoinMeet() {
        // Nothing happens without a session code. An empty name takes the auto-join call, and any
        // typed name takes the named join instead.
        if(presenter != null && !TextUtils.isEmpty(sessionCode)){
            String userName = nameEdit.getText().toString();
            if(TextUtils.isEmpty(userName)) {
                presenter.autoJoinMeet(sessionCode);
            }else{
                presenter.joinMeet(userName,sessionCode);
            }
        }
    }

    @Override
    public void joinMeetSuccess() {
        // The overlay and the timer are cleared before navigating so neither outlives a successful
        // join; both media flags default to false when missing.
        MeetWaitingBarManager.getInstance().hide();
        MeetWaitingBarManager.getInstance().cancelTimeout();
        if (args != null)
            LiveMeetManager.getInst().setMeetFlags(args.getBoolean("isAudioOn", false), args.getBoolean("isVideoOn", false));
        Navigator.navigateToMeet(ApplicationDelegate.getContext(), null);
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public void joinMeetRoom(String sessionId, BinderObject binder) {
        if(presenter != null) {
            String userName= nameEdit.getText().toString();
            // The typed name goes with the session and binder to create the room user.
            presenter.createRoomUser(sessionId,binder,userName);
        }
    }

    @Override
    public void enterWaitingRoom(BinderObject binder, String userName) {
        state = TYPE_INVITEE;
        // An existing binder is kept and a new one is copied only when none is set, so the owner
        // name always comes from the first binder seen.
        if(binderObject == null) {
            binderObject = new BinderObjectVO();
            binderObject.copyFrom(binder);
        }
        MeetWaitingBarManager.getInstance().scheduleTimeout();
        // The state changes after the bar was configured for joining, so the right panel has to be
        // shown again here.
        if (actionBar != null) {
            actionBar.showRightPanel();
        }
        waitingLayout.setVisibility(View.VISIBLE);
        statusText.setText(String.format(ApplicationDelegate.getString(R.string.x_has_been_notified), binderObject.toBinderObject().getOwner().getName()));
        joinLayout.setVisibility(View.GONE);
    }

    @Override
    public void leaveMeet() {
        // Only the timer is stopped; the screen and the overlay are left as they are.
        MeetWaitingBarManager.getInstance().cancelTimeout();
    }

    @Override
    public void showJoinError(int code, String arg) {
        String msg = null;
        // The chain picks at most one message: 404 and 406 share the check-ID text. A code that is
        // not listed, such as 500, shows no alert from this chain.
        if (code == 404 || code == 406) {
            msg = ApplicationDelegate.getString(R.string.Join_Meet_failed_Please_check_Meet_ID_and_try_again);
        } else if (code == 60010) {
            msg = ApplicationDelegate.getString(R.string.The_Meet_has_not_started);
        } else if (code == 60020) {
            msg = ApplicationDelegate.getString(R.string.Meet_ended);
        } else if (code == 3000) {
            msg = ApplicationDelegate.getString(R.string.There_is_a_problem_connecting_to_the_network_Please_check_your_network_connectivity_and_try_again);
        } else if(code == 403){
            msg = ApplicationDelegate.getString(R.string.meet_is_locked);
        }
        if (msg != null) {
            MXAlertDialog.showAlert(ApplicationDelegate.getContext(), msg, null);
        }
        // This check is separate from the chain, so 413 or 130 shows the participant-limit alert
        // with an OK button against the activity.
        if (code == 413
                || code == 130) {
            MXAlertDialog.showAlert(getActivity(),
                    ApplicationDelegate.getString(R.string.you_cannot_join_this_because_it_has_reached_the_maximum_participant_limit_please_contact_the_host_fo),
                    R.string.OK, null);
        }
    }

    @Override
    public void showNotAvailable() {
        // A not-available report is handled exactly like the timer firing.
        waitingJoinTimeOut();
    }

    @Override
    public void waitingJoinTimeOut() {
        if (getView() == null) {
            return;
        }
        // After a timeout the bar shows only Close, which routes to the btn_right_text branch of
        // onClick.
        if (actionBar != null) {
            actionBar.hideLeftSwitcher();
            actionBar.showRightTextOnly(R.string.Close);
        }
        if(presenter != null){
            presenter.leaveMeetRoom();
        }
        statusImage.setImageResource(R.drawable.host_not_available);
        // Without a binder the owner name is unknown, so the wait and status texts are left
        // unchanged.
        if (binderObject != null) {
            waitText.setText(String.format(ApplicationDelegate.getString(R.string.host_not_available), binderObject.toBinderObject().getOwner().getName()));
            statusText.setText(String.format(ApplicationDelegate.getString(R.string.x_may_be_busy_at_the_moment), binderObject.toBinderObject().getOwner().getName()));
        }

    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean useBackIfExist) {
        // configure keeps the bar for later updates and chooses its layout from state; any state
        // other than join or timeout keeps the right panel and uses the waiting-room title.
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBar) {
                WaitingRoomFragment.this.actionBar = actionBar;
                actionBar.showLeftText(R.string.Cancel);
                if (state == TYPE_JOIN) {
                    actionBar.hideRightPanel();
                    actionBar.setTitle(R.string.Join);
                } else if(state == TYPE_TIMEOUT){
                    actionBar.setTitle(R.string.waiting_room);
                    actionBar.hideLeftSwitcher();
                    actionBar.showRightTextOnly(R.string.Close);
                } else {
                    actionBar.setTitle(R.string.waiting_room);
                }
                // Bar clicks go to this fragment's onClick, which tells the buttons apart by view
                // id.
                actionBar.setOnClickListener(WaitingRoomFragment.this);
            }
        };
    }

    private void checkJoin() {
        if (args == null || presenter == null) {
            return;
        }

        // The code is read again from the arguments rather than from the sessionCode field; with
        // no arguments or presenter, nothing is checked.
        final String sessionKey = args.getString("sessioncode");
        presenter.checkJoin(sessionKey);
    }

    @Override
    public void showJoinError() {
        // The no-argument overload always shows the check-Meet-ID text with an OK button.
        MXAlertDialog.showAlert(ApplicationDelegate.getContext(),
                ApplicationDelegate.getString(R.string.Join_Meet_failed_Please_check_Meet_ID_and_try_again),
                R.string.OK, null);
    }

    @Override
    public void showJoinErrorLimit() {
        // Shows the participant-limit text with an OK button.
        MXAlertDialog.showAlert(ApplicationDelegate.getContext(),
                ApplicationDelegate.getString(R.string.you_cannot_join_this_because_it_has_reached_the_maximum_participant_limit_please_contact_the_host_fo),
                R.string.OK, null);
    }
}
