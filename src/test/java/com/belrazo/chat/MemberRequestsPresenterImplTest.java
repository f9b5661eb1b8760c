/*
 * A conversation's membership requests (MemberRequestsPresenterImpl through
 * BinderFeedsInteractorImpl): approving all sends each request feed the approved status (20),
 * denying one sends the denied status (30); the screen closes when the member event (153) names a
 * member who is neither owner nor owner's delegate, and stays open for an owner.
 */
package com.belrazo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.chat.MemberRequestsView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.isdk.protocol.JsonRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemberRequestsPresenterImplTest {

    private final AnsweringEngine engine = new AnsweringEngine();
    private final MemberRequestsPresenterImpl presenter = new MemberRequestsPresenterImpl();
    private int closed;

    private final MemberRequestsView view = new MemberRequestsView() {
        @Override public void close() { closed++; }
        @Override public void notifyItemsCreated(List<BinderFeed> items) { }
        @Override public void notifyItemsUpdated(List<BinderFeed> items) { }
        @Override public void setListItems(List list) { }
        @Override public void showProgress() { }
        @Override public void hideProgress() { }
        @Override public void showError(String message) { }
    };

    @Before
    public void setUp() throws Exception {
        engine.put("user-board-1", "", "board_id", "board-1").install();
        UserBinderVO vo = new UserBinderVO();
        vo.setObjectId("user-board-1");
        vo.setItemId("");
        presenter.initialize(vo);
        presenter.onViewCreate(view);
    }

    @After
    public void tearDown() throws Exception {
        presenter.cleanup();
        AnsweringEngine.uninstall();
    }

    private static BinderFeed feed(String id) {
        BinderFeed feed = new BinderFeed();
        feed.setObjectId("board-1");
        feed.setId(id);
        return feed;
    }

    private static BinderMember member(String id) {
        BinderMember member = new BinderMember();
        member.setObjectId("board-1");
        member.setId(id);
        return member;
    }

    @Test
    public void approvingAllSendsEachRequestTheApprovedStatusAndDenyingTheDenied() {
        presenter.approveAllRequests(Arrays.asList(feed("req-1"), feed("req-2")));
        presenter.denyInviteRequest(feed("req-3"));

        List<JsonRequest> sent = engine.sent.subList(engine.sent.size() - 3, engine.sent.size());
        assertEquals(Arrays.asList("FEED_SET_STATUS", "FEED_SET_STATUS", "FEED_SET_STATUS"),
                engine.sentTypes().subList(engine.sent.size() - 3, engine.sent.size()));
        assertTrue(sent.get(0).toString().contains("itemId=req-1, requestId="));
        assertTrue(sent.get(0).toString().contains("data={status=20}"));
        assertTrue(sent.get(1).toString().contains("itemId=req-2, requestId="));
        assertTrue(sent.get(1).toString().contains("data={status=20}"));
        assertTrue(sent.get(2).toString().contains("itemId=req-3, requestId="));
        assertTrue(sent.get(2).toString().contains("data={status=30}"));
    }

    @Test
    public void theScreenClosesForAMemberWhoIsNeitherOwnerNorDelegate() {
        engine.put("board-1", "owner", "access_type", 300);
        BinderMember owner = member("owner");
        BinderMember member = member("member");

        ActionEvent event = new ActionEvent(153);
        event.setTag(owner);
        BusProvider.getInstance().post(event);
        assertEquals(0, closed);

        event = new ActionEvent(153);
        event.setTag(member);
        BusProvider.getInstance().post(event);
        assertEquals(1, closed);
    }
}
