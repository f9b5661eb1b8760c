/*
 * Starting a 1:1 chat (StartChatPresenterImpl): the contact picked is invited by the email
 * the engine holds for them, and only by their user id when they have no email; a screen opened
 * without a contact invites no one.
 */
package com.belrazo.startchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.contacts.StartChatView;
import com.belrazo.binder.ui.vo.EntityVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartChatPresenterImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();
    private InviteesVO invited;

    private final StartChatView view = new StartChatView() {
        @Override public void initViews(UserObject userObject) { }
        @Override public void startConversation(InviteesVO invitees, UserObject user) { invited = invitees; }
        @Override public void showProgress() { }
        @Override public void hideProgress() { }
        @Override public void showError(String message) { }
    };

    @After
    public void tearDown() throws Exception {
        AnsweringEngine.uninstall();
    }

    private void startChatWith(String contactId) {
        EntityVO contact = new EntityVO();
        contact.setObjectId("contacts");
        contact.setItemId(contactId);
        StartChatPresenterImpl presenter = new StartChatPresenterImpl();
        presenter.initialize(contact);
        presenter.onViewCreate(view);
        presenter.startChat();
    }

    @Test
    public void theContactIsInvitedByEmailAndOnlyWithoutOneByUserId() throws Exception {
        engine.put("contacts", "c1", "email", "ann@example.com").put("contacts", "c1", "user_id", "u1")
                .put("contacts", "c2", "user_id", "u2").install();

        startChatWith("c1");
        assertEquals(Arrays.asList("ann@example.com"), invited.getEmails());
        assertNull(invited.getUserIds());

        startChatWith("c2");
        assertNull(invited.getEmails());
        assertEquals(Arrays.asList("u2"), invited.getUserIds());
    }

    @Test
    public void aScreenOpenedWithoutAContactStartsAChatWithNoInvitees() throws Exception {
        engine.install();
        StartChatPresenterImpl presenter = new StartChatPresenterImpl();
        presenter.initialize(null);
        presenter.onViewCreate(view);
        presenter.startChat();

        assertNull(invited.getEmails());
        assertNull(invited.getUserIds());
    }
}
