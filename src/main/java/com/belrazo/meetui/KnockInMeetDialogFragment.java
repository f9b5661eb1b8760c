/*
 * Shows a full-width dialog pinned to the bottom of the screen. It either asks the host to approve
 * or deny one join request, or tells them that more attendees are waiting. A Builder puts the
 * message, secondary message, approve flag and count into the fragment's arguments and hands over
 * one click listener. Once the view exists, the arguments choose which of two layouts is visible:
 * the button row or the tappable bottom bar. The same listener goes on the deny button, the
 * approve button and the bottom bar, so it must tell them apart by the clicked view.
 */
package com.belrazo.meetui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.util.UIDevice;

public class KnockInMeetDialogFragment extends DialogFragment {

    private Button denyButton;
    private Button approveButton;
    private LinearLayout bottomLayout;
    private LinearLayout buttonLayout;
    private TextView messageView;

    /**
     * Shared by all three clickable views. It lives only in this field, so it must be set before
     * onViewCreated runs for clicks to reach it.
     */
    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies the platform Holo light dialog theme. setStyle has to
        // run before the dialog is created, which is why it sits in onCreate.
        super.setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.knock_in_meet_dlg, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only after the dialog is created, so sizing is done here. The
        // window is pinned to the bottom, full width, and 144 dp tall, converted to pixels by
        // UIDevice.dip2px.
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (UIDevice.dip2px(getContext(), 144)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        messageView = view.findViewById(R.id.tv_msg);
        denyButton = view.findViewById(R.id.btn_deny);
        approveButton = view.findViewById(R.id.btn_approve);
        bottomLayout = view.findViewById(R.id.bottom);
        buttonLayout = view.findViewById(R.id.btn_layout);

        Bundle args = getArguments();
        if (args != null) {
            // A missing showApprove key reads as false, so only an explicit true shows the join
            // request, with "message" as the user. Otherwise an empty or missing "message2"
            // chooses the count variant.
            if (args.getBoolean("showApprove")) {
                String user = args.getString("message");
                showJoinRequest(user);
            } else {
                String more = args.getString("message2");
                if (TextUtils.isEmpty(more)) {
                    int count = args.getInt("count");
                    showMoreAttendeesCount(args.getString("message"), count);
                } else {
                    showMoreAttendeesText(args.getString("message"), args.getString("message2"));
                }
            }
        }

        // Runs even when there are no arguments. A null listener leaves the three views without
        // click handling.
        denyButton.setOnClickListener(clickListener);
        approveButton.setOnClickListener(clickListener);
        bottomLayout.setOnClickListener(clickListener);

    }

    public void showJoinRequest(String user) {
        // Before onViewCreated the views are unset, so calls made too early do nothing. Both
        // non-approve variants below show the same fixed text, hide the button row and show the
        // bottom bar.
        if (messageView != null) {
            messageView.setText(getString(R.string.Msg_waiting_join_your_meet, user));
            buttonLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    public void showMoreAttendeesCount(String message, int count) {
        if (messageView != null) {
            buttonLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            messageView.setText(getString(R.string.more_attendees_are_waiting_for_you_to_join_the_meet));
        }
    }

    public void showMoreAttendeesText(String message, String more) {
        if (messageView != null) {
            buttonLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            messageView.setText(getString(R.string.more_attendees_are_waiting_for_you_to_join_the_meet));
        }
    }

    public static class Builder {
        Bundle extras;

        public Builder() {
            extras = new Bundle();
        }

        public Builder setMessage(String message) {
            extras.putString("message", message);
            return this;
        }

        public Builder setSecondaryMessage(String message) {
            extras.putString("message2", message);
            return this;
        }

        /**
         * The Boolean is unboxed for putBoolean, so passing null throws a NullPointerException.
         */
        public Builder setShowApprove(Boolean approve) {
            extras.putBoolean("showApprove", approve);
            return this;
        }

        public Builder setCount(int count) {
            extras.putInt("count", count);
            return this;
        }

        /**
         * The listener is set directly on the fragment, and the Bundle becomes the arguments that
         * onViewCreated reads.
         */
        public KnockInMeetDialogFragment build(@NonNull View.OnClickListener clickListener) {
            KnockInMeetDialogFragment f = new KnockInMeetDialogFragment();
            f.setClickListener(clickListener);
            f.setArguments(extras);
            return f;
        }
    }

}
