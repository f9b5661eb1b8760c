package com.belrazo.binder.ui.conversation.meetoption;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.feed.ContactListItem;

import java.util.List;

/**
 * View interface for MeetOption
 */
public interface MeetOptionView extends MvpView {

    /**
     * Update the meet topic
     * @param topic
     */
    void updateMeetTopic(String topic);

    /**
     * Callback when a new meeting is ready to join
     * @param meetUrl : meet url
     */
    void navigateToMeet(String meetUrl);

    /**
     * Show a editor view for inputting meet topic
     * @param show
     */
    void showEditorView(boolean show);

    /**
     * Callback when invite is done!
     * @param selectedContacts : contacts which invite to join after meet is ready to join
     */
    void onInviteDone(List<ContactListItem> selectedContacts);

    /**
     * Set the meet options item list.
     * @param items : items
     */
    void setListItems(List<BinderMember> items);

    /**
     * Notify some items have been updated
     * @param items : items
     */
    void notifyItemsUpdated(List<BinderMember> items);

    /**
     * Notify some items has been added
     * @param items : items
     */
    void notifyItemsAdded(List<BinderMember> items);

    /**
     * Notify some items has been removed
     * @param items : items
     */
    void notifyItemsDeleted(List<BinderMember> items);
}
