/*
 * Gives fragments a common base for placing another fragment into the container_body view,
 * stepping back or closing the host activity, and holding a prepared progress dialog. Subclasses
 * get progressDialog from onViewCreated and receive filtered activity results through the
 * onIntentResult hook. Placement errors are printed and swallowed, so callers get no failure
 * signal.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onViewCreated, so it is null until the view exists, and it starts out dismissed.
     */
    public ProgressDialog progressDialog;

    public void replaceFragment(FragmentManager fragmentManager, Fragment fromFragment) {

        try {
            // Pops once per pass while the counter is below the back stack's entry count,
            // re-reading the count on every pass, before any transaction is built.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
                    fragmentManager.popBackStack();
                }
            }
            // The transaction is begun on this fragment's own getFragmentManager(), not on the
            // fragmentManager argument used in the loop above.
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.container_body, fromFragment, fromFragment.getClass().getName());

            fragmentTransaction.addToBackStack(fromFragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addFragment(FragmentManager fragmentManager, Fragment fromFragment) {
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The full class name and, on the next line, the simple class name are the two string
            // arguments given to the transaction.
            fragmentTransaction.add(R.id.container_body, fromFragment, fromFragment.getClass().getName());
            fragmentTransaction.addToBackStack(fromFragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Only RESULT_OK with request code 65552 reaches onIntentResult; every other result goes
        // no further than the Fragment superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 65552) {
            onIntentResult(resultData);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressDialog = createProgressDialog();
    }

    public void onIntentResult(Intent resultData) {
    }

    public void popOrFinish(final FragmentManager fm) {
        // With exactly one entry on the back stack this finishes the activity, while
        // popBackStackIfAny would pop it and return true.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            getActivity().finish();
        }
    }

    public boolean popBackStackIfAny(final FragmentManager fm) {
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return true;
        }

        return false;
    }

    /**
     * Shows the dialog so it takes the centered layout and a transparent window, then dismisses
     * it, leaving callers to show it when needed.
     */
    public ProgressDialog createProgressDialog() {
        ProgressDialog pd = ProgressDialog.show(getActivity(), null, null, true, false);
        pd.setContentView(R.layout.progress_centered);
        pd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        pd.dismiss();
        return pd;
    }

}
