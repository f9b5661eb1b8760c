/*
 * Keeps the adapter and one email entry from construction and turns a click into a ContactInfo.
 */
package app.contacts2;

import android.view.View;

import com.sc.feature_ember.jshandler.contact_picker.ContactEmail;

/**
 * OnClickListener for email items. Forwards clicks to the adapter's
 * onItemClick callback.
 */
public final class EmailClickListener implements View.OnClickListener {
    public final ContactListAdapter owner;
    public final ContactEmail item;

    public EmailClickListener(ContactListAdapter owner, ContactEmail item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ContactListAdapter owner = this.owner;
        ContactEmail item = this.item;
        // The name is read from owner.contact at click time. The address fills the second slot and
        // the third gets an empty string.
        owner.onItemClick.invoke(
                new ContactInfo(owner.contact.getName(), item.getAddress(), ""));
    }
}
