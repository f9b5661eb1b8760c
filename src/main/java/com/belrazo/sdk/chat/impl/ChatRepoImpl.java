/*
 * Exposes the binder layer's user binders to SDK callers as Chat objects, wrapping each UserBinder
 * in a ChatImpl and leaving out binders that report isMeet in the list and change paths. Reads
 * such as getList and getChatById go straight to UserBinderUtils. Change notifications flow from a
 * lazily created UserBindersInteractor held in a field, through a callback that filters and wraps
 * binders, to the caller's listener. Create, start, accept, decline and delete requests each ask
 * InteractorFactory for an interactor and turn binder error codes into SDK codes and messages
 * before reporting to the ApiCallback, and cleanup ends the subscription and drops the interactor.
 */
package com.belrazo.sdk.chat.impl;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.impl.UserBinderUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatRepoImpl implements ChatRepo {

    private static final String TAG = "ChatRepoImpl";

    /**
     * Created on the first non-null listener and kept until cleanup; only this instance carries
     * the change subscription, while the request methods each get an interactor from the factory
     * instead.
     */
    private UserBindersInteractor userBindersInteractor;

    /**
     * A non-null listener installs a new callback on the shared interactor and subscribes; a null
     * listener only unsubscribes and keeps the interactor, so a later non-null listener reuses it.
     * Passing null before any listener was ever set does nothing.
     */
    @Override
    public void setOnChangedListener(final BaseRepo.OnRepoChangedListener<Chat> OnRepoChangedListener) {
        Log.d(TAG, "setOnChangedListener() called with: OnRepoChangedListener = {}", OnRepoChangedListener);
        if (OnRepoChangedListener != null) {
            if (userBindersInteractor == null) {
                userBindersInteractor = InteractorFactory.getInstance().makeUserBindersInteractor();
            }
            userBindersInteractor.setOnUserBinderCallback(new UserBindersInteractor.OnUserBinderCallback() {
                @Override
                public void onUserBindersCreated(List<UserBinder> binders) {
                    // Meet binders are dropped, so a batch made up only of meet binders gives an
                    // empty list and the listener is not called at all; updates and deletes below
                    // use the same filter and the same empty check.
                    List<Chat> chats = new ArrayList<>();
                    for (UserBinder userBinder : binders) {
                        if (!userBinder.isMeet()) {
                            Chat chat = new ChatImpl(userBinder);
                            chats.add(chat);
                        }
                    }
                    if (chats.size() > 0) {
                        OnRepoChangedListener.onCreated(chats);
                    }
                }

                @Override
                public void onUserBindersUpdated(List<UserBinder> binders) {
                    List<Chat> chats = new ArrayList<>();
                    for (UserBinder userBinder : binders) {
                        if (!userBinder.isMeet()) {
                            Chat chat = new ChatImpl(userBinder);
                            chats.add(chat);
                        }
                    }
                    if (chats.size() > 0) {
                        OnRepoChangedListener.onUpdated(chats);
                    }
                }

                @Override
                public void onUserBindersDeleted(List<UserBinder> binders) {
                    List<Chat> chats = new ArrayList<>();
                    for (UserBinder userBinder : binders) {
                        if (!userBinder.isMeet()) {
                            Chat chat = new ChatImpl(userBinder);
                            chats.add(chat);
                        }
                    }
                    if (chats.size() > 0) {
                        OnRepoChangedListener.onDeleted(chats);
                    }
                }
            });
            // Subscribing only after the callback is set means notifications from the subscription
            // already find the callback in place; the false and null arguments are passed through
            // as given.
            userBindersInteractor.subscribe(false, null);
        } else if (userBindersInteractor != null) {
            userBindersInteractor.unsubscribe();
        }
    }

    /**
     * Builds a new list on every call from UserBinderUtils, skipping null entries and meet
     * binders; an empty store gives an empty list, and the result is never null.
     */
    @Override
    public List<Chat> getList() {
        Log.d(TAG, "getChats() called");
        List<Chat> chats = new ArrayList<>();

        for (UserBinder userBinder : UserBinderUtils.getAllUserBinders()) {
            if (userBinder != null && !userBinder.isMeet()) {
                Chat chat = new ChatImpl(userBinder);
                chats.add(chat);
            }
        }

        Log.d(TAG, "getChats() returned: " + chats);
        return chats;
    }

    /**
     * Unlike getList, this does not check isMeet, so the id of a meet binder still yields a
     * ChatImpl; an id the store does not know yields null.
     */
    @Override
    public Chat getChatById(String id) {
        UserBinder userBinder = UserBinderUtils.getUserBinder(id);
        if (userBinder == null) {
            return null;
        }
        return new ChatImpl(userBinder);
    }

    /**
     * The topic goes to createBinder unchanged. On success the new binder is wrapped and passed to
     * the callback; on failure the binder code is converted first and the message is derived from
     * the converted code, so the binder's own message only reaches the log.
     */
    @Override
    public void createGroupChat(final String topic, final ApiCallback<Chat> apiCallback) {
        Log.d(TAG, "createGroupChat() called with: topic = {}, apiCallback = {}", topic, apiCallback);
        InteractorFactory.getInstance().makeUserBindersInteractor().createBinder(topic, new Interactor.Callback<UserBinder>() {

            @Override
            public void onCompleted(UserBinder binder) {
                Chat chat = new ChatImpl(binder);
                Log.d(TAG, "createGroupChat: success with chat = {}", chat);
                apiCallback.onCompleted(chat);
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "createGroupChat: onError() called with: errorCode = {}, message = {}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkMsg = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                apiCallback.onError(sdkErrorCode, sdkMsg);
            }
        });
    }

    /**
     * Builds the invitee set for a one-to-one chat between the target and the current user, reuses
     * a conversation when the lookup finds one, and otherwise starts a new one. The current user
     * must be available from MyProfileInteractor, since getUniqueId is called on it directly.
     */
    @Override
    public void startIndividualChat(String uniqueID, String orgId, final ApiCallback<Chat> apiCallback) {
        Log.d(TAG, "startIndividualChat() called with: uniqueId = {}, orgId = {}, apiCallback = {}", uniqueID, orgId, apiCallback);
        MyProfileInteractor interactor =
                InteractorFactory.getInstance().makeMyProfileInteractor();
        final String myUniqueId = interactor.getCurrentUser().getUniqueId();
        String myOrgId = interactor.getOrgId();
        final InviteesVO inviteesVO = new InviteesVO();
        HashMap<String, List<String>> mapIds = new HashMap<>();
        List<String> orgUsers = new ArrayList<>();//Existence of the uniqueID in specified orgId
        List<String> users = new ArrayList<>();
        // A non-empty orgId puts the target under that org in the map; otherwise the target goes
        // to the plain unique-id list.
        if (!TextUtils.isEmpty(orgId)) {
            orgUsers.add(uniqueID);
            mapIds.put(orgId, orgUsers);
        } else {
            users.add(uniqueID);
        }
        // Example: target and self both in org A give one map entry A holding both ids and no
        // plain ids; neither in an org gives an empty map and both ids in the plain list; target
        // in A and self in B give two entries with one id each.
        if (!TextUtils.isEmpty(myOrgId)) {
            // When both share an org, the self id is appended to the list already stored under
            // orgId, so the put only stores that same list again.
            if (TextUtils.equals(orgId, myOrgId)) {
                orgUsers.add(myUniqueId);
                mapIds.put(myOrgId, orgUsers);
            } else {
                List<String> myOrgUsers = new ArrayList<>();//self is another org except the cases above.
                myOrgUsers.add(myUniqueId);
                mapIds.put(myOrgId, myOrgUsers);
            }
        } else {
            users.add(myUniqueId);
        }

        // Each part is set only when non-empty, so the invitees carry org ids, unique ids, or
        // both; since two ids are always added, at least one part is set.
        if (!mapIds.isEmpty()) {
            inviteesVO.setOrgIds(mapIds);
        }

        if (!users.isEmpty()) {
            inviteesVO.setUniqueIds(users);
        }
        final InteractorFactory interactorFactory = InteractorFactory.getInstance();
        // Any returned conversation counts as a match and only the first is used; an empty result
        // leads to startConversation with the same invitees.
        interactorFactory.makeUserBindersInteractor().retrieveConversations(inviteesVO, new Interactor.Callback<List<UserBinder>>() {
            @Override
            public void onCompleted(List<UserBinder> conversations) {
                if (!conversations.isEmpty()) {
                    UserBinder ub = conversations.get(0);
                    Chat chat = new ChatImpl(ub);
                    Log.d(TAG, "startIndividualChat: success with chat = {}", chat);
                    apiCallback.onCompleted(chat);
                } else {
                    // The true argument is passed as given; failures here and from the lookup are
                    // both converted to SDK codes and messages before reaching the callback.
                    interactorFactory.makeUserBindersInteractor().startConversation(inviteesVO, true, new Interactor.Callback<UserBinder>() {
                        @Override
                        public void onCompleted(UserBinder chat) {
                            Chat binderChat = new ChatImpl(chat);
                            Log.d(TAG, "startIndividualChat: success with chat = {}", binderChat);
                            apiCallback.onCompleted(binderChat);
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            Log.e(TAG, "startIndividualChat: onError() called with: errorCode = {}, message = {}", errorCode, message);
                            int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                            String sdkMsg = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                            apiCallback.onError(sdkErrorCode, sdkMsg);
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "startIndividualChat: retrieveConversations onError() called with: errorCode = {}, message = {}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkMsg = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                apiCallback.onError(sdkErrorCode, sdkMsg);
            }
        });
    }

    /**
     * Requires a non-null chat that is a ChatImpl, since its id is read for logging and the cast
     * is needed to reach the UserBinder; any other Chat implementation throws ClassCastException.
     * Success reports null as the Void result.
     */
    @Override
    public void acceptChat(Chat chat, final ApiCallback<Void> apiCallback) {
        Log.d(TAG, "acceptChat() called with chat = {}. callback = {}", chat.getId(), apiCallback);
        UserBinder userBinder = ((ChatImpl) chat).getUserBinder();
        InteractorFactory.getInstance().makeUserBindersInteractor().acceptBinder(userBinder, new Interactor.Callback<Void>() {

            @Override
            public void onCompleted(Void results) {
                Log.d(TAG, "acceptChat() success!");
                apiCallback.onCompleted(null);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "acceptChat() failed with errorCode = {}, errorMessage = {}", errorCode, errorMsg);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
                String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                apiCallback.onError(sdkErrorCode, sdkErrorMessage);
            }
        });
    }

    /**
     * Same preconditions, success value and error conversion as acceptChat, with the binder handed
     * to declineBinder instead.
     */
    @Override
    public void declineChat(Chat chat, final ApiCallback<Void> apiCallback) {
        Log.d(TAG, "declineChat() called with chat = {}. callback = {}", chat.getId(), apiCallback);
        UserBinder userBinder = ((ChatImpl) chat).getUserBinder();
        InteractorFactory.getInstance().makeUserBindersInteractor().declineBinder(userBinder, new Interactor.Callback<Void>() {

            @Override
            public void onCompleted(Void results) {
                Log.d(TAG, "declineChat() success!");
                apiCallback.onCompleted(null);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "declineChat() failed with errorCode = {}, errorMessage = {}", errorCode, errorMsg);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);

                String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
                apiCallback.onError(sdkErrorCode, sdkErrorMessage);
            }
        });
    }

    /**
     * Same cast and error conversion as acceptChat; the log prints the chat object rather than its
     * id, so a null chat first fails when getUserBinder is called on the cast result.
     */
    @Override
    public void deleteOrLeaveChat(Chat chat, final ApiCallback<Void> apiCallback) {
        Log.d(TAG, "deleteOrLeaveChat() called with: chat = {}, apiCallback = {}", chat, apiCallback);
        UserBinder userBinder = ((ChatImpl) chat).getUserBinder();
        InteractorFactory.getInstance().makeUserBindersInteractor().deleteBinder(userBinder, new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void results) {
                Log.d(TAG, "deleteOrLeaveChat: success");
                apiCallback.onCompleted(null);
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "deleteOrLeaveChat: onError() called with: errorCode = {}, message = {}", errorCode, message);
                int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);

                String sdkMsg = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);

                apiCallback.onError(sdkErrorCode, sdkMsg);
            }
        });
    }

    /**
     * Unsubscribes and clears the field, so a later setOnChangedListener creates a new interactor;
     * further calls do nothing until then.
     */
    @Override
    public void cleanup() {
        if (userBindersInteractor != null) {
            userBindersInteractor.unsubscribe();
            userBindersInteractor = null;
        }
    }
}
