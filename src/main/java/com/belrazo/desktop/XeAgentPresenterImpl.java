/*
 * Presenter for the agent list screen. On initialize it builds an XeAgentInteractor for the
 * current user and registers itself as that interactor's callback, so later create, update and
 * delete events arrive through onAgentsCreated, onAgentsUpdated and onAgentsDeleted. When the view
 * is attached it shows progress and subscribes for the full list, whose result or error replaces
 * the view's items. The interactor field is the only shared state, and every call that uses it
 * checks for null, so nothing reaches the interactor after cleanup. initialize must run before
 * onViewCreate, or the subscription never happens.
 */
package com.belrazo.desktop;

import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.XeAgentInteractor;
import com.belrazo.binder.model.interactor.XeAgentInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.xeagent.XeAgentPresenter;
import com.belrazo.binder.ui.xeagent.XeAgentView;
import com.belrazo.util.Log;

import java.util.List;

public class XeAgentPresenterImpl extends MvpPresenterBase<XeAgentView, UserObject> implements XeAgentPresenter, XeAgentInteractor.OnXeAgentCallback {
    private static final String TAG = "g";

    private XeAgentInteractor interactor;

    @Override
    public void initialize(UserObject message) {
        // Registered on the event bus here and removed with the matching call in cleanup, so the
        // two calls must stay paired.
        BusProvider.getInstance().register(this);

        Me userBinder = MyProfileInteractorImpl.getInstance().getCurrentUser();
        interactor = new XeAgentInteractorImpl();
        // Passing this as the callback is what routes the interactor's agent change events into
        // the onAgents methods below.
        interactor.init(userBinder, this);
    }

    @Override
    public void cleanup() {
        super.cleanup();
        BusProvider.getInstance().unregister(this);

        if (interactor != null) {
            interactor.cleanup();
            // Nulling the field turns later onViewCreate and requestDownloadLink calls into
            // no-ops.
            interactor = null;
        }
    }

    @Override
    public void onViewCreate(XeAgentView view) {
        super.onViewCreate(view);
        showProgress();

        if(interactor != null) {
            interactor.subscribeAgents(new Interactor.Callback() {
                // Local helper, not part of the callback interface; onCompleted casts its result
                // to a List and hands it here.
                public void onAgentsLoaded(List agents) {
                    hideProgress();
                    if(mView != null) {
                        ((XeAgentView) mView).setListItems(agents);
                    }
                }

                @Override
                public void onCompleted(Object o) {
                    onAgentsLoaded((List) o);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // On error the view gets null items, so an older list is not kept on screen.
                    hideProgress();
                    if(mView != null) {
                        ((XeAgentView) mView).setListItems(null);
                    }
                    Log.e(TAG, "Error when subscribeAgents: errorCode = {}, message = {}",
                            errorCode, errorMessage);
                }
            });
        }
    }

    @Override
    public void onAgentsCreated(List agents) {
        // Change events arriving while no view is attached are dropped, not queued.
        if(mView != null) {
            ((XeAgentView) mView).notifyItemsAdded(agents);
        }
    }

    @Override
    public void onAgentsUpdated(List agents) {
        if(mView != null) {
            ((XeAgentView) mView).notifyItemsUpdated(agents);
        }
    }

    @Override
    public void onAgentsDeleted(List agents) {
        if(mView != null) {
            ((XeAgentView) mView).notifyItemsDeleted(agents);
        }
    }

    @Override
    public void requestDownloadLink() {
        if(interactor != null) {
            String url = interactor.getAgentDownloadLink();
            if(mView != null) {
                ((XeAgentView) mView).onShareDownloadLink(url);
            }
        }
    }
}
