/*
 * Builds an AlertDialog inside a DialogFragment from a Bundle of arguments, so the dialog can be
 * rebuilt from those arguments after its Activity is recreated. The nested Builder writes text,
 * items and flags into that Bundle. For each listener or delegate it stores only a marker, either
 * "activity" or "fragment:" plus the fragment's tag, and never the object. At dialog creation and
 * at click time, resolveTarget turns each marker back into the live Activity or Fragment and
 * checks that it implements the needed interface. A dismiss requested while paused is held until
 * onResume or onActivityCreated runs again.
 */
package com.belrazo.binder.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrazo.binder.R;

/**
 * A convenience class for creating simple AlertDialogs as DialogFragments, which can be restored after an activity death.
 * Listeners and delegates are given as the hosting Activity or as a tagged Fragment, so that they can be
 * looked up again once the dialog is recreated.
 */
public class AlertDialogFragment extends DialogFragment {
    /**
     * Set in onPause and cleared in onResume and onActivityCreated; while true, dismiss() only records the
     * request.
     */
    private boolean paused;
    /**
     * Records a dismiss() call made while paused; onResume or onActivityCreated replays it once and then
     * clears it.
     */
    private boolean dismissPending;

    /**
     * Static, so one value is shared by every instance. A Builder setting it affects every dialog
     * whose onActivityCreated runs afterwards, until it is set again.
     */
    private static boolean showSoftKeyboard;
    /**
     * Writes the shared static flag and returns the value just assigned.
     */
    public static boolean setShowSoftKeyboard2(boolean showSoftKeyboard) {
        return AlertDialogFragment.showSoftKeyboard = showSoftKeyboard;
    }

    public interface OnCancelListener {
        void onCancel(AlertDialogFragment fragment);
    }

    public interface OnDismissListener {
        void onDismiss(AlertDialogFragment fragment);
    }

    /**
     * The returned boolean is passed straight back to the dialog's own key listener, so returning
     * true consumes the key event.
     */
    public interface OnKeyListener {
        boolean onKey(AlertDialogFragment fragment, int keyCode, KeyEvent event);
    }

    public interface OnItemClickListener {
        void onItemClick(AlertDialogFragment fragment, int position);
    }

    public interface OnMultiItemClickListener {
        void onItemClick(AlertDialogFragment fragment, int position, boolean isChecked);
    }

    /**
     * One interface serves all three buttons; each button's click handler calls only its own
     * method (positive, negative or neutral) on the target registered for that button.
     */
    public interface OnClickListener {
        void onClickPositive(AlertDialogFragment fragment);

        void onClickNegative(AlertDialogFragment fragment);

        void onClickNeutral(AlertDialogFragment fragment);
    }

    /**
     * A delegate to return a list adapter.
     */
    public interface ListAdapterDelegate {
        /**
         * @return the list adapter to be used by the ListView of the AlertDialog.
         */
        ListAdapter getListAdapter(AlertDialogFragment fragment);
    }

    /**
     * A delegate to return a custom view of the AlertDialog.
     */
    public interface ViewDelegate {
        /**
         * @return the view for the AlertDialog.
         */
        View getView(AlertDialogFragment fragment);
    }

    /**
     * Builder class. see AlertDialog.Builder for documentation.
     */
    public static class Builder {
        /**
         * Application context only, used to resolve string and text-array resources while
         * building; the Builder therefore holds no reference to an Activity.
         */
        private final Context context;

        /** 0 = not set, 1 = cancelable, 2 = not cancelable. */
        private int cancelableMode = 0;
        /**
         * Becomes the fragment's arguments in create(), so everything the dialog needs must fit in
         * a Bundle and survive recreation.
         */
        private final Bundle arguments = new Bundle();

        public Builder(Context context) {
            // Takes the application context even when an Activity is passed in, so the Builder
            // cannot keep that Activity alive.
            this.context = context.getApplicationContext();
            // Default theme; a later setExtras carrying a "theme" key replaces it, because putAll
            // overwrites existing keys.
            arguments.putInt("theme", R.style.MXAlertDialog);
        }

