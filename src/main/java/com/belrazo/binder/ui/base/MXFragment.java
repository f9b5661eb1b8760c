/*
 * Base fragment whose subclasses build their view in the onCreateView(Bundle) hook by calling
 * setContentView, which stores the view the framework onCreateView then returns. It tracks its
 * paused state, so showDialog queues dialogs while paused and onResume shows them on the child
 * fragment manager. For retained instances it caches the child fragment manager and, on re-attach,
 * writes the cached one back into Fragment's private mChildFragmentManager field by reflection.
 * onDestroyView drops the inflater, container, content view and that cache.
 */
package com.belrazo.binder.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class MXFragment extends Fragment implements MvpView, AlertDialogFragment.OnClickListener, AlertDialogFragment.ViewDelegate {

    private static final String TAG = MXFragment.class.getSimpleName();
    /**
     * Filled lazily or in onAttach and cleared in onDestroyView, so an attach after the view was
     * destroyed caches the current manager instead of restoring the old one.
     */
    private FragmentManager retainedChildFragmentManager;

    private View contentView;
    private ViewGroup container;

    private boolean paused;

    public View mRootView;
    public LayoutInflater mInflater;

    // the list of pending dialog we are showing-on resume
    private WeakHashMap pendingDialogs = new WeakHashMap();
    // keeps the tags of pending dialogs reachable until they are shown on resume
    private final ArrayList<String> pendingDialogTags = new ArrayList<>();

    /**
     * Returns null before setContentView is called and after onDestroyView.
     */
    public <T extends View> T findViewById(int id) {
        return this.contentView != null ? this.contentView.findViewById(id) : null;
    }

    public View getContentView() {
        return contentView;
    }

    public FragmentManager getRetainedChildFragmentManager() {
        if (retainedChildFragmentManager == null) {
            retainedChildFragmentManager = getChildFragmentManager();
        }
        return retainedChildFragmentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only retained instances are handled; if the reflective lookup or write fails, the stack
        // trace is printed and the fragment keeps the child manager it already has.
        if (getRetainInstance()) {
            if (retainedChildFragmentManager != null) {

                try {
                    Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
                    childFragmentManager.setAccessible(true);
                    childFragmentManager.set(this, retainedChildFragmentManager);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else {
                retainedChildFragmentManager = getChildFragmentManager();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the activity, this does not return early: it finishes the host activity and lets
        // its own creation go on.
        if(!ApplicationDelegate.isInitialized() && !getActivity().isFinishing()){
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container are kept so that setContentView(int), called from the hook,
        // can inflate against the container.
        this.mInflater = inflater;
        this.container = container;
        onCreateView(savedInstanceState);
        // If the hook set no content view, the superclass result is returned instead.
        return this.contentView != null ? this.contentView : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AndroidUtils.unbindDrawables(mRootView);
        this.mInflater = null;
        this.container = null;
        this.contentView = null;
        this.retainedChildFragmentManager = null;
        MXProgressHUD.destory(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // paused is set after super.onPause and cleared after super.onResume.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        for (String tag : (Set<String>) pendingDialogs.keySet()) {
            DialogFragment dialog = (DialogFragment) pendingDialogs.get(tag);
            // Queued dialogs go to the child fragment manager, as in showDialog, and the queue is
            // emptied afterwards.
            dialog.show(super.getChildFragmentManager(), tag);
        }
        pendingDialogs.clear();
        pendingDialogTags.clear();
    }

    public void onCreateView(Bundle savedInstanceState) {
    }

    public void setContentView(int resid) {
        // Works only while mInflater is set, that is during onCreateView; attachToRoot is false
        // because the framework adds the returned view to the container itself.
        setContentView(mInflater.inflate(resid, container, false));
    }

    public void setContentView(View v) {
        this.contentView = v;
    }

    public void showDialog(DialogFragment dialog, String tag) {

        Log.i(TAG, "showDialog(), tag={}, mPaused={}", tag, paused);

        if (paused) {
            pendingDialogs.put(tag, dialog);
            pendingDialogTags.add(tag);
        } else {
            dialog.show(super.getChildFragmentManager(), tag);
        }
    }

    @Override
    public View getView(AlertDialogFragment dlg) {
        // By default no custom view is supplied for alert dialogs.
        return null;
    }

    @Override
    public void onClickPositive(AlertDialogFragment dlg) {

    }

    @Override
    public void onClickNeutral(AlertDialogFragment dlg) {

    }

    @Override
    public void onClickNegative(AlertDialogFragment dlg) {

    }

    @Override
    public void showProgress() {
        MXProgressHUD.show(getActivity());
    }

    @Override
    public void hideProgress() {
        MXProgressHUD.dismiss();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
