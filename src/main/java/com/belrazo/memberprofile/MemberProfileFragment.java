/*
 * Shows a member profile whose action bar and optional remove-from-contacts control depend on two
 * boolean fragment arguments. When the remove flag is set, view setup reveals the control and
 * routes its click to a confirmation dialog; confirming that dialog, recognised by its tag, asks
 * the presenter to remove the contact. A missing arguments bundle makes both flags read as false.
 */
package com.belrazo.memberprofile;

import android.os.Bundle;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.widget.ActionBarView;

public class MemberProfileFragment extends AbstractMemberProfileFragment {

    /**
     * Shared by the dialog shown and the positive-click check, so both uses must stay equal.
     */
    private static final String DIALOG_REMOVE_CONTACT_CONFIRM = "remove_contact_confirm_dlg";

    /**
     * False when no arguments bundle exists or the key is absent; the bundle is read on each call,
     * not cached.
     */
    public boolean shouldShowRemoveFromContacts() {
        if (getArguments() == null) {
            return false;
        }

        return getArguments().getBoolean("show_remove_from_contacts",
                false);
    }

    private static void handleRemoveClick(MemberProfileFragment v) {
        v.showRemoveContactDialog();
    }

    /**
     * True gives a Close button on the right instead of a Back button on the left.
     */
    private boolean isRightBtnShownAsNormal() {
        if (getArguments() == null) {
            return false;
        }

        return getArguments().getBoolean("show_right_btn_as_normal",
                false);
    }

    private void showRemoveContactDialog() {
        final AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(R.string.do_you_want_to_delete_the_contact);
        builder.setPositiveButton(R.string.Delete, this);
        builder.setNegativeButton(R.string.Cancel, this);
        // Both buttons report back to this fragment, and the tag lets onClickPositive tell this
        // dialog apart from others.
        super.showDialog(builder.create(), DIALOG_REMOVE_CONTACT_CONFIRM);
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isInMainActivity) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionbar) {
                actionbar.setTitle(R.string.Profile);
                if (isRightBtnShownAsNormal()) {
                    actionbar.showRightTextOnly(R.string.Close);
                    actionbar.showRightButtonAsNormal();
                } else {
                    actionbar.showLeftText(R.string.Back);
                    actionbar.showLeftButtonAsNormal();
                }
            }
        };
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        final String tag = dialog.getTag();
        // Positive clicks from dialogs with other tags, or before a presenter exists, do nothing.
        if (DIALOG_REMOVE_CONTACT_CONFIRM.equals(tag)) {
            if (presenter != null) {
                presenter.removeContact();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the flag is false, the control's visibility and listener are left to the base
        // class.
        if (shouldShowRemoveFromContacts()) {
            setRemoveFromContactsVisibility(View.VISIBLE);
            setRemoveFromContactsListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRemoveClick(MemberProfileFragment.this);
                }
            });
        }

    }

}
