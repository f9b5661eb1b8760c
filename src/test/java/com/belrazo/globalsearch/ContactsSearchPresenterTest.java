/*
 * Starting a chat from an org member found by the contacts search (ContactsSearchPresenter, the
 * chat then created through UserBindersInteractorImpl): a member with no email address is invited
 * by id in the CREATE_CONVERSATION request.
 */
package com.belrazo.globalsearch;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.search.global.ContactsResultView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactsSearchPresenterTest {

    private final AnsweringEngine engine = new AnsweringEngine();
    private final List<InviteesVO> started = new ArrayList<>();
    private ContactsSearchPresenter presenter;

    @After
    public void tearDown() throws Exception {
        if (presenter != null) presenter.cleanup();
        AnsweringEngine.uninstall();
    }

    @Test
    public void anOrgMemberWithNoEmailIsInvitedById() throws Exception {
        engine.install();
        presenter = new ContactsSearchPresenter();
        presenter.initialize(null);
        presenter.onViewCreate((ContactsResultView) Proxy.newProxyInstance(ContactsResultView.class.getClassLoader(),
                new Class<?>[]{ContactsResultView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("startConversation")) started.add((InviteesVO) args[0]);
                    return null;
                }));
        BizGroupMember member = new BizGroupMember();
        member.setObjectId("org-1");
        member.setId("u-1");

        presenter.startConversation(member.getEmail(), member.getId());
        new UserBindersInteractorImpl().startConversation(started.get(0), null);

        String request = engine.sent.get(0).toString();
        assertTrue(request, request.contains("user_ids") && request.contains("u-1") && !request.contains("emails"));
    }
}
