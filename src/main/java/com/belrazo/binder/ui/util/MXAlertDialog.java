/*
 * Shows alert, confirm, menu and custom-view dialogs from any Context by starting this activity
 * with a Bundle that describes the dialog, then hosting an MXAlertDialogFragment inside it.
 * Callbacks and Views cannot travel through an Intent, so each static show method parks the
 * listener in the shared listeners vector and the view in the views map, and sends only their
 * hashCode values as extras. When a button is pressed, the fragment looks both up again by hash,
 * calls the listener, finishes the activity and drops both entries. The static alertActivity field
 * tracks the live instance so that dismissAlertByListener can close it from outside.
 */
package com.belrazo.binder.ui.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class MXAlertDialog extends MXActivity {

    /**
     * Set in onCreate and cleared in onDestroy or dismissAlertByListener, so it is null whenever
     * no instance is alive.
     */
    private static MXAlertDialog alertActivity;
    private static final String logTag = "MXAlertDialog";
    /**
     * Listeners waiting for a callback, shared by every instance and found by hashCode. A Vector,
     * so each single add or remove is synchronized.
     */
    private static Vector<OnAlertDialogListener> listeners = new Vector<>();
    /**
     * Views handed to custom or menu dialogs, keyed by their hashCode until closeDialog releases
     * them.
     */
    private static HashMap<Integer, View> views = new HashMap<>();
    private static int dialogTheme = R.style.MXAlertDialog;

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Drops the view registered under this hash so that the static map no longer holds it once its
     * dialog is closed.
     */
    public static void releaseView(int hashid) {
        removeView(hashid);
    }

    public static OnAlertDialogListener getListener(int hashcode) {
        return findListenerByHash(hashcode);
    }

    /**
     * Linear scan that returns the first listener whose hashCode matches, so when two listeners
     * share a hash the one added earlier wins. Returns null for an unknown hash, including the 0
     * that onCreate reads when no listener was passed.
     */
    private static OnAlertDialogListener findListenerByHash(int hash) {
        for (OnAlertDialogListener l : listeners) {
            if (l.hashCode() == hash) {
                return l;
            }
        }

        return null;
    }

    /**
     * dismiss the alert dialog(s) with the specified OnAlertDialogListener
     */
    public static void dismissAlertByListener(OnAlertDialogListener listener) {
        Log.i(logTag, "dismissAlertByListener: gAlertActivity={}", alertActivity);
        // The live activity is finished whatever listener it was shown for. The argument only
        // decides which entry leaves the listener list and which registered views are released.
        if (alertActivity != null) {
            if (listener != null) {
                Fragment fragment = alertActivity.getSupportFragmentManager()
                        .findFragmentByTag(String.valueOf(listener.hashCode()));
                if (fragment instanceof MXAlertDialogFragment) {
                    MXAlertDialogFragment alertFragment = (MXAlertDialogFragment) fragment;
                    if (alertFragment.menuView != null) {
                        releaseView(alertFragment.menuView.hashCode());
                    }
                    if (alertFragment.customizedView != null) {
                        releaseView(alertFragment.customizedView.hashCode());
                    }
                }
            }
            alertActivity.finish();
            alertActivity = null;
        }

        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Looks the hash up twice, once to test it and once to get the instance to remove. An absent
     * hash does nothing.
     */
    private static void removeListener(int hash) {
        if (findListenerByHash(hash) != null) {
            listeners.remove(findListenerByHash(hash));
        }
    }

    private static void removeView(int hash) {
        if (views != null) {
            views.remove(hash);
        }
    }

    public static void removeListenerByHash(int hash) {
        removeListener(hash);
    }

    public static int getDialogTheme() {
        return dialogTheme;
    }

    public static HashMap<Integer, View> getViews() {
        return views;
    }

    /**
     * Base callback. A plain alert also reports its single button through onCancelled, because it
     * has no confirm action.
     */
    public static interface OnAlertDialogListener {
        public void onCancelled();
    }

    public static interface OnConfirmDialogListener extends OnAlertDialogListener {
        public void onConfirmed();
    }

    public static interface OnMenuDialogListener extends OnAlertDialogListener {
        public void onItemClicked(int index);
    }

    /**
     * Type used by showCustomizedDialog. It adds no methods, so its callbacks are onConfirmed for
     * OK and onCancelled for Cancel.
     */
    public static interface OnCustomizedDialogListener extends OnConfirmDialogListener {

    }

    /**
     * Type 0 alert with no title. An okStringResId of 0 makes createAlertDialog fall back to the
     * platform OK string.
     */
    public static void showAlert(Context context, String message, OnAlertDialogListener listener) {
        startAlertActivity(context, 0, null, message, 0, listener);
    }

    public static void showAlert(Context context, String title, String message, int ok, OnAlertDialogListener listener) {
        startAlertActivity(context, 0, title, message, ok, listener);
    }

    public static void showAlert(Context context, String message, int ok, OnAlertDialogListener listener) {
        startAlertActivity(context, 0, null, message, ok, listener);
    }

    /**
     * Type 3 dialog. customizedView must be non-null, because its hashCode is read before anything
     * is stored.
     */
    public static void showCustomizedDialog(Context context, String title, View customizedView,
                                            int okStringResId, OnCustomizedDialogListener listener) {
        Intent intent = new Intent(context, MXAlertDialog.class);
        // NEW_TASK lets the activity start from a Context that is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("@alert_dialog_type@", 3);
        if (title != null) {
            bundle.putString("@alert_dialog_param_title@", title);
        }
        bundle.putInt("@alert_dialog_param_positive_msg@", okStringResId);
        // The View itself stays in the static map and only its hash crosses the Intent;
        // createCustomizedDialog reads it back by that hash.
        views.put(customizedView.hashCode(), customizedView);
        bundle.putInt("@mxalertactivity_customize_view_hashid@", customizedView.hashCode());
        intent.putExtras(bundle);
        if (listener != null) {
            listeners.add(listener);
            // With a null listener no hash extra is written, so onCreate reads 0 and later lookups
            // find nothing; the buttons then only close the dialog.
            intent.putExtra("@mxalertactivity_callback_hashid@", listener.hashCode());
        }
        context.startActivity(intent);
    }

    public static void showConfirmDialog(Context context, String title, String message, int okStringResId,
                                         OnConfirmDialogListener listener) {
        // -1 means no cancel label was chosen, and createConfirmDialog then uses R.string.Cancel.
        showConfirmDialog(context, title, message, okStringResId, -1, listener);
    }

    /**
     * Type 1 confirm dialog with resource-id labels. The title and message are stored even when
     * null, and the fragment skips an empty title.
     */
    public static void showConfirmDialog(Context context, String title, String message,
                                         int okStringResId, int cancelStringResId, OnConfirmDialogListener listener) {
        Intent intent = new Intent(context, MXAlertDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("@alert_dialog_type@", 1);
        bundle.putString("@alert_dialog_param_title@", title);
        bundle.putString("@alert_dialog_param_message@", message);
        bundle.putInt("@alert_dialog_param_positive_msg@", okStringResId);
        if (cancelStringResId != -1) {
            bundle.putInt("@alert_dialog_param_negative_msg@", cancelStringResId);
        }
        intent.putExtras(bundle);
        if (listener != null) {
            listeners.add(listener);
            intent.putExtra("@mxalertactivity_callback_hashid@", listener.hashCode());
        }
        context.startActivity(intent);
    }

    public static void showConfirmDialog(Context context, String title, String message,
                                         String ok, String cancel, OnConfirmDialogListener listener) {
        Intent intent = new Intent(context, MXAlertDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("@alert_dialog_type@", 1);
        bundle.putString("@alert_dialog_param_title@", title);
        bundle.putString("@alert_dialog_param_message@", message);
        bundle.putString("@alert_dialog_param_positive_string@", ok);
        // A null or empty cancel string is not stored, so the fragment falls back to the cancel
        // resource id or R.string.Cancel.
        if (!TextUtils.isEmpty(cancel)) {
            bundle.putString("@alert_dialog_param_negative_string@", cancel);
        }
        intent.putExtras(bundle);
        if (listener != null) {
            listeners.add(listener);
            intent.putExtra("@mxalertactivity_callback_hashid@", listener.hashCode());
        }
        context.startActivity(intent);
    }

    /**
     * Type 2 menu. items holds string resource ids, and onItemClicked receives the id that was
     * chosen, not its position.
     */
    public static void showMenuDialog(Context context, String title,
                                      ArrayList<Integer> items, OnMenuDialogListener listener) {
        Intent intent = new Intent(context, MXAlertDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("@alert_dialog_type@", 2);
        bundle.putString("@alert_dialog_param_title@", title);
        bundle.putIntegerArrayList("@alert_dialog_param_items@", items);
        intent.putExtras(bundle);
        if (listener != null) {
            listeners.add(listener);
            intent.putExtra("@mxalertactivity_callback_hashid@", listener.hashCode());
        }
        context.startActivity(intent);
    }

    /**
     * The same menu, but customizedView is shown in place of the title through setCustomTitle; it
     * must be non-null because its hashCode is read.
     */
    public static void showMenuDialog(Context context, View customizedView,
                                      ArrayList<Integer> items, OnMenuDialogListener listener) {
        Intent intent = new Intent(context, MXAlertDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("@alert_dialog_type@", 2);
        bundle.putIntegerArrayList("@alert_dialog_param_items@", items);
        views.put(customizedView.hashCode(), customizedView);
        bundle.putInt("@mxalertactivity_customize_view_hashid@", customizedView.hashCode());
        intent.putExtras(bundle);
        if (listener != null) {
            listeners.add(listener);
            intent.putExtra("@mxalertactivity_callback_hashid@", listener.hashCode());
        }
        context.startActivity(intent);
    }

    /**
     * Shared builder for type 0 alerts. Title and message are stored only when non-null, so the
     * fragment reads null for them and skips the title.
     */
    private static void startAlertActivity(Context context, int type, String title, String message,
                                           int okStringResId, OnAlertDialogListener listener) {
        Log.d(logTag, "showDialog type=" + type + " title=" + title
                + " message=" + message);
        Intent intent = new Intent(context, MXAlertDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("@alert_dialog_type@", type);

        if (title != null) {
            bundle.putString("@alert_dialog_param_title@", title);
        }

        if (message != null) {
            bundle.putString("@alert_dialog_param_message@", message);
        }

        bundle.putInt("@alert_dialog_param_positive_msg@", okStringResId);
        intent.putExtras(bundle);
        if (listener != null) {
            listeners.add(listener);
            intent.putExtra("@mxalertactivity_callback_hashid@", listener.hashCode());
        }
        context.startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Published first so that dismissAlertByListener can reach this instance as soon as it
        // exists.
        alertActivity = this;

        Log.d(logTag, "onCreate");

        final Intent intent = super.getIntent();
        // A dialog is built on a fresh start with no saved state, or after onNewIntent marked a
        // new request. On a plain recreation such as a rotation, the FragmentManager restores the
        // existing fragment, so no second one is added.
        if (intent != null && (intent.getBooleanExtra("@extra_new_dialog@", false) ||
                savedInstanceState == null)) {
            // Cleared so that the marker triggers only once for this intent.
            intent.removeExtra("@extra_new_dialog@");
            // Reads 0 when the caller passed no listener.
            int hashcode = intent.getIntExtra("@mxalertactivity_callback_hashid@", 0);
            // Clear old listeners and fragments
            MXAlertDialog.OnAlertDialogListener newestListener = null;
            // Fragments are tagged with their listener hash by showNormalDialog, so every other
            // listener's dialog is removed and only the newest request stays on screen.
            for (MXAlertDialog.OnAlertDialogListener listener : listeners) {
                if (listener.hashCode() != hashcode) {
                    // Just remove it
                    FragmentUtil.removeFragmentByTag(getSupportFragmentManager(), String.valueOf(listener.hashCode()));
                } else {
                    // Find newest listener
                    newestListener = listener;
                }
            }
            // Only the current listener is kept, so older callers never receive a callback. If
            // none matches, for example with hash 0, the list is left unchanged.
            if (newestListener != null) {
                listeners.clear();
                listeners.add(newestListener);
            }
            showNormalDialog(hashcode, intent.getExtras());
        }

    }

    @Override
    public boolean isAutoRotate() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (alertActivity == this) {
            alertActivity = null;
        }
    }

    /**
     * A new show call reaches here when the activity is already running. The marker plus recreate
     * sends it through onCreate with a saved state, where the marker still forces a new dialog.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            intent.putExtra("@extra_new_dialog@", true);
            super.setIntent(intent);
            super.recreate();
        }

    }


    /**
     * Collect the input parameters and show a alert dialog
     */
    private void showNormalDialog(final int hashcode, Bundle args) {
        // The fragment tag is the listener hash, which onCreate later uses to find and remove
        // stale dialogs.
        Log.d(logTag, "showNormalDialog args=" + args);

        FragmentManager fm = getSupportFragmentManager();
        MXAlertDialogFragment alertDialog = new MXAlertDialogFragment();
        // Set before show, because the fragment reads the hash in its click handlers and saves it
        // on rotation.
        alertDialog.setCallbackHashcode(hashcode);
        alertDialog.setArguments(args);
        alertDialog.show(fm, String.valueOf(hashcode));
    }

    /**
     * Builds the dialog for the type in its arguments and resolves the listener and views by hash
     * from the outer statics. Any button finishes the host activity. The back key and outside
     * touches are blocked, so a button is the only way out.
     */
    public static class MXAlertDialogFragment extends DialogFragment {

        /**
         * Saved in onSaveInstanceState and restored in onCreate, because a fragment the framework
         * recreates never gets setCallbackHashcode.
         */
        private int callbackHashcode = 0;
        private View customizedView;
        private View menuView;
        private AlertDialog alertDialog;

        public static int getCallbackHashcode(MXAlertDialogFragment fragment) {
            return fragment.callbackHashcode;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registered here and unregistered in onDestroy, so the two must stay paired.
            BusProvider.getInstance().register(this);

            Log.d(MXAlertDialog.getLogTag(), "showNormalDialog savedInstance=" + savedInstanceState);
            if (savedInstanceState != null) {
                callbackHashcode = savedInstanceState.getInt("@mxalertactivity_callback_hashid@");
            }

            // A fragment without arguments has nothing to build, so the host activity is finished.
            if (this.getArguments() == null) {
                this.getActivity().finish();
            }

        }

        private Dialog createConfirmDialog(Bundle args) {
            String title = args.getString("@alert_dialog_param_title@");
            String message = args.getString("@alert_dialog_param_message@");
            int okStringId = args.getInt("@alert_dialog_param_positive_msg@");
            // The -1 default separates "no cancel id given" from a real resource id.
            int cancelStringId = args.getInt("@alert_dialog_param_negative_msg@", -1);
            String ok = args.getString("@alert_dialog_param_positive_string@");
            String cancel = args.getString("@alert_dialog_param_negative_string@");
            // Explicit label strings win over resource ids. The String variant of
            // showConfirmDialog stores text labels, so these ids are not used for it.
            if (TextUtils.isEmpty(ok)) {
                ok = getString(okStringId);
            }
            if (TextUtils.isEmpty(cancel)) {
                cancel = getString(cancelStringId == -1 ? R.string.Cancel : cancelStringId);
            }

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                    getActivity(), MXAlertDialog.getDialogTheme());
            AlertDialog dialog = dialogBuilder.setMessage(message).setPositiveButton(
                    ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The listener is looked up at click time, so one already removed by
                            // dismissAlertByListener or dropped in onCreate is not called. The
                            // cast relies on the show methods accepting only
                            // OnConfirmDialogListener for this type.
                            if (MXAlertDialog.getListener(getCallbackHashcode(MXAlertDialogFragment.this)) != null) {
                                ((OnConfirmDialogListener) MXAlertDialog.getListener(getCallbackHashcode(MXAlertDialogFragment.this))).onConfirmed();
                            }
                            closeDialog();
                        }
                    }
            ).setNegativeButton(
                    cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (MXAlertDialog.getListener(getCallbackHashcode(MXAlertDialogFragment.this)) != null) {
                                MXAlertDialog.getListener(getCallbackHashcode(MXAlertDialogFragment.this)).onCancelled();
                            }
                            closeDialog();
                        }
                    }
            ).create();
            // The title is set after create and only when non-empty, so no blank title bar
            // appears.
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            return dialog;
        }

        private Dialog createCustomizedDialog(Bundle args) {
            String title = args.getString("@alert_dialog_param_title@");
            // Reads getArguments rather than args; onCreateDialog passes that same bundle.
            int customizedViewId = getArguments().getInt("@mxalertactivity_customize_view_hashid@");
            // Null if the view was already released, or if the static map was emptied by a process
            // restart. The dialog then shows with no custom content.
            customizedView = views.get(customizedViewId);
            int okStringId = args.getInt("@alert_dialog_param_positive_msg@");

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                    getActivity(), MXAlertDialog.getDialogTheme());
            AlertDialog dialog = dialogBuilder.setPositiveButton(
                    okStringId, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (MXAlertDialog.getListener(getCallbackHashcode(MXAlertDialogFragment.this)) != null) {
                                ((OnConfirmDialogListener) MXAlertDialog.getListener(getCallbackHashcode(MXAlertDialogFragment.this))).onConfirmed();
                            }
                            closeDialog();
                        }
                    }
            ).setNegativeButton(
                    R.string.Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (MXAlertDialog.getListener(getCallbackHashcode(MXAlertDialogFragment.this)) != null) {
                                MXAlertDialog.getListener(getCallbackHashcode(MXAlertDialogFragment.this)).onCancelled();
                            }
                            closeDialog();
                        }
                    }
            ).create();
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            if (customizedView != null) {
                // Detach the view from its previous parent before reusing it
                ViewParent parent = customizedView.getParent();
                // A View that still has a parent cannot be added to another one. After a rotation
                // the view may still sit in the previous dialog's layout, so that whole parent is
                // emptied first.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeAllViews();
                }
                dialog.setView(customizedView);
            }
            // Kept so that onDestroy can detach the view from this dialog.
            return alertDialog = dialog;
        }

        private Dialog createMenuDialog(Bundle args) {
            ArrayList<Integer> items = args.getIntegerArrayList("@alert_dialog_param_items@");
            String title = args.getString("@alert_dialog_param_title@");
            int customizedViewId = getArguments().getInt("@mxalertactivity_customize_view_hashid@");
            menuView = views.get(customizedViewId);

            // Each resource id is turned into text. With items [A, B], tapping the second row
            // passes B, not 1, to onItemClicked. items must be non-null.
            CharSequence[] charSequenceItems = new String[items.size()];
            for (int index = 0; index < items.size(); ++index) {
                charSequenceItems[index] = getString(items.get(index));
            }
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                    getActivity(), MXAlertDialog.getDialogTheme());
            alertDialog = dialogBuilder.setItems(charSequenceItems,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The rotation lock taken when the menu was built is released before
                            // the callback, on both the item path and the cancel path.
                            AndroidUtils.lockScreenRotation(false, getActivity());
                            if (MXAlertDialog.getListener(getCallbackHashcode(MXAlertDialogFragment.this)) != null) {
                                ((OnMenuDialogListener) MXAlertDialog.getListener(getCallbackHashcode(MXAlertDialogFragment.this))).onItemClicked(items.get(which));
                            }
                            closeDialog();
                        }
                    }).setNegativeButton(this.getText(R.string.Cancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AndroidUtils.lockScreenRotation(false, getActivity());
                            if (MXAlertDialog.getListener(getCallbackHashcode(MXAlertDialogFragment.this)) != null) {
                                MXAlertDialog.getListener(getCallbackHashcode(MXAlertDialogFragment.this)).onCancelled();
                            }
                            closeDialog();
                        }
                    }).create();
            if (menuView != null) {
                ViewParent parent = menuView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeAllViews();
                }
                // The custom view replaces the title, so title is ignored when a view was
                // registered.
                alertDialog.setCustomTitle(menuView);
            } else {
                alertDialog.setTitle(title);
            }
            // Orientation stays locked while the menu is up and is released by either click
            // handler.
            AndroidUtils.lockScreenRotation(true, getActivity());
            return alertDialog;
        }

        /**
         * Collect the input parameters and create a alert dialog with 1 button
         */
        private Dialog createAlertDialog(Bundle args) {
            Log.d(MXAlertDialog.getLogTag(), "createAlertDialog args=" + args);
            String message = args.getString("@alert_dialog_param_message@");
            String title = args.getString("@alert_dialog_param_title@");
            int okStringId = args.getInt("@alert_dialog_param_positive_msg@");

            // 0 means the caller gave no label, as showAlert(context, message, listener) does.
            if (okStringId == 0) {
                okStringId = android.R.string.ok;
            }

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                    getActivity(), MXAlertDialog.getDialogTheme());
            AlertDialog.Builder reDialogBuilder = dialogBuilder.setMessage(message).setPositiveButton(
                    okStringId, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The single button reports onCancelled, because OnAlertDialogListener
                            // has no confirm method.
                            if (MXAlertDialog.getListener(getCallbackHashcode(MXAlertDialogFragment.this)) != null) {
                                MXAlertDialog.getListener(getCallbackHashcode(MXAlertDialogFragment.this)).onCancelled();
                            }

                            closeDialog();
                        }
                    });
            if (!TextUtils.isEmpty(title)) {
                reDialogBuilder.setTitle(title);
            }
            alertDialog = reDialogBuilder.create();
            return alertDialog;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Pairs with the restore in onCreate so that callbacks still find the listener after a
            // rotation.
            outState.putInt("@mxalertactivity_callback_hashid@", callbackHashcode);
        }


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Find the type of this dialog
            int type = getArguments().getInt("@alert_dialog_type@");
            Dialog dialog = null;

            Log.d(MXAlertDialog.getLogTag(), "onCreateDialog args=" + getArguments());

            // Types 0 to 3 match the values written by the static show methods. Any other type
            // leaves dialog null.
            switch (type) {
                case 0:
                    dialog = createAlertDialog(getArguments());
                    break;
                case 1:
                    dialog = createConfirmDialog(getArguments());
                    break;
                case 2:
                    dialog = createMenuDialog(getArguments());
                    break;
                case 3:
                    dialog = createCustomizedDialog(getArguments());
                default:
                    break;
            }

            if (dialog != null) {
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        // Consume the back key so it does not dismiss the dialog
                        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP
                                && !keyEvent.isCanceled()) {
                            // Consuming the key on ACTION_UP keeps the back key from closing the
                            // dialog without a callback.
                            return true;
                        }
                        return false;
                    }
                });
                // Together with setCancelable(false), the dialog can only close through its
                // buttons, which always run closeDialog.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
            return dialog;
        }

        /**
         * Finishes the host without an exit animation, then drops the listener and any registered
         * views from the statics so that they are no longer held. The fragment goes away with the
         * activity.
         */
        public void closeDialog() {
            this.getActivity().finish();
            // Called right after finish so that the closing transition is replaced with none.
            this.getActivity().overridePendingTransition(0, 0);

            MXAlertDialog.removeListenerByHash(callbackHashcode);
            if (menuView != null) {
                MXAlertDialog.releaseView(menuView.hashCode());
            }
            if (customizedView != null) {
                MXAlertDialog.releaseView(customizedView.hashCode());
            }
        }

        @Override
        public void onDestroy() {
            // Detaches the custom view and custom title from the dialog so that the same View can
            // be attached elsewhere and the dialog no longer refers to it.
            if (alertDialog != null) {
                alertDialog.setView(null);
                alertDialog.setCustomTitle(null);
            }
            super.onDestroy();
            BusProvider.getInstance().unregister(this);
        }

        /**
         * Must be called before show; showNormalDialog does so with the listener hash.
         */
        public void setCallbackHashcode(int hashcode) {
            this.callbackHashcode = hashcode;
        }

    }
}
