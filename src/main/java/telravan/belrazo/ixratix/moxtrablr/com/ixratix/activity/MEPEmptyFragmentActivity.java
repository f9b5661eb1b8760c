/*
 * Hosts one full-screen fragment chosen by the "view" string extra of the launching intent: a
 * contact profile, out-of-office message, meeting scheduler, contact picker, password change,
 * content library or SR transfer. onCreate builds the fragment, sets its arguments and adds it to
 * the container, and keeps the fragment so back handling can ask it first. Back presses from the
 * key and from the system both go through onBackPressed, which finishes the activity when only one
 * back stack entry is left.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.ContactProfileFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.ContentLibraryFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.ScheduleMeetFragment2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings.TransferSrFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.contactlist.ContactPickerFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.changepassword.ChangePasswordFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.status.OutOfOfficeFragment;

public class MEPEmptyFragmentActivity extends BaseActivity {

    /**
     * Set once in onCreate and left null when there are no extras or the view is unknown, in which
     * case back takes the default path.
     */
    public Fragment currentFragment;
    /**
     * Only set for the profile view.
     */
    public String profileUniqueId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_fragment_layout);
        // Without extras nothing is added, and the layout stays empty.
        if (getIntent().getExtras() != null) {
            // The first four views match case-insensitively and the last three with equals, so
            // "PROFILE" works but "Change_Password" does not.
            if (getIntent().getExtras().getString("view").equalsIgnoreCase("profile")) {
                profileUniqueId = getIntent().getExtras().getString("uniqueid");
                currentFragment = new ContactProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putString("uniqueid",profileUniqueId);
                // The profile fragment gets only the id and a fixed backto value of 2, not the
                // "data" bundle.
                bundle.putInt("backto",2);
                currentFragment.setArguments(bundle);
                addFragmentToContainer(getSupportFragmentManager(),currentFragment);
            } else if (getIntent().getExtras().getString("view").equalsIgnoreCase("out_of_office_message")) {
                currentFragment = new OutOfOfficeFragment();
                // This view and the ones after it, except transfer_sr, take the intent's "data"
                // bundle as their arguments.
                currentFragment.setArguments(getIntent().getBundleExtra("data"));
                addFragmentToContainer(getSupportFragmentManager(),currentFragment);
            } else if (getIntent().getExtras().getString("view").equalsIgnoreCase("schedule_meet")) {
                currentFragment = new ScheduleMeetFragment2();
                currentFragment.setArguments(getIntent().getBundleExtra("data"));
                addFragmentToContainer(getSupportFragmentManager(),currentFragment);
            } else if (getIntent().getExtras().getString("view").equalsIgnoreCase("select_contact")) {
                currentFragment = new ContactPickerFragment();
                currentFragment.setArguments(getIntent().getBundleExtra("data"));
                addFragmentToContainer(getSupportFragmentManager(),currentFragment);
            }else if (getIntent().getExtras().getString("view").equals("change_password")) {
                currentFragment = new ChangePasswordFragment();
                currentFragment.setArguments(getIntent().getBundleExtra("data"));
                addFragmentToContainer(getSupportFragmentManager(), currentFragment);
            } else if (getIntent().getExtras().getString("view").equals("content_library")) {
                currentFragment = new ContentLibraryFragment();
                // The "data" extra must be present here, since the bundle is changed in place to
                // add single_select set to true.
                Bundle b = getIntent().getBundleExtra("data");
                b.putBoolean("single_select",true);
                currentFragment.setArguments(b);
                addFragmentToContainer(getSupportFragmentManager(), currentFragment);
            } else if (getIntent().getExtras().getString("view").equals("transfer_sr")) {
                currentFragment = new TransferSrFragment();
                // Transfer gets all the intent extras, including the view key, instead of the data
                // bundle.
                currentFragment.setArguments(getIntent().getExtras());
                addFragmentToContainer(getSupportFragmentManager(), currentFragment);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a held back key is handled; repeats fall through to the
        // default key handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // BACK button
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        boolean _defaultBack = true;
        if (currentFragment != null) {
            // Only ContentLibraryFragment can consume back: if its onBack returns true, the
            // activity does nothing more.
            if (!(currentFragment instanceof ContentLibraryFragment))
                _defaultBack = true;
            else
                _defaultBack = !((ContentLibraryFragment) currentFragment).onBack();
        }
        if (_defaultBack) {
            // With exactly one back stack entry the activity finishes rather than popping it;
            // otherwise the default back handling runs.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }
}
