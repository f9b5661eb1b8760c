/*
 * Hosts the meeting's participant grid inside a meet fragment driven by a LiveMeetPresenterImpl.
 * onCreate builds the presenter, or finishes the activity if the application is not initialized.
 * onViewCreated then reuses or adds a ParticipantGridFragment in the retained child manager and
 * passes this view to the presenter. Permission results for phone state and the microphone are
 * handled here before the base class sees them.
 */
package com.belrazo.meetui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.meet.participant.ParticipantGridFragment;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.util.Log;

public class MeetParticipantsFragment extends AbsMeetFragment {

    private static final String TAG = "c";
    private ParticipantGridFragment participantGrid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When bailing out, the activity is finished and presenter stays unset, which is why
        // onViewCreated checks it for null. If the activity is already finishing, setup continues
        // as normal.
        if (!ApplicationDelegate.isInitialized() && !getActivity().isFinishing()) {
            getActivity().finish();
            return;
        }
        presenter = new LiveMeetPresenterImpl();
        presenter.initialize(null);

        // Runs only on a first creation, not after a restore. An active screen share started by
        // this user is paused while the participant list is shown.
        if (savedInstanceState == null) {
            if (presenter.isPresenter() && presenter.isScreenShareStarted()) {
                presenter.pauseScreenShare(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // READ_PHONE_STATE request
            case 116: {
                // An empty grantResults, as when the request is cancelled, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "READ_PHONE_STATE permission granted.");
                } else {
                    Log.w(TAG, "READ_PHONE_STATE permission denied.");
                }
                break;
            }
            // microphone request
            case 104:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startVoIP();
                } else {
                    MXAlertDialog.showAlert(getActivity(), getResources().getString(R.string.You_have_no_privilege_to_use_the_microphone), R.string.OK, null);
                }
                break;
        }
        // The base class still receives every result, including the two handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentManager childFragmentManager = super.getRetainedChildFragmentManager();
        // After recreation the retained child manager may already hold the grid. Looking it up
        // first avoids adding a second grid to the same container.
        participantGrid = (ParticipantGridFragment)
                FragmentUtil.findFragmentById(childFragmentManager, R.id.meet_control_container);

        if (participantGrid == null) {
            participantGrid = new ParticipantGridFragment();
            FragmentUtil.addFragmentById(childFragmentManager, participantGrid, null, R.id.meet_control_container);
        }

        // Set on both new and reused grids, so single taps always reach this fragment.
        participantGrid.setSingleTapListener(this);

        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }
}