        /**
         * Each call makes a new fragment that shares this Builder's arguments Bundle, so Builder
         * changes made after create() also show up in fragments already created.
         */
        public AlertDialogFragment create() {
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.setArguments(arguments);
            // Mode 0 leaves the DialogFragment default untouched. Mode 1 gives setCancelable(true)
            // and mode 2 gives setCancelable(false); for example, setCancelable(false) stores 2,
            // and 2 == 1 is false.
            if (cancelableMode != 0) {
                fragment.setCancelable((cancelableMode == 1));
            }
            return fragment;
        }

        /**
         * The four setAdapter overloads cover every Activity/Fragment pairing of adapter delegate
         * and item listener. The intersection bounds make the compiler check that each argument
         * implements its interface.
         */
        public <TAdapter extends Activity & ListAdapterDelegate, TListener extends Activity & OnItemClickListener>
                Builder setAdapter(TAdapter adapter, TListener listener) {
            putActivityRef("adapter", adapter);
            putActivityRef("adapterListener", listener);
            return this;
        }

        public <TAdapter extends Activity & ListAdapterDelegate, TListener extends Fragment & OnItemClickListener>
                Builder setAdapter(TAdapter adapter, TListener listener) {
            putActivityRef("adapter", adapter);
            putFragmentRef("adapterListener", listener);
            return this;
        }

        public <TAdapter extends Fragment & ListAdapterDelegate, TListener extends Activity & OnItemClickListener>
                Builder setAdapter(TAdapter adapter, TListener listener) {
            putFragmentRef("adapter", adapter);
            putActivityRef("adapterListener", listener);
            return this;
        }

