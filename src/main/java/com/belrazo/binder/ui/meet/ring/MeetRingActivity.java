/*
 * The ring screen of a meeting the user is called into. Navigator.navigateToRing starts it through
 * createIntent, with the meet binder as a Parcels-wrapped UserBinderVO ("UserBinderVO") and the ring
 * type ("ring_type"). It rings while in front, shows the meeting's name, and lets the user accept
 * (the presenter joins, through the personal room first when the binder is one) or decline.
 * Declared nowhere in the tree; written from Navigator and the screen's contract (MeetRingView, as
 * MeetRingPresenterImpl drives it), laid out as the call ring screen (IncomingCallActivity's
 * activity_call_ringing: the second floating button accepts, the first declines).
 */
package com.belrazo.binder.ui.meet.ring;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.meetroom.WaitingRoomFragment;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.meetring.MeetRingPresenterImpl;

import org.parceler.Parcels;

public class MeetRingActivity extends MXActivity implements MeetRingView, View.OnClickListener {
    private MeetRingPresenter presenter;
    private MediaPlayer ringtonePlayer;
    private UserBinder meetBinder;

    public static Intent createIntent(Context context) {
        return new Intent(context, MeetRingActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As the call ring screen: shown over the keyguard and turning the display on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_call_ringing);

        UserBinderVO binderVO = Parcels.unwrap(getIntent().getParcelableExtra("UserBinderVO"));
        meetBinder = binderVO == null ? null : binderVO.toUserBinder();
        if (meetBinder == null) {
            finish();
            return;
        }

        ringtonePlayer = MediaPlayer.create(this, R.raw.meetcalling);
        ringtonePlayer.setLooping(true);

        ((TextView) findViewById(R.id.tv_caller_name)).setText(meetBinder.getName());
        findViewById(R.id.dialpad_floating_action_button).setOnClickListener(this);
        findViewById(R.id.dialpad_floating_action_button2).setOnClickListener(this);

        presenter = new MeetRingPresenterImpl();
        presenter.initialize(meetBinder);
        presenter.onViewCreate(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ringtonePlayer != null) {
            ringtonePlayer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRing();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onViewDestroy();
            presenter.cleanup();
        }
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialpad_floating_action_button2) {
            stopRing();
            presenter.checkJoin(meetBinder.getSessionKey());
        } else if (id == R.id.dialpad_floating_action_button) {
            presenter.dismiss();
        }
    }

    @Override
    public void navigateToMeet() {
        Navigator.navigateToMeet(this, null);
        finish();
    }

    @Override
    public void stopRing() {
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
            ringtonePlayer.pause();
        }
    }

    @Override
    public void onMeetEnded() {
        finish();
    }

    @Override
    public void dismiss() {
        finish();
    }

    /** As the join screen does: the waiting room of the personal room, with its session code. */
    @Override
    public void enterWaitingRoom(BinderObject room, String meetId) {
        BinderObjectVO binderObjectVO = new BinderObjectVO();
        binderObjectVO.copyFrom(room);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BinderObjectVO", Parcels.wrap(binderObjectVO));
        bundle.putString("sessioncode", meetId);
        UIDevice.showAdaptiveUI(this, Navigator.getActivity(8), WaitingRoomFragment.class.getName(), bundle);
        finish();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String message) {
    }
}
