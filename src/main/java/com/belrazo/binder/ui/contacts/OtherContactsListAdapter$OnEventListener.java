/*
 * Lets a listener receive the contact item whose invite was requested.
 */
package com.belrazo.binder.ui.contacts;

import com.belrazo.feed.ContactListItem;

public interface OtherContactsListAdapter$OnEventListener {
    void onInvite(ContactListItem item);
}
