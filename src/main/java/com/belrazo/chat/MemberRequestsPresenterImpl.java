/*
 * Connects the member-requests screen to a BinderFeedsInteractor for one binder. initialize
 * creates the interactor and registers on the event bus; onViewCreate attaches the view and
 * subscribes to pending requests; approve and deny change a feed's status through the same
 * interactor. Feed creations and updates from the interactor reach the view only while one is
 * attached. cleanup releases the interactor and the bus registration, and until initialize runs
 * every interactor-based call does nothing.
 */
package com.belrazo.chat;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFeedsInteractor;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.chat.MemberRequestsPresenter;
import com.belrazo.binder.ui.chat.MemberRequestsView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.util.Log;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MemberRequestsPresenterImpl implements MemberRequestsPresenter, BinderFeedsInteractor.OnBinderFeedCallback
{
    /**
     * Tag used for every log line in this class.
     */
    private final static String LOG_TAG;

    static {
        LOG_TAG = "g";
    }

    /**
     * Set in initialize and cleared in cleanup; while it is null, requests and the subscription
     * are skipped.
     */
    private BinderFeedsInteractor interactor;
    /**
     * Attached in onViewCreate and cleared in onViewDestroy, so every callback checks it before
     * use.
     */
    private MemberRequestsView view;
    private BinderObject binder;

    @Override
    public void approveAllRequests(final List<BinderFeed> feeds) {
        Log.i(LOG_TAG, "approveAllRequests()");
        if (feeds != null) {
            for (final BinderFeed binderFeed : feeds) {
                this.approveInviteRequest(binderFeed);
            }
        }
    }

    @Override
    public void approveInviteRequest(final BinderFeed feed) {
        if (this.interactor != null) {
            this.interactor.setFeedStatus(feed, 20, new Interactor.Callback<Void>() {
                public void onApproveCompleted(final Void aVoid) {
                    Log.i(LOG_TAG, "approveInviteRequest(), completed.");
                }

                @Override
                public void onCompleted(final Void aVoid) {
                    onApproveCompleted(aVoid);
                }

                @Override
                public void onError(final int errorCode, final String errorMsg) {
                    Log.i(LOG_TAG, "approveInviteRequest(), errorCode={}, message={}", errorCode, errorMsg);
                }
            });
        }
    }

    @Override
    public void cleanup() {
        Log.i(LOG_TAG, "cleanup()");
        if (this.interactor != null) {
            this.interactor.cleanup();
            this.interactor = null;
        }
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void denyAllRequests(final List<BinderFeed> feeds) {
        Log.i(LOG_TAG, "denyAllRequests()");
        if (feeds != null) {
            for (final BinderFeed binderFeed : feeds) {
                this.denyInviteRequest(binderFeed);
            }
        }
    }

    @Override
    public void denyInviteRequest(final BinderFeed feed) {
        if (this.interactor != null) {
            this.interactor.setFeedStatus(feed, 30, new Interactor.Callback<Void>() {
                public void onDenyCompleted(final Void aVoid) {
                    Log.i(LOG_TAG, "denyInviteRequest(), completed.");
                }

                @Override
                public void onCompleted(final Void aVoid) {
                    onDenyCompleted(aVoid);
                }

                @Override
                public void onError(final int errorCode, final String errorMsg) {
                    Log.i(LOG_TAG, "denyInviteRequest(), errorCode={}, message={}", errorCode, errorMsg);
                }
            });
        }
    }

    @Override
    public BinderObject getBinder() {
        return this.binder;
    }

    @Override
    public void onBinderFeedsCreated(final List<BinderFeed> feeds) {
        if (this.view != null) {
            this.view.notifyItemsCreated(feeds);
        }
    }

    @Override
    public void onBinderFeedsDeleted(final List<BinderFeed> feeds) {
    }

    @Override
    public void onBinderFeedsUpdated(final List<BinderFeed> feeds) {
        if (this.view != null) {
            this.view.notifyItemsUpdated(feeds);
        }
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Subscribe
    public void subscribeEvents(final ActionEvent event) {
        switch (event.getId()) {
            case 153: {
                final BinderMember actor = (BinderMember) event.getTag();
                if (actor != null && !actor.isDelegate() && !actor.isOwner() && this.view != null) {
                    this.view.close();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void initialize(UserBinderVO userBinderVO) {
        this.interactor = new BinderFeedsInteractorImpl();
        final UserBinder userBinder = userBinderVO.toUserBinder();
        (this.binder = new BinderObject()).setObjectId(userBinder.getBinderId());
        this.interactor.init(this.binder, (BinderFeedsInteractor.OnBinderFeedCallback) this);
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onViewCreate(final MemberRequestsView view) {
        this.view = view;
        if (this.interactor != null) {
            this.interactor.subscribePendingInvites(new Interactor.Callback<Collection<BinderFeed>>() {
                public void onPendingInvitesLoaded(final Collection<BinderFeed> feeds) {
                    Log.i(LOG_TAG, "subscribePendingInvites(), completed");
                    if (MemberRequestsPresenterImpl.this.view != null && feeds != null) {
                        MemberRequestsPresenterImpl.this.view.setListItems(new ArrayList<BinderFeed>(feeds));
                    }
                }

                @Override
                public void onCompleted(final Collection<BinderFeed> feeds) {
                    onPendingInvitesLoaded(feeds);
                }

                @Override
                public void onError(final int errorCode, final String errorMsg) {
                    Log.e(LOG_TAG, "subscribePendingInvites(), errorCode={}, message={}", errorCode, errorMsg);
                }
            });
        }
    }
}
