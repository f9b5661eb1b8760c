/*
 * Runs keyword searches over binders, business contacts, personal contacts and teams, and delivers
 * each result list through an Interactor.Callback. Binder searches go to the server as a
 * SEARCH_BOARD request. The response is turned into UserBinder objects drawn from a per-instance
 * cache, so repeated searches yield the same instance for a given id. Contacts and teams are
 * fetched in full through their own interactors and filtered locally with matchesKeyword. Business
 * contacts are handed off entirely to BizGroupInteractorImpl.
 */
package com.belrazo.binder.model.interactor;

import android.text.TextUtils;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderUtils;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.RequestIdHelper;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GlobalSearchInteractorImpl implements GlobalSearchInteractor {
    private static final String logTag = "GlobalSearchInteractorImpl";
    private MxBinderSdk binderSdk;
    /**
     * Maps a binder id to the UserBinder built for it. Entries are only ever added, never removed,
     * so the map grows with every distinct id this instance sees.
     */
    private Map binderCache;

    public GlobalSearchInteractorImpl() {
        // The SDK handle is fetched once here. It is used both to send requests and to supply the
        // user id stamped on requests and on cached binders.
        this.binderSdk = SdkFactory.getBinderSdk();
        this.binderCache = new HashMap();
    }

    @Override
    public void searchBinders(String keyword, Interactor.Callback<List<UserBinder>> callback) {
        // Defaults to the first page of up to 100 results, with no time bounds and no board-type
        // flag, by way of the seven-argument overload.
        this.searchBinders(keyword, 0, 100, callback);
    }

    @Override
    public void searchBusinessContacts(String keyword, final Interactor.Callback<List<BizGroupMember>> callback) {
        BizGroupInteractorImpl bizGroupInteractor = new BizGroupInteractorImpl();
        // The null first argument and the 0..200 window are passed as-is. Results and errors go
        // straight to the caller's callback with no local filtering.
        bizGroupInteractor.searchGroupMembers(null, keyword, 0, 200, callback);
    }

    @Override
    public void searchContacts(final String keyword, final Interactor.Callback<List<UserContact>> callback) {
        UserContactsInteractor userContactsInteractor = new UserContactsInteractorImpl();
        // A fresh contacts interactor is created for each search and initialised with the shared
        // SDK before retrieval.
        userContactsInteractor.init(this.binderSdk, null);
        userContactsInteractor.retrieveContacts(new Interactor.Callback() {
            // Keeps a contact when any one of its seven text fields contains the keyword. A null
            // collection yields an empty list rather than null.
            public void filterContacts(Collection entities) {
                ArrayList ret = new ArrayList();
                if (entities != null) {
                    Iterator iterator = entities.iterator();

                    while (iterator.hasNext()) {
                        UserContact contact = (UserContact) iterator.next();
                        // The chained negations mean a contact is skipped only when no field
                        // matches. For keyword "sales", a contact whose department is "Sales East"
                        // is kept, because "sales east" contains "sales".
                        if (!GlobalSearchInteractorImpl.this.matchesKeyword(contact.getLastName(), keyword) && !GlobalSearchInteractorImpl.this.matchesKeyword(contact.getFirstName(), keyword) && !GlobalSearchInteractorImpl.this.matchesKeyword(contact.getName(), keyword) && !GlobalSearchInteractorImpl.this.matchesKeyword(contact.getEmail(), keyword) && !GlobalSearchInteractorImpl.this.matchesKeyword(contact.getDepartment(), keyword) && !GlobalSearchInteractorImpl.this.matchesKeyword(contact.getDivision(), keyword) && !GlobalSearchInteractorImpl.this.matchesKeyword(contact.getPhoneNum(), keyword)) {
                            continue;
                        }
                        ret.add(contact);
                    }
                }

                if (callback != null) {
                    callback.onCompleted(ret);
                }

            }

            @Override
            public void onCompleted(Object object) {
                this.filterContacts((Collection) object);
            }

            @Override
            public void onError(int errorCode, String message) {
                if (callback != null) {
                    callback.onError(errorCode, message);
                }
            }
        });
    }

    @Override
    public void searchTeams(final String keyword, final Interactor.Callback<List<UserTeam>> callback) {
        UserTeamsInteractorImpl userTeamsInteractor = new UserTeamsInteractorImpl();
        // Teams are fetched whole and filtered here. On completion the callback receives a list,
        // which is empty when nothing matched or nothing came back.
        userTeamsInteractor.retrieveTeams(new Interactor.Callback() {
            public void filterTeams(Collection entities) {
                ArrayList ret = new ArrayList();
                if (entities != null) {
                    Iterator iterator = entities.iterator();

                    while (iterator.hasNext()) {
                        UserTeam team = (UserTeam) iterator.next();
                        // Only teams of type 10 are searchable
                        if (team.getType() == 10 && GlobalSearchInteractorImpl.this.matchesKeyword(team.getName(), keyword)) {
                            ret.add(team);
                        }
                    }
                }

                if (callback != null) {
                    callback.onCompleted(ret);
                }

            }

            @Override
            public void onCompleted(Object object) {
                this.filterTeams((Collection) object);
            }

            @Override
            public void onError(int errorCode, String message) {
                if (callback != null) {
                    callback.onError(errorCode, message);
                }
            }
        });
    }

    @Override
    public void searchBinders(String keyword, int from, int size, Interactor.Callback<List<UserBinder>> callback) {
        // Zero times and board type 0 make the full overload add no time bounds and no board flag.
        this.searchBinders(keyword, from, size, 0L, 0L, 0, callback);
    }

    @Override
    public void searchBinders(String keyword, int from, int size, long fromTime, long toTime, int boardType, final Interactor.Callback<List<UserBinder>> callback) {
        // Builds one SEARCH_BOARD request scoped to the current user. The from_index and size
        // values are sent unchanged.
        JsonRequest req = new JsonRequest("SEARCH_BOARD");
        RequestIdHelper.setRandomRequestId(req);
        req.setObjectId(this.binderSdk.getUserId());
        req.addDataItem("keyword", keyword);
        req.addDataItem("from_index", from);
        req.addDataItem("size", size);
        // Both time bounds are optional. Only positive values are sent, so 0 or a negative value
        // leaves that bound off.
        if (fromTime > 0L) {
            req.addDataItem("from_time", fromTime);
        }

        if (toTime > 0L) {
            req.addDataItem("to_time", toTime);
        }

        // Board type 1 adds old_boards, 2 adds all_boards, and any other value adds neither. The
        // two flags are never sent together.
        if (boardType == 1) {
            req.addDataItem("old_boards", Boolean.TRUE);
        } else if (boardType == 2) {
            req.addDataItem("all_boards", Boolean.TRUE);
        }

        Log.i(logTag, "searchBinders(), req={}", req);
        this.binderSdk.sendRequest(req, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse resp, String errorMsg) {
                // The raw response, successful or not, goes to handleBindersResponse, which
                // chooses between onCompleted and onError.
                GlobalSearchInteractorImpl.this.handleBindersResponse(resp, callback);
            }
        });
    }

    private void handleBindersResponse(JsonResponse resp, Interactor.Callback callback) {
        // On success, each entry under boards adds one binder, looked up by its id in binderCache.
        // A missing datas or boards key gives an empty list.
        if (resp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            List bindersData;
            ArrayList binders = new ArrayList();
            JsonResponseData datas = resp.getDatas();
            if (datas != null) {
                bindersData = datas.datasWithKey("boards");
                if (bindersData != null) {
                    Iterator iterator = bindersData.iterator();

                    while (iterator.hasNext()) {
                        JsonResponseData binderData = (JsonResponseData) iterator.next();
                        String binderId = binderData.stringValueWithKey("id");
                        EntityBase binder = (UserBinder) this.binderCache.get(binderId);
                        // A new binder is created and stamped with the user id only the first time
                        // an id is seen, so later searches return the same object.
                        if (binder == null) {
                            binder = BinderUtils.createBinder(binderId);
                            binder.setObjectId(this.binderSdk.getUserId());
                            this.binderCache.put(binderId, binder);
                        }

                        binders.add(binder);
                    }
                }
            }

            if (callback != null) {
                callback.onCompleted(binders);
            }
        } else if (callback != null) {
            // A failure passes the server's error code and description to onError, and no list is
            // delivered.
            callback.onError(resp.getErrorCode(), resp.getErrorDescription());
        }

    }

    // Case-insensitive substring match; false when either string is empty
    private boolean matchesKeyword(String str, String searchStr) {
        // Example: str "Johnson" and searchStr "SON" lowercase to "johnson" and "son". indexOf
        // returns 4, so they match.
        return !TextUtils.isEmpty(str) && !TextUtils.isEmpty(searchStr) ? str.toLowerCase().indexOf(searchStr.toLowerCase()) != -1 : false;
    }
}