        public <TAdapter extends Fragment & ListAdapterDelegate, TListener extends Fragment & OnItemClickListener>
                Builder setAdapter(TAdapter adapter, TListener listener) {
            putFragmentRef("adapter", adapter);
            putFragmentRef("adapterListener", listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            cancelableMode = cancelable ? 1 : 2;
            return this;
        }

        /**
         * Merges the given entries into the arguments; keys already present, such as "theme" or
         * "title", are overwritten by the incoming values.
         */
        public void setExtras(Bundle bundle) {
            arguments.putAll(bundle);
        }

        public Builder setIcon(int iconResourceId) {
            arguments.putInt("icon", iconResourceId);
            return this;
        }

        /**
         * Uses the same tri-state encoding as cancelableMode: 1 means forced, 2 means not forced,
         * and an absent key reads as 0, which onCreateDialog treats as not set.
         */
        public Builder setInverseBackgroundForced(boolean forced) {
            arguments.putInt("inverseBackground", forced ? 1 : 2);
            return this;
        }

        /**
         * Plain items and their listener; the listener is looked up again on every click under
         * "itemsListener".
         */
        public <T extends Activity & OnItemClickListener> Builder setItems(CharSequence items[], T listener) {
            arguments.putCharSequenceArray("items", items);
            putActivityRef("itemsListener", listener);
            return this;
        }

        public <T extends Fragment & OnItemClickListener> Builder setItems(CharSequence items[], T listener) {
            arguments.putCharSequenceArray("items", items);
            putFragmentRef("itemsListener", listener);
            return this;
        }

        /**
         * Resolves the array from resources now and delegates to the CharSequence[] overload with
         * the same listener kind.
         */
        public <T extends Fragment & OnItemClickListener> Builder setItems(int itemsResourceId, T listener) {
            return setItems(context.getResources().getTextArray(itemsResourceId), listener);
        }

        public <T extends Activity & OnItemClickListener> Builder setItems(int itemsResourceId, T activity) {
            return setItems(context.getResources().getTextArray(itemsResourceId), activity);
        }

        public Builder setMessage(CharSequence message) {
            arguments.putCharSequence("message", message);
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        /**
         * The items and checked flags must have equal length, or applyMultiChoiceItems shows no
         * multi-choice list at all.
         */
        public <T extends Fragment & OnMultiItemClickListener> Builder setMultiChoiceItems(
                CharSequence items[], boolean[] itemsChecked, T listener) {
            arguments.putCharSequenceArray("multiChoiceItems", items);
            arguments.putBooleanArray("checkedItems", itemsChecked);
            putFragmentRef("multiChoiceListener", listener);
            return this;
        }

        public <T extends Activity & OnMultiItemClickListener> Builder setMultiChoiceItems(
                CharSequence items[], boolean[] itemsChecked, T listener) {
            arguments.putCharSequenceArray("multiChoiceItems", items);
            arguments.putBooleanArray("checkedItems", itemsChecked);
            putActivityRef("multiChoiceListener", listener);
            return this;
        }

        public <T extends Activity & OnMultiItemClickListener> Builder setMultiChoiceItems(
                int itemsId, boolean[] itemsChecked, T listener) {
            return setMultiChoiceItems(context.getResources().getTextArray(itemsId), itemsChecked, listener);
        }

        public <T extends Fragment & OnMultiItemClickListener> Builder setMultiChoiceItems(
                int itemsId, boolean[] itemsChecked, T listener) {
            return setMultiChoiceItems(context.getResources().getTextArray(itemsId), itemsChecked, listener);
        }

        public <T extends Activity & OnClickListener> Builder setNegativeButton(
                CharSequence text, T activity) {
            arguments.putCharSequence("negative", text);
            putActivityRef("negativeListener", activity);
            return this;
        }

        public <T extends Fragment & OnClickListener> Builder setNegativeButton(
                CharSequence text, T listener) {
            arguments.putCharSequence("negative", text);
            putFragmentRef("negativeListener", listener);
            return this;
        }

        public <T extends Activity & OnClickListener> Builder setNegativeButton(
                int textId, T activity) {
            return setNegativeButton(context.getText(textId), activity);
        }

        public <T extends Fragment & OnClickListener> Builder setNegativeButton(int textId, T listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        /**
         * Adds a negative button with no listener key; clicking it still closes the dialog, but no
         * callback runs.
         */
        public Builder setNegativeButton(CharSequence text) {
            arguments.putCharSequence("negative", text);
            return this;
        }

        public Builder setNegativeButton(int textId) {
            return setNegativeButton(context.getText(textId));
        }

        public <T extends Activity & OnClickListener> Builder setNeutralButton(
                CharSequence text, T activity) {
            arguments.putCharSequence("neutral", text);
            putActivityRef("neutralListener", activity);
            return this;
        }

        public <T extends Fragment & OnClickListener> Builder setNeutralButton(CharSequence text, T listener) {
            arguments.putCharSequence("neutral", text);
            putFragmentRef("neutralListener", listener);
            return this;
        }

        public <T extends Activity & OnClickListener> Builder setNeutralButton(int textId, T activity) {
            return setNeutralButton(context.getText(textId), activity);
        }

        public <T extends Fragment & OnClickListener> Builder setNeutralButton(int textId, T listener) {
            return setNeutralButton(context.getText(textId), listener);
        }

        public Builder setNeutralButton(CharSequence text) {
            arguments.putCharSequence("neutral", text);
            return this;
        }

        public Builder setNeutralButton(int textId) {
            return setNeutralButton(context.getText(textId));
        }

        public <T extends Activity & OnCancelListener> Builder setOnCancelListener(T activity) {
            putActivityRef("cancelListener", activity);
            return this;
        }

        public <T extends Fragment & OnCancelListener> Builder setOnCancelListener(T listener) {
            putFragmentRef("cancelListener", listener);
            return this;
        }

        public <T extends Activity & OnDismissListener> Builder setOnDismissListener(T activity) {
            putActivityRef("dismissListener", activity);
            return this;
        }

        public <T extends Fragment & OnDismissListener> Builder setOnDismissListener(T listener) {
            putFragmentRef("dismissListener", listener);
            return this;
        }

        public <T extends Activity & OnKeyListener> Builder setOnKeyListener(T activity) {
            putActivityRef("keyListener", activity);
            return this;
        }

        public <T extends Fragment & OnKeyListener> Builder setOnKeyListener(T listener) {
            putFragmentRef("keyListener", listener);
            return this;
        }

        public <T extends Activity & OnClickListener> Builder setPositiveButton(
                CharSequence text, T activity) {
            arguments.putCharSequence("positive", text);
            putActivityRef("positiveListener", activity);
            return this;
        }

        public <T extends Fragment & OnClickListener> Builder setPositiveButton(CharSequence text, T listener) {
            arguments.putCharSequence("positive", text);
            putFragmentRef("positiveListener", listener);
            return this;
        }

        public <T extends Activity & OnClickListener> Builder setPositiveButton(int textId, T activity) {
            return setPositiveButton(context.getText(textId), activity);
        }

        public <T extends Fragment & OnClickListener> Builder setPositiveButton(int textId, T listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text) {
            arguments.putCharSequence("positive", text);
            return this;
        }

        public Builder setPositiveButton(int textId) {
            return setPositiveButton(context.getText(textId));
        }

        /**
         * Changes the static flag shared by all instances, not just the dialog this Builder will
         * create.
         */
        public Builder setShowSoftKeyboard(boolean showSoftKeyboard) {
            setShowSoftKeyboard2(showSoftKeyboard);
            return this;
        }

        /**
         * Single-choice setters share the "checkedItem" and "singleChoiceListener" keys with the
         * adapter-based variants below. When both an items array and an adapter are set, the items
         * array wins in applySingleChoiceItems.
         */
        public <T extends Activity & OnItemClickListener> Builder setSingleChoiceItems(
                CharSequence items[], int checkedItem, T listener) {
            arguments.putCharSequenceArray("singleChoiceItems", items);
            arguments.putInt("checkedItem", checkedItem);
            putActivityRef("singleChoiceListener", listener);
            return this;
        }

        public <T extends Fragment & OnItemClickListener> Builder setSingleChoiceItems(
                CharSequence items[], int checkedItem, T listener) {
            arguments.putCharSequenceArray("singleChoiceItems", items);
            arguments.putInt("checkedItem", checkedItem);
            putFragmentRef("singleChoiceListener", listener);
            return this;
        }

        public <T extends Fragment & OnItemClickListener> Builder setSingleChoiceItems(
                int itemsId, int checkedItem, T listener) {
            return setSingleChoiceItems(context.getResources().getTextArray(itemsId), checkedItem, listener);
        }

        public <T extends Activity & OnItemClickListener> Builder setSingleChoiceItems(
                int itemsId, int checkedItem, T listener) {
            return setSingleChoiceItems(context.getResources().getTextArray(itemsId), checkedItem, listener);
        }

        public <TAdapter extends Activity & ListAdapterDelegate, TListener extends Activity & OnItemClickListener>
                Builder setSingleChoiceItems(TAdapter adapter, int checkedItem, TListener listener) {
            // Stored alongside the adapter marker; onCreateDialog passes it to the builder
            // together with the adapter from the delegate.
            arguments.putInt("checkedItem", checkedItem);
            putActivityRef("singleChoiceAdapter", adapter);
            putActivityRef("singleChoiceListener", listener);
            return this;
        }

        public <TAdapter extends Fragment & ListAdapterDelegate, TListener extends Fragment & OnItemClickListener>
                Builder setSingleChoiceItems(TAdapter adapter, int checkedItem, TListener listener) {
            arguments.putInt("checkedItem", checkedItem);
            putFragmentRef("singleChoiceAdapter", adapter);
            putFragmentRef("singleChoiceListener", listener);
            return this;
        }

        public <TAdapter extends Fragment & ListAdapterDelegate, TListener extends Activity & OnItemClickListener>
        Builder setSingleChoiceItems(TAdapter adapter, int checkedItem, TListener listener) {
            arguments.putInt("checkedItem", checkedItem);
            putFragmentRef("singleChoiceAdapter", adapter);
            putActivityRef("singleChoiceListener", listener);
            return this;
        }

        public <TAdapter extends Activity & ListAdapterDelegate, TListener extends Fragment & OnItemClickListener>
        Builder setSingleChoiceItems(TAdapter adapter, int checkedItem, TListener listener) {
            arguments.putInt("checkedItem", checkedItem);
            putActivityRef("singleChoiceAdapter", adapter);
            putFragmentRef("singleChoiceListener", listener);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            arguments.putCharSequence("title", title);
            return this;
        }

        /**
         * The title text is read from the application context here, so the resolved text, not the
         * resource id, is what gets saved.
         */
        public Builder setTitle(int titleId) {
            arguments.putCharSequence("title", context.getText(titleId));
            return this;
        }

        /**
         * Stores only a marker; the view itself is requested from the delegate each time
         * onCreateDialog runs, including after recreation.
         */
        public <T extends Activity & ViewDelegate> Builder setView(T activity) {
            putActivityRef("customView", activity);
            return this;
        }

        public <T extends Fragment & ViewDelegate> Builder setView(T listener) {
            putFragmentRef("customView", listener);
            return this;
        }

        /**
         * Shorthand for create() followed by show(); the tag is also how a fragment listener would
         * later be found if this dialog were itself a target.
         */
        public void show(FragmentTransaction transaction, String tag) {
            create().show(transaction, tag);
        }

        public void show(FragmentManager manager, String tag) {
            create().show(manager, tag);
        }

        /**
         * For an Activity only the word "activity" is saved. The dialog later uses whatever
         * Activity hosts it at that time, which after recreation is the new instance. A null
         * argument leaves the key absent, so no callback is wired.
         */
        private void putActivityRef(String key, Activity activity) {
            if (activity != null) {
                arguments.putString(key, "activity");
            }
        }

        /**
         * Saves "fragment:" plus the fragment's tag. For example, a fragment tagged "list" gives
         * "fragment:list", which resolveTarget strips back to "list" and looks up in the
         * FragmentManager.
         */
        private void putFragmentRef(String key, Fragment listener) {
            if (listener == null) {
                return;
            }

            String listenerTag = listener.getTag();
            // A fragment added without a tag is stored with an empty tag. When a lookup by tag
            // finds nothing, resolveTarget falls back to the target fragment and then to the
            // parent fragment.
            if (listenerTag == null) {
                listenerTag = "";
            }

            arguments.putString(key, "fragment:" + listenerTag);
        }
    }

    /**
     * Dismiss this DialogFragment.
     * If this fragment is paused the dismiss action is deferred until it resumes or the activity is created again.
     */
    @Override
    public void dismiss() {
        // Skipping super.dismiss() while paused defers the request rather than dropping it;
        // onResume or onActivityCreated performs it later.
        if (paused) {
            dismissPending = true;
        } else {
            super.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resolved once here, so the key listener is the instance present at this point of the
        // lifecycle rather than being looked up per key event.
        final OnKeyListener keyListener = (OnKeyListener)resolveTarget(OnKeyListener.class, "keyListener");
        if (keyListener != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Adapts the platform callback to this class's interface, passing this
                    // fragment in place of the DialogInterface.
                    return keyListener.onKey(AlertDialogFragment.this, keyCode, event);
                }
            });
        }

        // paused must be cleared before the pending dismiss is replayed; otherwise dismiss() would
        // see paused still true and defer itself again.
        paused = false;
        if (dismissPending || (savedInstanceState != null && savedInstanceState.getBoolean("dismissPending"))) {
            dismissPending = false;
            dismiss();
        }

        // Only forces the keyboard visible when the shared flag is true; when it is false the
        // window's soft input mode is left as it was.
        if(showSoftKeyboard){
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Runs after the base class has handled the cancel, and only when a listener was
        // registered and still resolves to a matching object.
        OnCancelListener listener = (OnCancelListener)resolveTarget(OnCancelListener.class, "cancelListener");
        if (listener != null) {
            listener.onCancel(this);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Everything comes from the arguments rather than fields, so the same dialog is produced
        // when the system recreates the fragment from its saved arguments.
        Bundle args = getArguments();
        // Always present when the fragment was made by the Builder, which stores the default theme
        // in its constructor.
        int theme = args.getInt("theme");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), theme);

        CharSequence title = args.getCharSequence("title");
        if (title != null) {
            builder.setTitle(title);
        }

        CharSequence message = args.getCharSequence("message");
        if (message != null) {
            builder.setMessage(message);
        }

        // A resource id of 0 is treated as no icon, which is also what an absent key returns.
        int icon = args.getInt("icon", 0);
        if (icon != 0) {
            builder.setIcon(icon);
        }

        // Decodes the Builder's tri-state value: 0 (absent) leaves the builder's default, 1 forces
        // the inverse background and 2 turns it off.
        int inverseBackgroundForced = args.getInt("inverseBackground");
        if (inverseBackgroundForced != 0) {
            builder.setInverseBackgroundForced(inverseBackgroundForced == 1);
        }

        // Content parts are applied in a fixed order: custom view, plain items, adapter,
        // multi-choice list, then single-choice list. Each one is skipped when its argument or
        // delegate is missing.
        applyCustomView(builder);
        applyItems(builder);
        applyAdapter(builder);
        applyMultiChoiceItems(builder);
        applySingleChoiceItems(builder);

        // Each button is added only when its text was set; a button without a listener key still
        // appears and closes the dialog.
        applyPositiveButton(builder);
        applyNegativeButton(builder);
        applyNeutralButton(builder);

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is notified before super.onDismiss, so it runs while the fragment is still
        // in place.
        OnDismissListener listener = (OnDismissListener)resolveTarget(OnDismissListener.class, "dismissListener");
        if (listener != null) {
            listener.onDismiss(this);
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until the next onResume or onActivityCreated, dismiss() is deferred instead of running.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (dismissPending) {
            dismissPending = false;
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("dismissPending", dismissPending);
    }

    /**
     * Public access to the private lookup. The click handlers call it on every click, so they
     * reach the Activity or Fragment present at click time rather than one captured when the
     * dialog was built.
     */
    public static Object findListener(AlertDialogFragment fragment, Class interfaze, String key) {
        return fragment.resolveTarget(interfaze, key);
    }

    private void applyAdapter(AlertDialog.Builder builder) {
        ListAdapterDelegate adapterDelegate = (ListAdapterDelegate)resolveTarget(ListAdapterDelegate.class, "adapter");
        if (adapterDelegate == null) {
            return;
        }

        builder.setAdapter(adapterDelegate.getListAdapter(this), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is looked up per click; if the marker no longer resolves to a
                // matching object, the click is ignored.
                OnItemClickListener listener = (OnItemClickListener)findListener(
                        AlertDialogFragment.this, OnItemClickListener.class, "adapterListener");
                if (listener != null) {
                    listener.onItemClick(AlertDialogFragment.this, which);
                }
            }
        });
    }

