/*
 * Shows a binder's email address, read from the "binder_email" argument, with two actions. One
 * opens the system insert-or-edit contact screen prefilled with the address. The other copies the
 * address to the clipboard and confirms with a toast. The bar shows Back only when this is not the
 * root fragment. The shared long toast is cancelled when the fragment is destroyed.
 */
package com.belrazo.binder.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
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

public class BinderEmailFragment extends MXFragment implements SimpleBarConfigurationFactory, View.OnClickListener {
    public SimpleBarConfiguration getBarConfiguration(boolean isRoot) {
        return new SimpleBarConfiguration() {
            public void configure(ActionBarView bar) {
                bar.setTitle(R.string.Email);
                // isRoot is captured by the anonymous configuration, so a root instance shows only
                // the title.
                if (!isRoot) {
                    bar.showLeftBackButton(R.string.Back);
                }
                bar.hideRightPanel();
            }
        };
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Also stores the inflated view in the inherited mRootView field before returning it.
        return (mRootView = inflater.inflate(R.layout.binder_email_address, container, false));
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_binder_email)).setText(getEmail());
        ((Button) view.findViewById(R.id.btn_add_to_contacts)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.btn_copy_to_clipboard)).setOnClickListener(this);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_add_to_contacts) {
            addToContacts();
        } else if (id == R.id.btn_copy_to_clipboard) {
            // Uses the application context for the clipboard and rereads the address through
            // getEmail. With no arguments, this copies an empty string and still shows the success
            // toast.
            ClipboardUtil.copyToClipboard(ApplicationDelegate.getInstance().getApplication(), this.getEmail());
            UIDevice.showSingleLongToast(this.getContext(), R.string.Copied_Successfully);
        } else if (id == R.id.btn_left_text) {
            UIDevice.popFragment(getActivity());
        }
    }

    private void addToContacts() {
        // These are Intent.ACTION_INSERT_OR_EDIT and the contacts item MIME type. The user either
        // picks an existing contact to add to or creates a new one.
        Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
        intent.setType("vnd.android.cursor.item/contact");
        String email = getEmail();
        if (!TextUtils.isEmpty(email)) {
            // Extras are added only when an address exists, so an empty address opens a contact
            // form with nothing prefilled.
            intent.putExtra("email", email);
            intent.putExtra("email_type", 2);
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            UIDevice.showSingleLongToast(getContext(), R.string.Failed);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the single shared toast so a pending copy or failure message does not stay on
        // screen after this fragment is gone.
        UIDevice.cancelSingleLongToast();
    }

    private String getEmail() {
        // Without arguments the address is the empty string. That string is then displayed,
        // copied, and skipped when building the contact intent.
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString("binder_email", "");
    }
}
