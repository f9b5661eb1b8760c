package com.belrazo.binder.ui.conversation.meetoption;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.feed.ContactListItem;

import java.util.List;

/**
 * Presenter Interface for MeetOption
 */
public interface MeetOptionPresenter extends MvpPresenter<MeetOptionView, UserBinder> {
    /**
     * Start a meet
     * @param topic : meet topic
     * @param members : members which invited to meet after meet on ready to join
     * @param meetWithVideo : is start meet with video on?
     */
    void startMeet(String topic, List<ContactListItem> members, boolean meetWithVideo);
}