    private void applyCustomView(AlertDialog.Builder builder) {
        ViewDelegate viewDelegate = (ViewDelegate)resolveTarget(ViewDelegate.class, "customView");
        if (viewDelegate == null) {
            return;
        }

        builder.setView(viewDelegate.getView(this));
    }

    private void applyItems(AlertDialog.Builder builder) {
        CharSequence[] items = getArguments().getCharSequenceArray("items");
        if (items == null) {
            return;
        }

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OnItemClickListener listener = (OnItemClickListener)findListener(
                        AlertDialogFragment.this, OnItemClickListener.class, "itemsListener");
                if (listener != null) {
                    listener.onItemClick(AlertDialogFragment.this, which);
                }
            }
        });
    }

    private void applyMultiChoiceItems(AlertDialog.Builder builder) {
        Bundle args = getArguments();
        CharSequence[] items = args.getCharSequenceArray("multiChoiceItems");
        boolean[] checkedItems = args.getBooleanArray("checkedItems");
        // All three checks must pass before a list is shown. For example, three items with only
        // two checked flags fail the length test, and no multi-choice list is added.
        if (items == null || checkedItems == null || items.length != checkedItems.length) {
            return;
        }

        builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                OnMultiItemClickListener listener = (OnMultiItemClickListener)findListener(
                        AlertDialogFragment.this, OnMultiItemClickListener.class, "multiChoiceListener");
                if (listener != null) {
                    listener.onItemClick(AlertDialogFragment.this, which, isChecked);
                }
            }
        });
    }

    private void applyNegativeButton(AlertDialog.Builder builder) {
        CharSequence button = getArguments().getCharSequence("negative");
        if (button == null) {
            return;
        }

        builder.setNegativeButton(button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OnClickListener listener = (OnClickListener)findListener(
                        AlertDialogFragment.this, OnClickListener.class, "negativeListener");
                if (listener != null) {
                    listener.onClickNegative(AlertDialogFragment.this);
                }
            }
        });
    }

    private void applyNeutralButton(AlertDialog.Builder builder) {
        CharSequence button = getArguments().getCharSequence("neutral");
        if (button == null) {
            return;
        }

        builder.setNeutralButton(button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OnClickListener listener = (OnClickListener)findListener(
                        AlertDialogFragment.this, OnClickListener.class, "neutralListener");
                if (listener != null) {
                    listener.onClickNeutral(AlertDialogFragment.this);
                }
            }
        });
    }

    private void applyPositiveButton(AlertDialog.Builder builder) {
        CharSequence button = getArguments().getCharSequence("positive");
        if (button == null) {
            return;
        }

        builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OnClickListener listener = (OnClickListener)findListener(
                        AlertDialogFragment.this, OnClickListener.class, "positiveListener");
                if (listener != null) {
                    listener.onClickPositive(AlertDialogFragment.this);
                }
            }
        });
    }

    private void applySingleChoiceItems(AlertDialog.Builder builder) {
        Bundle args = getArguments();
        CharSequence[] items = args.getCharSequenceArray("singleChoiceItems");
        // getInt returns 0 when the key is absent, but the single-choice setters always store it
        // together with the items or adapter marker.
        int checkedItem = args.getInt("checkedItem");
        // An items array takes precedence; the adapter delegate is consulted only when no
        // "singleChoiceItems" array was stored.
        if (items != null) {
            builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OnItemClickListener listener = (OnItemClickListener)findListener(
                            AlertDialogFragment.this, OnItemClickListener.class, "singleChoiceListener");
                    if (listener != null) {
                        listener.onItemClick(AlertDialogFragment.this, which);
                    }
                }
            });
        } else {
            // Adapter variant of the single choice; it uses the same checked index and the same
            // listener key as the items variant above.
            ListAdapterDelegate adapterDelegate = (ListAdapterDelegate)resolveTarget(ListAdapterDelegate.class, "singleChoiceAdapter");
            if (adapterDelegate == null) {
                return;
            }

            builder.setSingleChoiceItems(adapterDelegate.getListAdapter(this), checkedItem, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OnItemClickListener listener = (OnItemClickListener)findListener(
                        AlertDialogFragment.this, OnItemClickListener.class, "singleChoiceListener");
                    if (listener != null) {
                        listener.onItemClick(AlertDialogFragment.this, which);
                    }
                }
            });
        }
    }

    /**
     * Turns a stored marker back into a live object. A missing key returns null, "activity" yields
     * the hosting Activity, "fragment:<tag>" yields a fragment, and any other value returns null.
     * Every result passes through checkTarget, so callers get either an instance of interfaze or
     * null.
     */
    private Object resolveTarget(Class interfaze, String key) {
        String tag = getArguments().getString(key);
        if (tag == null) {
            return null; // No target.
        }

        // getActivity() is read at call time, so after recreation this is the new Activity
        // instance.
        if ("activity".equals(tag)) {
            return checkTarget(interfaze, getActivity());
        }

        if (tag.startsWith("fragment:")) {
            // Drops the 9-character "fragment:" prefix; for example "fragment:settings" becomes
            // "settings".
            tag = tag.substring(9);
            Fragment fragment = getFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                // Fallback order when no fragment carries the tag: first this dialog's target
                // fragment, then its parent fragment.
                fragment = super.getTargetFragment();
                if (fragment == null) {
                    fragment = super.getParentFragment();
                }
            }
            return checkTarget(interfaze, fragment);
        }

        // Reached only for a value that is neither "activity" nor prefixed with "fragment:", for
        // example one put in through setExtras.
        return null; // Target is unknown.
    }

    private Object checkTarget(Class interfaze, Object target) {
        // Returns the target only when it is non-null and implements the requested interface, so
        // the casts done by callers never throw; a mismatch simply means no callback.
        return ((target != null) && (interfaze.isInstance(target)) ? target : null);
    }
}
