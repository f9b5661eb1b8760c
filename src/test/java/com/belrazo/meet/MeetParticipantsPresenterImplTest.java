/*
 * Meeting participants (MeetParticipantsPresenterImpl over UserMeetsInteractorImpl): the
 * contacts picked for a meeting arrive on the chat's event bus and are invited in one MEET_INVITE
 * of the meeting board, each by email where it has one, else by user id, and one with neither left
 * out; the screen adds them once the server agrees. A refused invitation leaves the screen as it
 * was, and cleanup leaves the board (UNSUBSCRIBE_BOARD) and hears no more picks.
 */
package com.belrazo.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.meet.MeetParticipantsView;
import com.belrazo.feed.ContactListItem;
import com.belrazo.isdk.protocol.JsonResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeetParticipantsPresenterImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();
    private final List<String> shown = new ArrayList<>();
    private MeetParticipantsPresenterImpl presenter;

    @After
    public void tearDown() throws Exception {
        if (presenter != null) presenter.cleanup();
        AnsweringEngine.uninstall();
    }

    private static ContactListItem user(String id) {
        UserObject user = new UserObject();
        user.setObjectId("contacts");
        user.setId(id);
        return new ContactListItem(user);
    }

    // The participants screen of a meeting whose board is meet-board.
    private void open() throws Exception {
        engine.put("user", "meet-item", "board_id", "meet-board")
                .put("contacts", "ann", "email", "ann@example.com").put("contacts", "ann", "user_id", "u-ann")
                .put("contacts", "bob", "user_id", "u-bob").install();
        UserBinder meet = new UserBinder();
        meet.setObjectId("user");
        meet.setId("meet-item");
        presenter = new MeetParticipantsPresenterImpl();
        presenter.initialize(meet);
        presenter.onViewCreate((MeetParticipantsView) Proxy.newProxyInstance(MeetParticipantsView.class.getClassLoader(),
                new Class<?>[]{MeetParticipantsView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("notifyAttendeeItemsAdded")) shown.add("added " + ((List<?>) args[0]).size());
                    return null;
                }));
        engine.sent.clear();
    }

    @Test
    public void pickedContactsAreInvitedByEmailElseByUserIdAndShownOnceAgreed() throws Exception {
        engine.answer("MEET_INVITE", new JsonResponse(JsonResponse.ResponseCodeType.SUCCESS, 0, null, null));
        open();

        BusProvider.getInstance().post(new ActionEvent(Arrays.asList(user("ann"), user("bob"), user("nobody")), 105));

        assertEquals(Arrays.asList("MEET_INVITE"), engine.sentTypes());
        String invite = engine.sent.get(0).toString();
        assertTrue(invite, invite.contains("objectId=meet-board") && invite.contains("emails=[ann@example.com]")
                && invite.contains("user_ids=[u-bob]") && invite.contains("team_ids=[]"));
        assertEquals(Arrays.asList("added 3"), shown);
    }

    @Test
    public void aRefusedInvitationShowsNothingAndAfterCleanupPicksAreNotHeard() throws Exception {
        open();

        BusProvider.getInstance().post(new ActionEvent(Arrays.asList(user("bob")), 105));
        presenter.cleanup();
        presenter = null;
        BusProvider.getInstance().post(new ActionEvent(Arrays.asList(user("bob")), 105));

        assertEquals(Arrays.asList("MEET_INVITE", "UNSUBSCRIBE_BOARD"), engine.sentTypes());
        assertTrue(shown.isEmpty());
    }
}
