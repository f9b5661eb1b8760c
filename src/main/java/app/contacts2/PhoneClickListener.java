/*
 * Keeps the adapter and one phone entry from construction and turns a click into a ContactInfo.
 */
package app.contacts2;

import android.view.View;

import com.sc.feature_ember.jshandler.contact_picker.ContactPhone;

/**
 * OnClickListener for phone items. Forwards clicks to the adapter's
 * onItemClick callback.
 */
public final class PhoneClickListener implements View.OnClickListener {
    public final ContactListAdapter owner;
    public final ContactPhone item;

    public PhoneClickListener(ContactListAdapter owner, ContactPhone item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ContactListAdapter owner = this.owner;
        ContactPhone item = this.item;
        // The name is read from owner.contact at click time. The second slot gets an empty string
        // and the third gets the phone.
        owner.onItemClick.invoke(
                new ContactInfo(owner.contact.getName(), "", item.getPhone()));
    }
}
