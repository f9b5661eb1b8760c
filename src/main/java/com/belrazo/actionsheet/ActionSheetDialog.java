/*
 * The bottom action sheet the chat screens show on phones in place of a popup menu: one button per
 * ActionItem (its title; a tap hands the item's id to the listener) and a cancel button. It is a
 * DialogFragment shown under a tag, so a screen finds it again after recreation and reconnects
 * itself when it is the listener (attachListener).
 */
package com.belrazo.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import net.londatiga.android.ActionItem;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog extends DialogFragment {

    public interface ActionSheetListener {
        void onItemClick(ActionSheetDialog dialog, int itemId);

        void onDismiss(ActionSheetDialog dialog, boolean isCancel);
    }

    private static final String STATE_ITEM_IDS = "action_sheet_item_ids";
    private static final String STATE_ITEM_TITLES = "action_sheet_item_titles";
    private static final String STATE_CANCEL_TITLE = "action_sheet_cancel_title";

    private List<ActionItem> items = new ArrayList<>();
    private String cancelTitle;
    private boolean cancelableOnTouchOutside;
    private ActionSheetListener listener;
    private boolean cancelled = true;

    public static ActionSheetBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new ActionSheetBuilder(fragmentManager);
    }

    /** Reconnects a sheet restored after recreation to the fragment that listens to it. */
    public void attachListener() {
        Fragment target = getTargetFragment();
        if (target instanceof ActionSheetListener) {
            listener = (ActionSheetListener) target;
        }
    }

    public void onHostViewCreated() {
        attachListener();
    }

    public void dismissIfShowing() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        int[] ids = new int[items.size()];
        int[] titles = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            ids[i] = items.get(i).getActionId();
            titles[i] = items.get(i).getTitle();
        }
        outState.putIntArray(STATE_ITEM_IDS, ids);
        outState.putIntArray(STATE_ITEM_TITLES, titles);
        outState.putString(STATE_CANCEL_TITLE, cancelTitle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ITEM_IDS)) {
            int[] ids = savedInstanceState.getIntArray(STATE_ITEM_IDS);
            int[] titles = savedInstanceState.getIntArray(STATE_ITEM_TITLES);
            items = new ArrayList<>();
            if (ids != null && titles != null) {
                for (int i = 0; i < ids.length && i < titles.length; i++) {
                    items.add(new ActionItem(ids[i], titles[i]));
                }
            }
            cancelTitle = savedInstanceState.getString(STATE_CANCEL_TITLE);
        }
        Context context = requireContext();
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        for (final ActionItem item : items) {
            Button button = new Button(context);
            button.setText(item.getTitle());
            button.setOnClickListener(v -> {
                cancelled = false;
                if (listener != null) {
                    listener.onItemClick(this, item.getActionId());
                }
                dismiss();
            });
            sheet.addView(button);
        }
        if (cancelTitle != null) {
            Button cancel = new Button(context);
            cancel.setText(cancelTitle);
            cancel.setOnClickListener(v -> dismiss());
            sheet.addView(cancel);
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(sheet);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(this, cancelled);
        }
    }

    public static class ActionSheetBuilder {
        private final FragmentManager fragmentManager;
        private final ActionSheetDialog dialog = new ActionSheetDialog();
        private String tag;

        ActionSheetBuilder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public ActionSheetBuilder setItems(List<ActionItem> items) {
            dialog.items = new ArrayList<>(items);
            return this;
        }

        public ActionSheetBuilder setCancelButtonTitle(String title) {
            dialog.cancelTitle = title;
            return this;
        }

        public ActionSheetBuilder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public ActionSheetBuilder setCancelableOnTouchOutside(boolean cancelable) {
            dialog.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public ActionSheetBuilder setListener(ActionSheetListener listener) {
            dialog.listener = listener;
            if (listener instanceof Fragment) {
                dialog.setTargetFragment((Fragment) listener, 0);
            }
            return this;
        }

        public ActionSheetBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ActionSheetDialog show() {
            dialog.show(fragmentManager, tag);
            return dialog;
        }
    }
}
