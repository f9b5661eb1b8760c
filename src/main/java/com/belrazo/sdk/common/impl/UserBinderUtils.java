/*
 * Static helpers connect the user-binder interactors to the SDK chat API. getAllUserBinders and
 * getUserBinder gather callback results into a local list and read that list right after the
 * request call, so they return data only if the interactor completes before it returns. The two
 * convert methods map between Chat and UserBinder by wrapping or unwrapping ChatImpl. loadBinder
 * and queryMeetByMeetId run asynchronously and report through an ApiCallback, mapping interactor
 * error codes to SDK codes and messages.
 */
package com.belrazo.sdk.common.impl;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.common.ApiCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UserBinderUtils {
    public static List<UserBinder> getAllUserBinders() {
        // Declared final so the anonymous callback can append to it. The method returns this same
        // list, holding whatever onCompleted added before retrieveBinders returned; it stays empty
        // when onError runs.
        final List<UserBinder> binders = new ArrayList<>();

        InteractorFactory.getInstance().makeUserBindersInteractor().retrieveBinders(false, new Interactor.Callback() {
            // A null collection from the interactor adds nothing, so the result is empty rather
            // than an exception.
            private void addBinders(Collection binderColl) {
                if (binderColl != null) {
                    binders.addAll(binderColl);
                }
            }

            @Override
            public void onCompleted(Object binderColl) {
                addBinders((Collection<UserBinder>) binderColl);
            }

            @Override
            public void onError(int i, String s) {

            }
        });

        return binders;
    }

    public static UserBinder getUserBinder(String binderId) {
        // Acts as a one-slot holder, because the callback cannot assign a local variable. It
        // appends the binder here, and the method reads index 0 afterwards.
        final List<UserBinder> binders = new ArrayList<>();
        InteractorFactory.getInstance().makeUserBindersInteractor().queryBinder(binderId, new Interactor.Callback() {

            private void addBinder(UserBinder binder) {
                binders.add(binder);
            }

            @Override
            public void onCompleted(Object binderObj) {
                addBinder((UserBinder) binderObj);
            }

            @Override
            public void onError(int i, String s) {

            }
        });

        // The list is empty when onError ran or no result arrived before queryBinder returned;
        // null is returned in that case.
        if (!binders.isEmpty()) {
            return binders.get(0);
        }

        return null;
    }

    public static List<UserBinder> convertChats2UserBinders(List<Chat> chats) {
        // A null list gives null back, and an empty list gives a new empty list.
        if (chats == null) {
            return null;
        }
        List<UserBinder> userBinders = new ArrayList<>();
        for (Chat chat : chats) {
            // Every element must be a non-null ChatImpl. Any other Chat implementation fails the
            // cast with ClassCastException, and a null element fails on getUserBinder.
            userBinders.add(((ChatImpl) chat).getUserBinder());
        }

        return userBinders;
    }

    public static List<Chat> convertUserBinders2Chats(List<UserBinder> userBinders) {
        if (userBinders == null) {
            return null;
        }
        List<Chat> chats = new ArrayList<>();
        for (UserBinder userBinder : userBinders) {
            // Every binder is wrapped with no filtering, so the output matches the input in size
            // and order. UserImpl.getSharedChats, by contrast, drops meets.
            chats.add(new ChatImpl(userBinder));
        }

        return chats;
    }

    public static void loadBinder(BinderInteractor binderInteractor, String binderId, final ApiCallback<BinderObject> apiCallback) {
        // The callback is handed to init before load is called at the end, so it is in place when
        // loading reports back. Only load success and load failure reach apiCallback; every other
        // binder event is ignored here.
        binderInteractor.init(new BinderInteractor.OnBinderCallback() {
            @Override
            public void onBinderLoadSuccess(boolean allFilesUpToDate) {
                if(apiCallback != null) {
                    // The loaded binder is read back from the interactor itself, because the
                    // success event carries only a flag.
                    apiCallback.onCompleted(binderInteractor.getBinder());
                }
            }

            @Override
            public void onBinderLoadError(int i, String s) {

            }

            @Override
            public void onBinderUpToDate() {

            }

            @Override
            public void onBinderUpToDateFailed(int i, String s) {

            }

            @Override
            public void onBinderLoadFailed(int i, String s) {
                if(apiCallback != null) {
                    // The raw interactor code becomes an SDK code, and the message is derived from
                    // that SDK code, so the interactor's own text s is dropped.
                    int errorCode = ErrorCodeUtils.convertToSDKErrorCode(i);
                    String errorMsg = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
                    apiCallback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onBinderDeleted() {

            }

            @Override
            public void onBinderUpdated() {

            }

            @Override
            public void onBinderThumbnailUpdated() {

            }

            @Override
            public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

            }

            @Override
            public void onBinderMembersCreated(List<BinderMember> list) {

            }

            @Override
            public void onBinderMembersUpdated(List<BinderMember> list) {

            }

            @Override
            public void onBinderMembersDeleted(List<BinderMember> list) {

            }

            @Override
            public void onBinderMemberTyping(BinderMember binderMember, long l) {

            }
        });

        binderInteractor.load(binderId, null);
    }

    public static void queryMeetByMeetId(@NonNull String meetId,
                                         @NonNull final ApiCallback<UserBinder> apiCallback) {
        InteractorFactory.getInstance().makeUserBindersInteractor().queryMeet(meetId, new Interactor.Callback<UserBinder>() {
            @Override
            public void onCompleted(UserBinder userBinder) {
                // apiCallback is marked @NonNull, so unlike loadBinder it is called with no null
                // check.
                apiCallback.onCompleted(userBinder);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // The conversion is the same as in loadBinder, and errMsg is discarded in favour
                // of the message for the converted code.
                int convertedErrCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
                String convertedErrMsg = ErrorCodeUtils.convertToSDKErrorMessage(convertedErrCode);

                apiCallback.onError(convertedErrCode, convertedErrMsg);
            }
        });
    }
}
