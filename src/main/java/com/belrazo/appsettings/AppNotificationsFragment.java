/*
 * Shows the account-wide notification settings: a root that, when it is a ViewFlipper, displays
 * child 1 if the system lets the app post notifications and child 0 otherwise, plus a row that
 * opens the system App Info page. Three switches for binder, meet and email notifications take
 * their initial state from the current user's profile in onViewCreated. Each toggle by the user is
 * written back through the MyProfileInteractorImpl singleton. The flipper is re-evaluated in every
 * onResume, so a change made in system settings shows once the user returns.
 */
package com.belrazo.appsettings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.util.Log;

public class AppNotificationsFragment extends MXFragment implements SimpleBarConfigurationFactory,
        View.OnClickListener {

    private static final String TAG = "a";

    private ActionBarView actionBar;

    private SwitchCompat binderSwitch;

    private SwitchCompat meetSwitch;

    private SwitchCompat emailSwitch;

    /**
     * Sets up the bar for this screen: a title, a back button labelled Back and no right panel.
     * createLastState is not consulted.
     */
    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean createLastState) {
        return new SimpleBarConfiguration() {

            @Override
            public void configure(ActionBarView actionBarView) {
                actionBar = actionBarView;

                actionBarView.setTitle(R.string.Notifications);
                actionBarView.showLeftBackButton(R.string.Back);

                actionBarView.hideRightPanel();
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.line_go_settings) {
            openAppInfo();
        } else if (id == R.id.btn_left_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_user_notifications, container, false);
        return mRootView;
    }

    @Override
    public void onResume() {
        // Skipped when the inflated root is not a ViewFlipper. Example: with notifications blocked
        // for the app, areNotificationsEnabled is false and child 0 is shown.
        if (mRootView instanceof ViewFlipper) {
            ViewFlipper vf = (ViewFlipper)mRootView;
            vf.setDisplayedChild(NotificationManagerCompat.from(getContext()).areNotificationsEnabled() ? 1 : 0);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.line_go_settings).setOnClickListener(this);

        // notification levels: 0 = all activities, 20 = nothing
        binderSwitch = view.findViewById(R.id.switch_binder);
        // This is a click listener, not a checked-change listener, so the setChecked calls below
        // that load the stored state never send a write to the server.
        binderSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles before it invokes click listeners, so isChecked already
                // holds the new state. The null callback means the outcome is not observed here.
                if (binderSwitch.isChecked()) {
                    MyProfileInteractorImpl.getInstance().setBinderNotificationLevel(0, null);
                } else {
                    MyProfileInteractorImpl.getInstance().setBinderNotificationLevel(20, null);
                }
            }
        });
        // Only a stored level of exactly 0 shows the switch on. Any other value, such as 10, shows
        // it off, and turning the switch on then stores 0.
        binderSwitch.setChecked(
                MyProfileInteractorImpl.getInstance().getCurrentUser().getBinderNotificationLevel()
                        == 0);

        meetSwitch = view.findViewById(R.id.switch_meet);
        meetSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (meetSwitch.isChecked()) {
                    MyProfileInteractorImpl.getInstance().setMeetNotificationLevel(0, null);
                } else {
                    MyProfileInteractorImpl.getInstance().setMeetNotificationLevel(20, null);
                }
            }
        });
        meetSwitch.setChecked(
                MyProfileInteractorImpl.getInstance().getCurrentUser().getMeetNotificationLevel()
                        == 0);

        emailSwitch = view.findViewById(R.id.switch_email);
        emailSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email flag mirrors the switch directly, with no level mapping.
                MyProfileInteractorImpl.getInstance().setEmailNotificationEnabled(emailSwitch.isChecked(), null);
            }
        });
        emailSwitch.setChecked(
                MyProfileInteractorImpl.getInstance().getCurrentUser().isEmailNotificationsEnabled());
    }

    /**
     * Opens the system details page for this app's package through a package: URI. Any Throwable
     * from starting the activity is only logged, so the user stays on this screen if the page
     * cannot be opened.
     */
    private void openAppInfo() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", ApplicationDelegate.getPackageName(), null);
            intent.setData(uri);
            super.startActivity(intent); // go to App Info page
        } catch (Throwable ex) {
            ex.printStackTrace();
            Log.w(TAG, "openAppInfo: cannot open app info!");
        }
    }
}
