/*
 * Shows how to dial into the current live meet: the call-in location and number, the meet ID and
 * the user's participant number. A DialInPresenterImpl created in onCreate fills these views once
 * onViewCreated calls onViewCreate; it is detached in onDestroyView and cleaned up in onDestroy.
 * Tapping the location opens SelectRegionFragment for a result, and the choice comes back through
 * onActivityResult into setLocationNumber. Tapping the number asks for confirmation, and the
 * presenter then asks this fragment for the CALL_PHONE permission before dialing.
 */
package com.belrazo.meet.dialin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.telephony.DialInPresenter;
import com.belrazo.binder.ui.meet.telephony.DialInView;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.meetsdk.ApiCallback;

import util.StringUtils2;

/**
 * A fragment to display active meet dial-in number
 *
 */
public class DialInFragment extends MXFragment
        implements DialInView, SimpleBarConfigurationFactory, View.OnClickListener {

    /**
     * Null before onCreate and after onDestroy; every use checks for that.
     */
    private DialInPresenter presenter;
    private TextView locationView;
    private TextView numberView;
    private TextView meetIdView;
    private TextView participantNumberView;
    private TextView meetInfoView;
    /**
     * Holds the presenter's callback while the CALL_PHONE request is pending. It runs at most once
     * and is cleared when the result arrives.
     */
    private ApiCallback permissionCallback;//下面需要用到权限 存储到这里

    /**
     * Static accessor used by the confirm dialog's anonymous listener to read the current
     * presenter, which may already be null.
     */
    public static DialInPresenter getPresenter(DialInFragment fragment) {
        return fragment.presenter;
    }

    private void onClose() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isHostContext) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView abv) {
                abv.setTitle(R.string.Dial_in);
                abv.hideLeftSwitcher();
                abv.showRightTextOnly(R.string.Close);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 11 matches the one passed when SelectRegionFragment is opened in onClick.
        // Its result carries the chosen location and number under the same extra keys.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            setLocationNumber((String) data.getExtras().get("extra_key_location"), (String) data.getExtras().get("extra_key_number"));
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.btn_right_text) {
            onClose();
        } else if (vid == R.id.layout_location) { // 国家和区域选择
            // Passes the current location and number so the region list can mark the entry shown
            // now. If locationView is missing, both keys are absent and no row is marked.
            Bundle arg = new Bundle();
            if (locationView != null) {
                arg.putString("extra_key_location", locationView.getText().toString());
                arg.putString("extra_key_number", numberView.getText().toString());
            }
            UIDevice.showAdaptiveUIForResult(getActivity(), this, 11,
                    Navigator.getActivity(8), SelectRegionFragment.class.getName(), arg, null);
        } else if (vid == R.id.tv_number) {
            confirmDialNumber(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DialInPresenterImpl();
        presenter.initialize(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_dial_in, container, false);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onViewDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 114 is the request code passed in requestCallPermission.
            case 114:
                // Only continue with the call once the permission has been granted.
                if (permissionCallback != null && grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionCallback.onCompleted(null);
                }
                // The callback is cleared whether the permission was granted or denied, so a later
                // result cannot start an old call.
                permissionCallback = null;
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView.findViewById(R.id.layout_location).setOnClickListener(this);
        locationView = (TextView) mRootView.findViewById(R.id.tv_location);
        numberView = (TextView) mRootView.findViewById(R.id.tv_number);
        numberView.setOnClickListener(this);
        meetIdView = (TextView) mRootView.findViewById(R.id.tv_meet_id);
        participantNumberView = (TextView) mRootView.findViewById(R.id.tv_participant_number);
        meetInfoView = (TextView) mRootView.findViewById(R.id.tv_meet_info);
        meetInfoView.setText(ApplicationDelegate.getString(R.string.information));
        if (presenter != null) {
            // Pushes the first call-in number as the default, then the meet ID and participant
            // number. The views must be assigned before this call, or the setters skip them.
            presenter.onViewCreate(this);
        }
    }

    @Override
    public void requestCallPermission(ApiCallback callback) {

        // If the permission is already granted and a callback exists, the call proceeds at once.
        // Otherwise the callback is stored and the system permission dialog is shown; the answer
        // arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                && callback != null) {
            callback.onCompleted(null);
            return;
        }
        permissionCallback = callback;
        requestPermissions(new String[] {Manifest.permission.CALL_PHONE}, 114);

    }

    @Override
    public void setLocationNumber(String location, String number) {
        // Empty values are ignored, so a blank result keeps the previous text.
        if (locationView != null && !StringUtils2.isEmpty(location)) {
            locationView.setText(location);
        }
        if (numberView != null && !StringUtils2.isEmpty(number)) {
            numberView.setText(number);
        }
    }

    @Override
    public void setMeetId(String id) {
        if (meetIdView != null && !TextUtils.isEmpty(id)) {
            // Inserts a space after every full group of three characters. For example, "12345678"
            // becomes "123 456 78", and "123456" becomes "123 456 " with a trailing space.
            meetIdView.setText(id.replaceAll("(.{3})", "$1 "));
        }
    }

    @Override
    public void setParticipantNumber(String number) {
        if (participantNumberView != null && !StringUtils2.isEmpty(number)) {
            participantNumberView.setText(number);
        }
    }

    public void confirmDialNumber(View v) {
        if (v == null) {
            return;
        }
        // The clicked view is the number TextView, and its current text is the number that will be
        // dialed; an empty text shows no dialog.
        final String number = ((TextView) v).getText().toString();
        if (StringUtils2.isEmpty(number)) {
            return;
        }

        PackageManager packageManager = ApplicationDelegate.getContext().getPackageManager();

        final String appName = packageManager.getApplicationLabel(ApplicationDelegate.getContext().getApplicationInfo()).toString();
        // The message is the confirm string, a line break, and the return string formatted with
        // this app's label.
        String message = getString(R.string.Dial_confirm) + "\n" + String.format(getString(R.string.Dial_return), appName);

        MXAlertDialog.showConfirmDialog(getActivity(), null, message, R.string.Dial, new MXAlertDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirmed() {
                // The presenter is looked up again at confirm time because the fragment may have
                // been destroyed while the dialog was open.
                if (DialInFragment.getPresenter(DialInFragment.this) != null) {
                    DialInFragment.getPresenter(DialInFragment.this).onSelectPhoneNumber(number);
                }
            }

            @Override
            public void onCancelled() {
            }
        });
    }
}
