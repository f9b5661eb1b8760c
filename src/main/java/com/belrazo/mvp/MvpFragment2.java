/*
 * Fragment base for MVP views that shows progress and errors and holds back dialogs while paused.
 * The paused flag follows onPause and onResume. While it is set, showDialog queues dialogs by tag,
 * and onResume shows every queued dialog and then empties the queue. The alert dialog callbacks do
 * nothing by default.
 */
package com.belrazo.mvp;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ListFragment;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class MvpFragment2 extends ListFragment implements MvpView,
                                                                AlertDialogFragment.OnClickListener,
                                                                AlertDialogFragment.ViewDelegate
{
    private static final String TAG = "d";
    private boolean paused;
    /**
     * Keyed by dialog tag, so queuing a second dialog with the same tag while paused replaces the
     * first.
     */
    private WeakHashMap pendingDialogs = new WeakHashMap();
    // keeps the tags of pending dialogs reachable until they are shown on resume
    private final ArrayList<String> pendingDialogTags = new ArrayList<>();

    public View mRootView;

    public MvpFragment2() {
    }

    @Override
    public void hideProgress() {
        MXProgressHUD.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the drawables under mRootView, which subclasses assign, after the superclass
        // has torn down the view.
        AndroidUtils.unbindDrawables(mRootView);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // show the dialogs that were requested while paused
        for (String dialogTag : (Set<String>) pendingDialogs.keySet()) {
            ((DialogFragment) pendingDialogs.get(dialogTag)).show(super.getFragmentManager(), dialogTag);
        }
        // Cleared after the loop rather than inside it, so iterating over the key set does not
        // throw ConcurrentModificationException.
        pendingDialogs.clear();
        pendingDialogTags.clear();
    }

    public void showDialog(DialogFragment dialog, String dialogTag) {
        Log.i(TAG, "showDialog(), tag={}, mPaused={}", dialogTag, paused);
        if (paused) {
            pendingDialogs.put(dialogTag, dialog);
            pendingDialogTags.add(dialogTag);
        } else {
            dialog.show(super.getFragmentManager(), dialogTag);
        }
    }

    @Override
    public View getView(AlertDialogFragment fragment) {
        return null;
    }

    @Override
    public void onClickNegative(AlertDialogFragment dialog) {
    }

    @Override
    public void onClickNeutral(AlertDialogFragment dialog) {
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
    }

    @Override
    public void showError(String message) {
        // Uses the host activity, as showProgress does, so both depend on the fragment being
        // attached.
        Toast.makeText(this.getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        MXProgressHUD.show(this.getActivity());
    }
}
