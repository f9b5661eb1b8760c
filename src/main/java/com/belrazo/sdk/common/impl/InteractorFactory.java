/*
 * Hands the chat client the model layer's interactors. Declared nowhere in the tree; written from
 * its callers, with the interactors whose classes the tree has (the binder, call-log, contact
 * and to-do-profile interactors it also names are declared nowhere yet); sign-in is the engine's
 * (a stand-in in stubs/).
 */
package com.belrazo.sdk.common.impl;

import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserCallLogsInteractor;
import com.belrazo.binder.model.interactor.UserCallLogsInteractorImpl;
import com.belrazo.binder.model.interactor.UserContactsInteractor;
import com.belrazo.binder.model.interactor.UserContactsInteractorImpl;
import com.belrazo.binder.model.interactor.UserTeamsInteractor;
import com.belrazo.binder.model.interactor.UserTeamsInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractor;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.LoginInteractor;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.model.interactor.MemberProfileInteractor;
import com.belrazo.binder.model.interactor.MemberProfileInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.MyTodoListInteractor;
import com.belrazo.binder.model.interactor.MyTodoListInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.interactor.UserCapInteractor;
import com.belrazo.binder.model.interactor.UserCapInteractorImpl;
import com.belrazo.binder.model.interactor.UserCategoriesInteractor;
import com.belrazo.binder.model.interactor.UserCategoriesInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractor;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;

public class InteractorFactory {

    private static final InteractorFactory INSTANCE = new InteractorFactory();

    public static InteractorFactory getInstance() {
        return INSTANCE;
    }

    public LoginInteractor makeLoginInteractor() {
        return new LoginInteractorImpl();
    }

    public BinderInteractor makeBinderInteractor() {
        return new BinderInteractorImpl();
    }

    public BinderFileFolderInteractor makeBinderFileFolderInteractor() {
        return new BinderFileFolderInteractorImpl();
    }

    public BinderFlowInteractor makeBinderFlowInteractor() {
        return new BinderFlowInteractorImpl();
    }

    public TodoProfileInteractor makeTodoProfileInteractor() {
        return new TodoProfileInteractorImpl();
    }

    public UserCallLogsInteractor makeUserCallLogsInteractor() {
        return new UserCallLogsInteractorImpl();
    }

    public UserContactsInteractor makeUserContactsInteractor() {
        return new UserContactsInteractorImpl();
    }

    public UserTeamsInteractor makeUserTeamsInteractor() {
        return new UserTeamsInteractorImpl();
    }

    public MyProfileInteractor makeMyProfileInteractor() {
        return MyProfileInteractorImpl.getInstance();
    }

    public UserCapInteractor makeUserCapInteractor() {
        return UserCapInteractorImpl.getInstance();
    }

    public UserBindersInteractor makeUserBindersInteractor() {
        return new UserBindersInteractorImpl();
    }

    public UserCategoriesInteractor makeUserCategoriesInteractor() {
        return new UserCategoriesInteractorImpl();
    }

    public UserMeetsInteractor makeUserMeetsInteractor() {
        return new UserMeetsInteractorImpl();
    }

    public MemberProfileInteractor makeMemberProfileInteractor() {
        return new MemberProfileInteractorImpl();
    }

    public FileImportInteractor makeFileImportInteractor() {
        return new FileImportInteractorImpl();
    }

    public MyTodoListInteractor makeMyTodoListInteractor() {
        return new MyTodoListInteractorImpl();
    }
}
