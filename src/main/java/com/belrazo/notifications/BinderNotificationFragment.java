/*
 * Shows the notification level for one binder as three mutually exclusive rows (all activities,
 * related, nothing), where only the selected row's checkbox is visible and checked. The binder
 * comes from the "binder" fragment argument. onCreate builds and initializes the presenter,
 * onViewCreated wires the rows and registers the view, and the presenter answers with
 * setNotificationLevel(level, false). A row tap calls setNotificationLevel(level, true), which
 * redraws the checkboxes and forwards the level to the presenter. updateUI disables the choices
 * whenever the account-wide binder level is not 0 and shows a link to AppNotificationsFragment; it
 * runs on view creation and on every resume.
 */
package com.belrazo.notifications;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.NotificationManagerCompat;

import com.belrazo.appsettings.AppNotificationsFragment;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.conversation.settings.notifications.BinderNotificationPresenter;
import com.belrazo.binder.ui.conversation.settings.notifications.BinderNotificationView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.util.Log;

import org.parceler.Parcels;

public class BinderNotificationFragment extends MvpFragment<BinderNotificationPresenter>
        implements SimpleBarConfigurationFactory, View.OnClickListener, BinderNotificationView {

    public static final String TAG = "b";

    private CheckBox allActivitiesCheck;

    private CheckBox relatedCheck;

    private CheckBox nothingCheck;

    /**
     * Unwraps the UserBinderVO parcel and converts it on every call. Returns null when there are
     * no arguments or no parcel under "binder".
     */
    private UserBinder getBinder() {
        if (getArguments() == null) {
            return null;
        }
        UserBinderVO userBinderVO = Parcels.unwrap(getArguments().getParcelable("binder"));
        UserBinder binder = null;
        if (userBinderVO != null) {
            binder = userBinderVO.toUserBinder();
        }
        return binder;
    }

    /**
     * Uses the same test as the binder switch on the account screen: only level exactly 0 counts
     * as enabled.
     */
    private boolean isAllNotificationsEnabled() {
        return MyProfileInteractorImpl.getInstance().getCurrentUser().getBinderNotificationLevel()
                == 0;
    }

    private void openAccountSettings() {
        // Opens AppNotificationsFragment inside MXStackActivity with no arguments.
        UIDevice.showAdaptiveUI(getContext(), MXStackActivity.class, AppNotificationsFragment.class, null);
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean createLastState) {
        return new SimpleBarConfiguration() {

            @Override
            public void configure(ActionBarView actionBar) {
                actionBar.setTitle(R.string.Notifications);
                actionBar.showLeftBackButton(R.string.Back);

                actionBar.hideRightPanel();
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Here the back button pops this fragment off the stack rather than destroying the
        // adaptive UI.
        int id = v.getId();
        if (id == R.id.line_go_settings) {
            openAppInfo();
        } else if (id == R.id.btn_left_text) {
            UIDevice.popFragment(getActivity());
        } else if (id == R.id.line_all_activities) {
            // setNotificationLevel keeps unselected checkboxes unchecked and GONE, so this test
            // passes only for a row that is not the current one. Example: at level 10, tapping the
            // related row is ignored, while tapping this row calls setNotificationLevel(0, true).
            if (isAllNotificationsEnabled() && (!allActivitiesCheck.isChecked() || allActivitiesCheck.getVisibility() == View.GONE)) {
                setNotificationLevel(0, true);
            }
        } else if (id == R.id.line_related) {
            if (isAllNotificationsEnabled() && (!relatedCheck.isChecked() || relatedCheck.getVisibility() == View.GONE)) {
                setNotificationLevel(10, true);
            }
        } else if (id == R.id.line_nothing) {
            if (isAllNotificationsEnabled() && (!nothingCheck.isChecked() || nothingCheck.getVisibility() == View.GONE)) {
                setNotificationLevel(20, true);
            }
        } else if (id == R.id.tv_go_account_settings) {
            openAccountSettings();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before the view exists, so it already holds the binder
        // (possibly null) when onViewCreated registers the view.
        mPresenter = new BinderNotificationPresenterImpl();
        mPresenter.initialize(getBinder());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_binder_notifications, container, false);
        return mRootView;
    }

    @Override
    public void onResume() {
        if (mRootView instanceof ViewFlipper) {
            ViewFlipper vf = (ViewFlipper)mRootView;
            vf.setDisplayedChild(NotificationManagerCompat.from(getContext()).areNotificationsEnabled() ? 1 : 0);
        }
        // Re-reads the account-wide level on every resume, so returning from the account screen
        // enables or disables the rows to match.
        updateUI();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.line_go_settings).setOnClickListener(this);

        view.findViewById(R.id.line_all_activities).setOnClickListener(this);
        allActivitiesCheck = view.findViewById(R.id.chk_all_activities);
        allActivitiesCheck.setOnClickListener(this);

        view.findViewById(R.id.line_related).setOnClickListener(this);
        relatedCheck = view.findViewById(R.id.chk_related);

        view.findViewById(R.id.line_nothing).setOnClickListener(this);
        nothingCheck = view.findViewById(R.id.chk_nothing);

        View goAccountSettings = view.findViewById(R.id.tv_go_account_settings);
        goAccountSettings.setOnClickListener(this);

        updateUI();
        // This must come after the checkbox fields are assigned, because the presenter calls
        // straight back into setNotificationLevel, which uses them.
        mPresenter.onViewCreate(this);
    }

    @Override
    public void setNotificationLevel(int level, boolean notify) {
        Log.i(TAG, "setNotificationLevel: level={}", level);
        // levels: 0 = all activities, 10 = related, 20 = nothing
        switch (level) {
            case 0: {
                allActivitiesCheck.setChecked(true);
                allActivitiesCheck.setVisibility(View.VISIBLE);

                relatedCheck.setChecked(false);
                relatedCheck.setVisibility(View.GONE);

                nothingCheck.setChecked(false);
                nothingCheck.setVisibility(View.GONE);
                break;
            }
            case 10: {
                allActivitiesCheck.setChecked(false);
                allActivitiesCheck.setVisibility(View.GONE);

                relatedCheck.setChecked(true);
                relatedCheck.setVisibility(View.VISIBLE);

                nothingCheck.setChecked(false);
                nothingCheck.setVisibility(View.GONE);
                break;
            }
            case 20: {
                allActivitiesCheck.setChecked(false);
                allActivitiesCheck.setVisibility(View.GONE);

                relatedCheck.setChecked(false);
                relatedCheck.setVisibility(View.GONE);

                nothingCheck.setChecked(true);
                nothingCheck.setVisibility(View.VISIBLE);

                break;
            }
        }
        if (mPresenter != null && notify) {
            mPresenter.updateNotificationLevel(level);
        }
    }

    /**
     * Example: with an account-wide binder level of 20, all three checkboxes and their labels are
     * disabled and the account settings link is shown. At level 0 they are enabled and the link is
     * hidden.
     */
    private void updateUI() {
        boolean isAllNotificationsEnabled = isAllNotificationsEnabled();

        allActivitiesCheck.setEnabled(isAllNotificationsEnabled);
        TextView tvAllActivities = mRootView.findViewById(R.id.tv_all_activities);
        tvAllActivities.setEnabled(isAllNotificationsEnabled);

        relatedCheck.setEnabled(isAllNotificationsEnabled);
        TextView tvRelated = mRootView.findViewById(R.id.tv_related);
        tvRelated.setEnabled(isAllNotificationsEnabled);

        nothingCheck.setEnabled(isAllNotificationsEnabled);
        TextView tvNothing = mRootView.findViewById(R.id.tv_nothing);
        tvNothing.setEnabled(isAllNotificationsEnabled);

        View lineRelated = mRootView.findViewById(R.id.line_related);
        UserBinder binder = getBinder();
        // The related choice is hidden for conversations; with no binder it stays visible.
        lineRelated.setVisibility(binder != null && binder.isConversation() ? View.GONE : View.VISIBLE);

        View accountSettings = mRootView.findViewById(R.id.line_go_account_settings);
        // The link is visible exactly when the choices above are disabled.
        accountSettings.setVisibility(MyProfileInteractorImpl.getInstance().getCurrentUser().getBinderNotificationLevel()
                == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the system App Info page for this package. Any Throwable from startActivity is caught
     * and logged.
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
