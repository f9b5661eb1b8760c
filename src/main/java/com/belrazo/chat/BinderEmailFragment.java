/*
 * A screen that shows a binder's email address, read from the "binder_email" argument. From it the
 * user can add the address to a contact or copy it to the clipboard. Its action bar shows an
 * "Email" title, a Back button or no left control depending on whether it is the root screen, and
 * a Cancel text button. onClick routes the two content buttons and the bar's left and right text
 * buttons.
 */
package com.belrazo.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;

public class BinderEmailFragment extends MXFragment implements
        SimpleBarConfigurationFactory, View.OnClickListener {

    @Override
    public SimpleBarConfiguration getBarConfiguration(final boolean isRootScreen) {
        return new SimpleBarConfiguration() {

            @Override
            public void configure(ActionBarView actionBarView) {
                actionBarView.setTitle(R.string.Email);

                // Back is offered only when the screen sits on top of another; at the root the
                // left control is hidden.
                if (!isRootScreen) {
                    actionBarView.showLeftBackButton(R.string.Back);
                } else {
                    actionBarView.hideLeftSwitcher();
                }

                actionBarView.showRightTextOnly(R.string.Cancel);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Kept in the inherited mRootView field as well as returned.
        mRootView = inflater.inflate(R.layout.binder_email_address, container, false);

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView emailTv = (TextView) view.findViewById(R.id.tv_binder_email);
        // Shows "" when no arguments were supplied.
        emailTv.setText(getEmail());

        Button addToContactsBtn = (Button) view.findViewById(R.id.btn_add_to_contacts);
        addToContactsBtn.setOnClickListener(this);

        Button copyToClipboardBtn = (Button) view.findViewById(R.id.btn_copy_to_clipboard);
        copyToClipboardBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves every button. The ids btn_left_text and btn_right_text are matched
        // to the bar's Back and Cancel text buttons.
        if (v.getId() == R.id.btn_add_to_contacts) {
            addToContacts();
        } else if (v.getId() == R.id.btn_copy_to_clipboard) {
            ClipboardUtil.copyToClipboard(ApplicationDelegate.getContext(), getEmail());
            UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Copied_Successfully);
        } else if (v.getId() == R.id.btn_left_text) {
            // click Back
            UIDevice.popFragment(getActivity());
        } else if (v.getId() == R.id.btn_right_text) {
            // click Cancel
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    private void addToContacts() {
        Intent addNewContactIntent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        // The INSERT_OR_EDIT action with a contact item type lets the user choose between creating
        // a new contact and adding to an existing one.
        addNewContactIntent.setType("vnd.android.cursor.item/contact");

        String email = getEmail();
        // With no address, the contact screen still opens, just without a pre-filled email.
        if (!TextUtils.isEmpty(email)) {
            addNewContactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
            addNewContactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, Contacts.ContactMethodsColumns.TYPE_WORK);
        }

        // If no installed app can handle the intent, a "Failed" toast replaces the crash.
        try {
            startActivity(addNewContactIntent);
        } catch (ActivityNotFoundException ex) {
            UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Failed);
        }
    }

    private String getEmail() {
        // Returns "" instead of null so callers can display or copy the result without a null
        // check.
        if (getArguments() == null) {
            return "";
        }

        return getArguments().getString("binder_email", "");
    }
}
