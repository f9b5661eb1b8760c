/*
 * Starting a chat from a binder member found by the global search (BinderSearchPresenter2, the
 * chat then created through UserBindersInteractorImpl): a member with no email address is invited
 * by id in the CREATE_CONVERSATION request.
 */
package com.belrazo.globalsearch;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belrazo.AnsweringEngine;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.search.global.BindersResultView;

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
public class BinderSearchPresenter2Test {

    private final AnsweringEngine engine = new AnsweringEngine();
    private final List<InviteesVO> started = new ArrayList<>();
    private BinderSearchPresenter2 presenter;

    @After
    public void tearDown() throws Exception {
        if (presenter != null) presenter.cleanup();
        AnsweringEngine.uninstall();
    }

    @Test
    public void aMemberWithNoEmailIsInvitedById() throws Exception {
        engine.install();
        presenter = new BinderSearchPresenter2();
        presenter.initialize(null);
        presenter.onViewCreate((BindersResultView) Proxy.newProxyInstance(BindersResultView.class.getClassLoader(),
                new Class<?>[]{BindersResultView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("startConversation")) started.add((InviteesVO) args[0]);
                    return null;
                }));
        BinderMember member = new BinderMember();
        member.setObjectId("board-1");
        member.setId("u-1");

        presenter.startConversation(member.getEmail(), member.getId());
        new UserBindersInteractorImpl().startConversation(started.get(0), null);

        String request = engine.sent.get(0).toString();
        assertTrue(request, request.contains("user_ids") && request.contains("u-1") && !request.contains("emails"));
    }
}
